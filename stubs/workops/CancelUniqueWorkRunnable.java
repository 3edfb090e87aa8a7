// Stand-in for AndroidX WorkManager's CancelWorkRunnable for a unique name.
package workops;

import workmanager.WorkManager;

public class CancelUniqueWorkRunnable implements Runnable {
    public final WorkManager workManager;
    public final String name;

    /**
     * allowReschedule is ignored here; WorkManager's cancel runnable uses it to reschedule the
     * remaining work after cancelling.
     */
    public CancelUniqueWorkRunnable(WorkManager workManager, String name, boolean allowReschedule) {
        this.workManager = workManager;
        this.name = name;
    }

    @Override
    public void run() {
        this.workManager.cancelUniqueWork(this.name);
    }
}

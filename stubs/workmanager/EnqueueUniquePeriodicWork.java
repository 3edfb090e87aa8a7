// Stand-in for AndroidX WorkManager's unique work continuation: enqueues periodic work under a name.
package workmanager;

import java.util.List;

import work.PeriodicWorkRequest;

public class EnqueueUniquePeriodicWork implements Runnable {
    // ExistingPeriodicWorkPolicy numbered ordinal + 1: REPLACE 1, KEEP 2, UPDATE 3, CANCEL_AND_REENQUEUE 4.
    public static final int KEEP = 2;
    public final WorkManager workManager;
    public final String name;
    public final int policy;
    public final List<PeriodicWorkRequest> requests;

    public EnqueueUniquePeriodicWork(WorkManager workManager, String name, int policy, List<PeriodicWorkRequest> requests) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public void enqueue() {
        this.workManager.taskExecutor.execute(this);
    }

    // KEEP leaves enqueued work under the name as it is; the other policies start the new request over it.
    @Override
    public void run() {
        synchronized (this.workManager) {
            if (this.policy == KEEP && this.workManager.uniqueWork.containsKey(this.name)) {
                return;
            }
            // Each call cancels what is under the name before storing its own spec, so several
            // requests would leave only the last one enqueued; WorkManager's public unique
            // periodic call passes a single request.
            for (PeriodicWorkRequest request : this.requests) {
                this.workManager.enqueueUniquePeriodicWork(this.name, request.workSpec);
            }
        }
    }
}

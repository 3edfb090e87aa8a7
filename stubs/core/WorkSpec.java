// Stand-in for AndroidX WorkManager's WorkSpec: what to run, how often and under which constraints.
package core;

import work.Constraints;

public class WorkSpec {
    public static final String TAG = "WM-WorkSpec";
    public final String id;
    public final String workerClassName;
    public long intervalDuration;
    public long flexDuration;
    public boolean expedited;
    public Constraints constraints;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    /**
     * A null constraints object counts as none here, while the AndroidX WorkSpec's constraints are
     * never null.
     */
    public boolean hasConstraints() {
        Constraints c = this.constraints;
        return c != null && (c.requiredNetworkType != Constraints.NETWORK_NOT_REQUIRED || c.requiresCharging
                || c.requiresDeviceIdle || c.requiresBatteryNotLow || c.requiresStorageNotLow
                || !c.contentUriTriggers.isEmpty());
    }
}

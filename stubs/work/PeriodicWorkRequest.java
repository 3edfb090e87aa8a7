// Stand-in for AndroidX WorkManager's PeriodicWorkRequest: a built request around its work spec.
package work;

import core.WorkSpec;

public class PeriodicWorkRequest {
    public final WorkSpec workSpec;

    public PeriodicWorkRequest(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }
}

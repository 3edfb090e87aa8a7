// Stand-in for AndroidX WorkManager's PeriodicWorkRequest.Builder: a new work spec for a worker class.
package work;

import java.util.UUID;

import core.WorkSpec;

public class PeriodicWorkRequestBuilder {
    public final WorkSpec workSpec;

    public PeriodicWorkRequestBuilder(Class workerClass) {
        // Takes no repeat interval, unlike WorkManager's builder, which requires one.
        this.workSpec = new WorkSpec(UUID.randomUUID().toString(), workerClass.getName());
    }

    public PeriodicWorkRequest build() {
        return new PeriodicWorkRequest(this.workSpec);
    }
}

// Stand-in for AndroidX WorkManager's WorkerParameters: the work id and the executor doWork() runs on.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

public class WorkerParameters {
    public final UUID id;
    public final Executor backgroundExecutor;

    public WorkerParameters(UUID id, Executor backgroundExecutor) {
        this.id = id;
        this.backgroundExecutor = backgroundExecutor;
    }
}

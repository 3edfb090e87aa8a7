// Stand-in for AndroidX WorkManager's Worker: runs doWork() on the work's executor into a future.
package androidx.work;

import android.content.Context;

import java.util.UUID;

import work.ForegroundInfo;
import work.WorkerResult;
import work.futures.SettableFuture;

public abstract class Worker {
    public final Context context;
    public final WorkerParameters params;

    /**
     * No null check here, unlike WorkManager's ListenableWorker, which throws
     * IllegalArgumentException for a null context or null parameters.
     */
    public Worker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    public abstract WorkerResult doWork();

    public final Context getApplicationContext() {
        return this.context.getApplicationContext();
    }

    public final UUID getId() {
        return this.params.id;
    }

    public SettableFuture startWork() {
        SettableFuture future = new SettableFuture();
        this.params.backgroundExecutor.execute(() -> {
            try {
                future.set(doWork());
            } catch (Throwable e) {
                future.setException(e);
            }
        });
        return future;
    }

    // Only expedited work asks for it; a worker that runs as such must override this.
    public ForegroundInfo getForegroundInfo() {
        throw new IllegalStateException(getClass().getName() + " gives no ForegroundInfo");
    }
}

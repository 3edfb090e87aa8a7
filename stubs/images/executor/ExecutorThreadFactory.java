// Stand-in for Glide's executor thread factory: threads that run each task through TaskRunnable kind 20.
package images.executor;

import java.util.concurrent.ThreadFactory;

import app.ui.TaskRunnable;
import images.ThrowableStrategy;

public final class ExecutorThreadFactory implements ThreadFactory {
    public final ThrowableStrategy throwableStrategy;
    public final boolean preventNetworkOperations;

    public ExecutorThreadFactory(ThrowableStrategy throwableStrategy, boolean preventNetworkOperations) {
        this.throwableStrategy = throwableStrategy;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public Thread newThread(Runnable task) {
        // Every thread here gets the same name, while Glide numbers its executor threads in their
        // names.
        return new Thread(new TaskRunnable(this, 20, task), "glide-executor");
    }
}

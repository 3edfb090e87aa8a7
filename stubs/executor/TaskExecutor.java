// Stand-in for AndroidX WorkManager's TaskExecutor: runs what it is given, in order, on the caller's thread.
package executor;

import java.util.concurrent.Executor;

import work.utils.SerialExecutor;

public class TaskExecutor implements Executor {
    public final SerialExecutor dispatcher = new SerialExecutor(Runnable::run);

    @Override
    public void execute(Runnable task) {
        this.dispatcher.execute(task);
    }
}

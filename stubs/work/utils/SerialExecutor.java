// Stand-in for AndroidX WorkManager's SerialExecutor: runs its tasks one after another on a backing executor.
package work.utils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.ui.TaskRunnable;

public class SerialExecutor implements Executor {
    public final Object lock = new Object();
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (this.lock) {
            // TaskRunnable kind 12 runs the task, then schedules the next one.
            this.tasks.add(new TaskRunnable(this, task, 12));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }

    public void scheduleNext() {
        this.active = this.tasks.poll();
        if (this.active != null) {
            this.executor.execute(this.active);
        }
    }
}

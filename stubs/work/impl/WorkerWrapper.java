// Stand-in for AndroidX WorkManager's WorkerWrapper: one run of a worker, from start to its result.
package work.impl;

import androidx.work.Worker;

import app.ui.TaskRunnable;
import core.WorkSpec;
import work.WorkerResult;
import work.futures.SettableFuture;
import work.utils.ForegroundTask;
import work.utils.ForegroundUpdaterImpl;
import workmanager.WorkManager;

public class WorkerWrapper implements Runnable {
    public static final String TAG = "WM-WorkerWrapper";
    public final WorkManager workManager;
    public final WorkSpec workSpec;
    public final Worker worker;
    public final SettableFuture resultFuture = new SettableFuture();
    public WorkerResult result;

    public WorkerWrapper(WorkManager workManager, WorkSpec workSpec, Worker worker) {
        this.workManager = workManager;
        this.workSpec = workSpec;
        this.worker = worker;
    }

    // TaskRunnable kind 8 starts the worker once the foreground step is done; kind 9 takes its result.
    @Override
    public void run() {
        // Goes straight to the foreground step, while AndroidX's WorkerWrapper first checks that
        // the spec is enqueued and marks it running in its database.
        ForegroundTask foreground = new ForegroundTask(this.workManager.context, this.workSpec, this.worker,
                new ForegroundUpdaterImpl(this.workManager.taskExecutor), this.workManager.taskExecutor);
        foreground.future.addListener(new TaskRunnable(foreground.future, this, 8), this.workManager.taskExecutor);
        this.resultFuture.addListener(new TaskRunnable("Work [ id=" + this.workSpec.id + " ]", this, 9),
                this.workManager.taskExecutor);
        this.workManager.taskExecutor.execute(foreground);
    }

    public void onWorkFinished() {
        Processor processor = this.workManager.processor;
        synchronized (processor) {
            processor.running.remove(this.workSpec.id);
            processor.results.put(this.workSpec.id, this.result);
        }
        this.workManager.reschedule(this.workSpec);
    }
}

// Stand-in for AndroidX WorkManager's WorkForegroundRunnable: puts expedited work in the foreground first.
package work.utils;

import android.content.Context;

import androidx.work.Worker;

import app.ui.TaskRunnable;
import core.WorkSpec;
import executor.TaskExecutor;
import work.ForegroundUpdater;
import work.futures.SettableFuture;

public class ForegroundTask implements Runnable {
    public static final String TAG = "WM-WorkForegroundRunnable";
    public final SettableFuture future = new SettableFuture();
    public final Context context;
    public final WorkSpec workSpec;
    public final Worker worker;
    public final ForegroundUpdater foregroundUpdater;
    public final TaskExecutor taskExecutor;

    public ForegroundTask(Context context, WorkSpec workSpec, Worker worker, ForegroundUpdater foregroundUpdater,
            TaskExecutor taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    // TaskRunnable kind 7 asks the worker for its ForegroundInfo; kind 13 shows it and completes the future.
    @Override
    public void run() {
        // Only the expedited flag is checked here; WorkManager's WorkForegroundRunnable also
        // completes the future at once on API 31 and above, without asking the worker for
        // foreground info.
        if (!this.workSpec.expedited) {
            this.future.set(null);
            return;
        }
        SettableFuture info = new SettableFuture();
        this.taskExecutor.execute(new TaskRunnable(info, this.worker, 7));
        info.addListener(new TaskRunnable(info, this, 13), this.taskExecutor);
    }
}

// Stand-in for AndroidX WorkManager's DelayedWorkTracker: runs work after a delay on the main looper.
package work.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import app.ui.TaskRunnable;
import core.WorkSpec;
import workmanager.WorkManager;

public class DelayedWorkTracker {
    public static final String TAG = "WM-DelayedWorkTracker";
    public final WorkManager scheduler;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HashMap<String, Runnable> runnables = new HashMap<>();

    public DelayedWorkTracker(WorkManager scheduler) {
        this.scheduler = scheduler;
    }

    // TaskRunnable kind 10 hands the spec to the scheduler when the delay is over.
    public synchronized void schedule(WorkSpec workSpec, long delay) {
        unschedule(workSpec.id);
        Runnable runnable = new TaskRunnable(workSpec, this, 10);
        this.runnables.put(workSpec.id, runnable);
        this.handler.postDelayed(runnable, delay);
    }

    public synchronized void unschedule(String id) {
        Runnable runnable = this.runnables.remove(id);
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
    }
}

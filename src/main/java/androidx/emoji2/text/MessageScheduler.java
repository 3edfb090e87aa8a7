/*
 * Holds a job that repeats on a Handler: its task, its handler and the running flag that stop()
 * clears.
 */
package androidx.emoji2.text;

import android.content.Context;
import android.os.Handler;

import java.util.Random;

/** The app's in-app message scheduler: its task is TaskRunnable kind 21, posted on the handler while running. */
public final class MessageScheduler {
    public boolean running;
    public Handler handler;
    public Runnable task;
    public Context context;
    public Random random;

    /** Stops it: no further run is posted. */
    public final void stop() {
        this.running = false;
        // removeCallbacks only drops posts still queued, so the flag is cleared too, for code that
        // checks it later.
        this.handler.removeCallbacks(this.task);
    }
}

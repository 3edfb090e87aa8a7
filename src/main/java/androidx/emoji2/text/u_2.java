package androidx.emoji2.text;

import android.content.Context;
import android.os.Handler;

import java.util.Random;

/** The app's in-app message scheduler: p running, q handler, r task (TaskRunnable kind 21), s context, t Random. */
public final class u_2 {
    public boolean p;
    public Handler q;
    public Runnable r;
    public Context s;
    public Random t;

    /** Stops it: no further run is posted. */
    public final void e() {
        this.p = false;
        this.q.removeCallbacks(this.r);
    }
}

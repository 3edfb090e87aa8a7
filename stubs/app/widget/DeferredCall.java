// Stand-in for a deferred call: an action run later, on a handler, through TaskRunnable kind 1.
package app.widget;

import android.os.Handler;

import app.ui.TaskRunnable;

public final class DeferredCall {
    public interface Action {
        void invoke();
    }

    public final Action action;

    public DeferredCall(Action action) {
        this.action = action;
    }

    public void post(Handler handler) {
        handler.post(new TaskRunnable(this, 1, null));
    }
}

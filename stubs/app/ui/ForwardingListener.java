// Stand-in for AppCompat's ForwardingListener: a drag off its view opens a popup, lifting the finger ends it.
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.menu.ShowablePopup;

public abstract class ForwardingListener implements View.OnTouchListener {
    public boolean forwarding;

    public ForwardingListener(View source) {
    }

    public abstract ShowablePopup getPopup();

    public abstract boolean onForwardingStarted();

    // By default the popup closes when forwarding stops.
    public boolean onForwardingStopped() {
        ShowablePopup popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    /**
     * Unlike AppCompat, no long press or touch slop starts forwarding here, and the drag is never
     * passed on to the popup's list.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (!this.forwarding && action == MotionEvent.ACTION_MOVE
                && (event.getX() < 0 || event.getY() < 0 || event.getX() > view.getWidth() || event.getY() > view.getHeight())) {
            this.forwarding = onForwardingStarted();
        } else if (this.forwarding && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            this.forwarding = !onForwardingStopped();
        }
        return this.forwarding;
    }
}

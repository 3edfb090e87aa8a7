/*
 * Lets the banner be swiped up by its handle. On a press it records the start height, then moves
 * the banner upward only while the finger moves, and on release either dismisses the banner or
 * animates it back.
 */
package app.chat;

import android.view.MotionEvent;
import android.view.View;

public final class SwipeDismissListener implements View.OnTouchListener {
    /**
     * The Y position where the current touch began, set on ACTION_DOWN.
     */
    public float startY;
    public final MessageBannerFragment owner;
    public final View view;
    public final View targetView;

    public SwipeDismissListener(final MessageBannerFragment owner, final View view, final View targetView) {
        this.owner = owner;
        this.view = view;
        this.targetView = targetView;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            default: {
                return false;
            }
            case 2: {
                final float y = motionEvent.getY();
                final float deltaY = y - this.startY;
                // Only upward movement is followed. Dragging down leaves the banner where it is.
                if (deltaY < 0.0f) {
                    this.view.setTranslationY(deltaY);
                }
                return true;
            }
            // On ACTION_UP with a handle 40 px high and a start of 100, releasing at 50 gives -50
            // and dismisses, while releasing at 70 gives -30 and snaps back.
            case 1: {
                // Swiped up further than the handle's height: dismiss the banner.
                if (motionEvent.getY() - this.startY < -this.targetView.getHeight()) {
                    this.owner.slideOutAndRemove(this.view);
                    return true;
                }
                // The banner slides back to its resting place over 200 ms.
                this.view.animate().translationY(0.0f).setDuration(200L).start();
                return true;
            }
            case 0: {
                this.startY = motionEvent.getY();
                return true;
            }
        }
    }
}

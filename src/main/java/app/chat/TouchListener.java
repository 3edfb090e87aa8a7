/*
 * Handles touches in one of two ways chosen by mode, and casts object to match. Mode 0 treats
 * object as a ChatFragment: a press outside the focused text field hides the keyboard, then the
 * press is reported as a click and consumed. Any other mode treats object as a TapHandler. On
 * finger lift, it passes the tap on with a flag saying whether it followed the previous tap within
 * 300 ms.
 */
package app.chat;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import input.TapHandler;

public final class TouchListener implements View.OnTouchListener {

    public final int mode;
    public final Object object;

    public TouchListener(int mode, Object object) {

        this.mode = mode;
        this.object = object;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if (mode == 0) {

            boolean result = false;
            ChatFragment fragment = ((ChatFragment) object);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                View currentFocus = fragment.requireActivity().getCurrentFocus();
                if (currentFocus instanceof EditText) {

                    Rect outRect = new Rect();
                    currentFocus.getGlobalVisibleRect(outRect);

                    // Raw screen coordinates are compared with the global visible rectangle, so
                    // both are in screen space. A press inside the field leaves the keyboard open.
                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {

                        InputMethodManager imm = (InputMethodManager)
                                fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                        if (imm != null)
                            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }

                v.performClick();
                result = true;
            }

            return result;
        }

        TapHandler handler = (TapHandler) object;

        if (event.getAction() == MotionEvent.ACTION_UP) {

            // A negative difference, as when the system clock is moved back, also clears the
            // repeat flag.
            long elapsed = System.currentTimeMillis() - handler.lastTapTime;

            // Taps more than 300 ms apart do not count as a repeat
            if (elapsed < 0L || elapsed > 300L)
                handler.isRepeatTap = false;

            handler.handleTap();
            // The flag is set after each tap, so the next tap counts as a repeat unless the check
            // above clears it. Taps 200 ms apart give a repeat; taps 400 ms apart do not.
            handler.isRepeatTap = true;
            handler.lastTapTime = System.currentTimeMillis();
        }

        // Returning false leaves the lift unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }
}

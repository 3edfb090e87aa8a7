/*
 * Scrolls the chat fragment's message ScrollView to its bottom when run. The mode is stored, but
 * every branch, including the default, makes the same fullScroll(FOCUS_DOWN) call.
 */
package app.chat;

import android.widget.ScrollView;

public final class ScrollToBottomRunnable implements Runnable {

    public final int mode;

    public final ChatFragment fragment;

    public ScrollToBottomRunnable(ChatFragment fragment, int mode) {

        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        switch (mode) {

            case 0 -> fragment.messageScroll.fullScroll(ScrollView.FOCUS_DOWN);
            case 1 -> fragment.messageScroll.fullScroll(ScrollView.FOCUS_DOWN);
            default -> fragment.messageScroll.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }
}

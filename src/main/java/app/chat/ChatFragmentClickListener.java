/*
 * Handles the two buttons CallFragment wires up: action 0 (the close button) opens the report
 * dialog with an IndexedCallback wrapping the fragment, and every other action ends the call.
 */
package app.chat;

import android.view.View;

import callback.IndexedCallback;

public final class ChatFragmentClickListener implements View.OnClickListener {

    public final int action;
    public final CallFragment fragment;

    public ChatFragmentClickListener(CallFragment callsFragmentParam, int action) {
        this.action = action;
        fragment = callsFragmentParam;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Open the report dialog
                ReportDialogFragment.show(
                        fragment.getParentFragmentManager(),
                        new IndexedCallback(1, fragment)
                );
                break;
            }
            default: {
                // Clear handler and end call when Skip button clicked
                if (fragment.handler != null) {
                    // The pending ChatFragmentRunnable is cancelled first, so its timed endCall
                    // cannot pop the back stack a second time after this one.
                    fragment.handler.removeCallbacksAndMessages(null);
                }

                fragment.endCall();
                break;
            }
        }
    }

}

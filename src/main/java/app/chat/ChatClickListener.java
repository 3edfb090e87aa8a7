/*
 * Maps each chat-screen control to one action by the index it was built with. ChatFragment assigns
 * that index from the order of its button array, so reordering the array changes what each button
 * does. Report and send both check the network first and only show the connections dialog when
 * offline. Sending spends from the MessageCount preference and may pass through BillingManager's
 * purchase gate. After that, non-blank text is saved, shown, scrolled to, and the chats list
 * refreshed.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import billing.BillingManager;
import util.AppStorage;
import util.NetworkUtils;

/**
 * Click handler for the chat screen. actionId picks the action: 0 report, 1 voice call, 2 video
 * call, 3 back, 4 delayed scroll, anything else send.
 */
public final class ChatClickListener implements View.OnClickListener {

    /**
     * Chosen by position in ChatFragment's button array; every value above 4 sends.
     */
    public final int actionId;
    public final ChatFragment fragment;

    public ChatClickListener(ChatFragment fragment, int actionId) {

        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (actionId) {

            case 0 -> {

                // Reporting needs the network; without it, only the connections dialog is shown.
                if (!NetworkUtils.isConnected(fragment.requireContext()))
                    ConnectionsDialog.showConnectionsDialog(
                            fragment.getParentFragmentManager());
                else ReportDialogFragment.show(
                        fragment.getParentFragmentManager(), new CallResultHandler(fragment, 2));
            }

            case 1 -> fragment.startVoiceCall();

            case 2 -> fragment.startVideoCall();

            case 3 -> {

                // The keyboard is hidden before the back stack is popped.
                InputMethodManager imm = (InputMethodManager)
                        fragment.requireActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);

                // getSystemService can return null, and then hiding is skipped; with no focused
                // view there is no window token to hide from, so the keyboard is left as it is.
                if (imm != null) {

                    View currentFocusView = fragment.requireActivity().getCurrentFocus();
                    if (currentFocusView != null)
                        imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
                }

                // Pop the back stack
                androidx.fragment.app.FragmentManager fm = fragment.requireActivity().mFragments.getSupportFragmentManager();
                // popBackStack is queued and runs later on the main thread, not before this method
                // returns.
                fm.popBackStack();
            }

            // Waits 200 ms before scrolling to the bottom.
            case 4 -> new Handler().postDelayed(
                    new ScrollToBottomRunnable(fragment, 1), 200L);

            default -> {

                // Sending while offline spends nothing and keeps the typed text in the input.
                if (!NetworkUtils.isConnected(fragment.requireContext()))
                    ConnectionsDialog.showConnectionsDialog(
                            fragment.getParentFragmentManager());
                else {

                    // Spend one remaining message, or reset the count once access is granted
                    if (((SharedPreferences) AppStorage.prefs.preferences).getInt("MessageCount", 2) > 0) {

                        // MessageCount starts at 2. Sends leave 2 → 1 → 0. The next send needs
                        // tryAccess; on success the count goes back to 2 and that send costs
                        // nothing.
                        int updatedMessageCount = Math.max(
                                ((SharedPreferences) AppStorage.prefs.preferences).getInt("MessageCount", 2) - 1, 0);

                        SharedPreferences.Editor editor =
                                ((SharedPreferences) AppStorage.prefs.preferences).edit();
                        editor.putInt("MessageCount", updatedMessageCount);
                        // apply writes in the background but updates the in-memory value at once,
                        // so the next click already reads the new count.
                        editor.apply();
                    }

                    else {

                        // When purchase returns false, the click ends here: the count stays at 0
                        // and the text stays in the input.
                        if (!BillingManager.getInstance().purchase(
                                fragment.getParentFragmentManager(), fragment.requireActivity())
                        ) return;

                        SharedPreferences.Editor editor =
                                ((SharedPreferences) AppStorage.prefs.preferences).edit();
                        editor.putInt("MessageCount", 2);
                        editor.apply();
                    }

                    // The count is updated before this text is checked, so a blank send also uses
                    // one.
                    String messageText = fragment.messageInput.getText().toString().trim();

                    // Whitespace-only input is neither stored nor shown; for real text, trim also
                    // removes the outer spaces from what is saved.
                    if (!messageText.isEmpty()) {

                        // Stored before it is shown, so history and bubbles stay in step;
                        // saveMessage also records this text as the read last message.
                        fragment.saveMessage(
                                messageText, true);
                        fragment.appendMessage(
                                messageText, true);
                        fragment.messageInput.setText("");

                        // Posted, so the scroll runs after the appended message has been added.
                        fragment.messageScroll.post(
                                new ScrollToBottomRunnable(
                                        fragment, 2));
                        // Must follow saveMessage, since the chats list and badge are rebuilt from
                        // the stored data.
                        fragment.refreshChats();
                    }
                }
            }
        }
    }
}

/*
 * Handles the buttons of RandomChatFragment, chosen by action code. 0 starts a video call and 1 an
 * audio call. 2 opens the report dialog, 3 opens a chat with the current user, and any other value
 * loads the next user. Actions 2, 3 and the default first check connectivity and call
 * showLimitReached when offline.
 */
package app.chat;

import android.os.Bundle;
import android.view.View;

import com.garmedex.mobile.GarmedexMainActivity;

import util.AppStorage;
import util.NetworkUtils;

public final class PermissionClickListener implements View.OnClickListener {
    public final int action;
    public final RandomChatFragment host;

    public PermissionClickListener(final RandomChatFragment host, final int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        final RandomChatFragment host = this.host;
        switch (this.action) {
            // Any code other than 0 to 3 loads the next user.
            default: {
                if (!NetworkUtils.isConnected(host.requireActivity())) {
                    host.showLimitReached();
                    break;
                }
                host.loadNextUser();
                break;
            }
            case 0: {
                host.startVideoCall();
                break;
            }
            case 1: {
                host.startAudioCall();
                break;
            }
            case 2: {
                if (!NetworkUtils.isConnected(host.requireActivity())) {
                    host.showLimitReached();
                    break;
                }
                // Kind 2 makes the callback act only as the report listener: confirming the report
                // calls onConfirmed, which loads the next user.
                ReportDialogFragment.show(host.requireActivity().mFragments.getSupportFragmentManager(), new PermissionResultCallback(host, 2));
                break;
            }
            case 3: {
                if (!NetworkUtils.isConnected(host.requireActivity())) {
                    host.showLimitReached();
                    break;
                }
                final ChatFragment chatFragment = new ChatFragment();
                final Bundle bundle = new Bundle();
                // The chat screen receives the current user as JSON under the same key the banner
                // uses.
                bundle.putString("GarmedexUserModel", AppStorage.gson().toJson(host.currentUser));
                chatFragment.setArguments(bundle);
                ((GarmedexMainActivity)host.requireActivity()).showSettingsFragment(chatFragment);
                break;
            }
        }
    }
}

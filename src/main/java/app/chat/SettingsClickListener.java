/*
 * Handles the settings sheet's buttons: action 0 wipes the app's files and four preference stores
 * and restarts at the intro screen, and any other action only closes the sheet.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmedex.mobile.GarmedexIntroActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        fragment = settingsFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Delete app files and reset app preferences
                SettingsFragment.deleteRecursively(fragment.requireContext().getFilesDir());
                // "Chats" is the same store that ChatItemRegistry.loadRecentChats reads, so the
                // recent-chat order is lost too.
                fragment.clearPreferences("Garmedex");
                fragment.clearPreferences("Chats");
                fragment.clearPreferences("AutoMessages");
                fragment.clearPreferences("RespondedUsers");

                Activity activity = fragment.getActivity();
                if (activity != null) {
                    Intent introIntent = new Intent(activity, GarmedexIntroActivity.class);
                    androidx.fragment.app.FragmentHostCallback host = fragment.mHost;
                    // By this point the files and preferences are already gone, so a detached
                    // fragment throws after the wipe, without restarting.
                    if (host == null) {
                        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                    }
                    host.mActivity.startActivity(introIntent, null);
                    // The current activity is finished after the intro is started, so the user
                    // does not come back to the wiped screen from the intro.
                    activity.finish();
                }

                fragment.dismiss();
                break;
            }
            default: {
                // Dismiss Settings dialog
                fragment.dismiss();
            }
        }
    }

}

/*
 * Handles the two buttons of the registration screen: mode 0 submits the form, and any other mode
 * opens the image picker for a profile photo. Both require connectivity and otherwise show the
 * connections dialog. Submitting saves the trimmed name and the age to preferences. It then shows
 * the ad stored by AdLoadCallback, whose dismissal opens the main screen, or opens the main screen
 * directly when no ad is stored.
 */
package app.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.garmedex.mobile.GarmedexMainActivity;
import com.garmedex.mobile.GarmedexRegisterActivity;

import contract.ImageMediaType;
import interstitial.LoadedAd;
import result.MediaRequest;
import result.ResultLauncher;
import util.AppStorage;
import util.NetworkUtils;

public final class RegisterClickListener implements View.OnClickListener {

    public final int mode;
    public final GarmedexRegisterActivity activity;

    public RegisterClickListener(GarmedexRegisterActivity garmedexRegisterActivity, int i) {
        this.mode = i;
        this.activity = garmedexRegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        int i2 = mode;
        GarmedexRegisterActivity activity = this.activity;
        switch (i2) {
            case 0:
                if (!NetworkUtils.isConnected(activity)) {
                    ConnectionsDialog.showConnectionsDialog(activity.mFragments.getSupportFragmentManager());
                    return;
                }
                String name = activity.nameField.getText().toString().trim();
                // The age field must hold a whole number here: parseInt throws
                // NumberFormatException on empty or non-numeric text, and this method does not
                // catch it.
                int age = Integer.parseInt(activity.ageField.getText().toString().trim());
                // Name and age go through two editors, each applied on its own, under the keys
                // that ProfileFragment reads back.
                SharedPreferences.Editor edit = ((SharedPreferences) AppStorage.prefs.preferences).edit();
                edit.putString("UserName", name);
                edit.apply();
                SharedPreferences.Editor edit2 = ((SharedPreferences) AppStorage.prefs.preferences).edit();
                edit2.putInt("UserAge", age);
                edit2.apply();
                LoadedAd ad = activity.dialogHelper;
                // AdDismissCallback clears this ad once it is shown or fails to show, so a second
                // tap after a failed show goes straight to the main screen.
                if (ad != null) {
                    ad.show(activity);
                } else {
                    activity.startActivity(new Intent(activity, GarmedexMainActivity.class));
                    activity.finish();
                }
                return;
            default:
                if (!NetworkUtils.isConnected(activity)) {
                    ConnectionsDialog.showConnectionsDialog(activity.mFragments.getSupportFragmentManager());
                    return;
                } else {
                    // Launches with an image-only request; the result goes to the callback the
                    // activity registered behind imagePickerLauncher.
                    final ResultLauncher imagePickerLauncher = activity.imagePickerLauncher;
                    final ImageMediaType mediaType = ImageMediaType.INSTANCE;
                    final MediaRequest input = new MediaRequest();
                    input.mediaType = mediaType;
                    imagePickerLauncher.launch(input);
                    return;
                }
        }
    }
}

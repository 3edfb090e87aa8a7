/*
 * Reacts to an interstitial ad closing, failing to show or appearing, for one of two screens
 * chosen by mode. With mode 0 the owner is the AdLoadCallback that loaded the ad for the
 * registration screen. Any other mode treats the owner as the splash activity. Registration clears
 * its stored ad once the ad is shown or fails, and opens the main screen only on dismissal. Splash
 * drops its ad and proceeds on dismissal or failure.
 */
package app.chat;

import android.content.Intent;

import com.garmedex.mobile.GarmedexMainActivity;
import com.garmedex.mobile.GarmedexRegisterActivity;
import com.garmedex.mobile.GarmedexSplashActivity;

import ads.ContentCallback;

public final class AdDismissCallback extends ContentCallback {

    public final int mode;
    public final Object owner;

    public AdDismissCallback(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onDismissed() {
        switch (mode) {
            case 0:
                // The owner here is the AdLoadCallback, not the activity, so the registration
                // screen is reached through its activity field; a mismatched owner type throws
                // ClassCastException.
                GarmedexRegisterActivity registerActivity = (GarmedexRegisterActivity) ((AdLoadCallback) owner).activity;
                registerActivity.startActivity(new Intent(registerActivity, GarmedexMainActivity.class));
                registerActivity.finish();
                break;
            default:
                GarmedexSplashActivity splashActivity = (GarmedexSplashActivity) owner;
                splashActivity.loadedAd = null;
                splashActivity.proceed();
                break;
        }
    }

    @Override
    public final void onFailedToShow() {
        switch (mode) {
            case 0:
                GarmedexRegisterActivity registerActivity = (GarmedexRegisterActivity) ((AdLoadCallback) owner).activity;
                // Clearing the stored ad makes the next submit open the main screen directly
                // instead of trying the ad again.
                registerActivity.dialogHelper = null;
                break;
            default:
                GarmedexSplashActivity splashActivity = (GarmedexSplashActivity) owner;
                splashActivity.loadedAd = null;
                splashActivity.proceed();
                break;
        }
    }

    @Override
    public final void onShown() {
        switch (mode) {
            case 0:
                GarmedexRegisterActivity registerActivity = (GarmedexRegisterActivity) ((AdLoadCallback) owner).activity;
                registerActivity.dialogHelper = null;
                break;
        }
    }
}

/*
 * Receives the result of an interstitial ad load and hands the ad to the screen that asked for it.
 * Mode 0 stores the ad on the registration activity so it can be shown on submit. Other modes
 * store it on the splash activity, cancel the splash timeout and show the ad at once unless the
 * activity is paused. Each stored ad gets an AdDismissCallback with the same mode, which clears
 * the ad and moves on.
 */
package app.chat;

import com.garmedex.mobile.GarmedexRegisterActivity;
import com.garmedex.mobile.GarmedexSplashActivity;

import ads.LoadError;
import appcompat.BaseActivity;
import interstitial.LoadCallback;
import interstitial.LoadedAd;

public final class AdLoadCallback extends LoadCallback {

    public final int mode;
    public final BaseActivity activity;

    public AdLoadCallback(BaseActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    public final void handleAdLoaded(LoadedAd ad) {
        switch (mode) {
            case 0:
                GarmedexRegisterActivity registerActivity = (GarmedexRegisterActivity) this.activity;
                registerActivity.dialogHelper = ad;
                ad.setContentCallback(new AdDismissCallback(0, this));
                break;
            default:
                GarmedexSplashActivity splashActivity = (GarmedexSplashActivity) this.activity;
                splashActivity.loadedAd = ad;
                // Removing the timeout runnable keeps the timeout from also calling proceed after
                // the ad has arrived.
                splashActivity.handler.removeCallbacks(splashActivity.timeoutRunnable);
                LoadedAd current = splashActivity.loadedAd;
                // When the splash is paused the ad is not shown, and proceed runs straight away
                // with the ad still stored.
                if (current != null && !splashActivity.paused) {
                    current.setContentCallback(new AdDismissCallback(1, splashActivity));
                    splashActivity.loadedAd.show(splashActivity);
                } else {
                    splashActivity.proceed();
                }
                break;
        }
    }

    @Override
    public final void onFailedToLoad(LoadError error) {
        switch (mode) {
            case 0:
                GarmedexRegisterActivity registerActivity = (GarmedexRegisterActivity) this.activity;
                registerActivity.dialogHelper = null;
                break;
            default:
                GarmedexSplashActivity splashActivity = (GarmedexSplashActivity) this.activity;
                splashActivity.loadedAd = null;
                splashActivity.proceed();
                break;
        }
    }

    @Override
    public final void onLoaded(Object obj) {
        switch (mode) {
            case 0:
                handleAdLoaded((LoadedAd) obj);
                break;
            default:
                handleAdLoaded((LoadedAd) obj);
                break;
        }
    }
}

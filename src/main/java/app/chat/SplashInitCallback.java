package app.chat;

import androidx.annotation.Nullable;

import com.garmedex.mobile.GarmedexSplashActivity;

import consent.FormError;

/**
 * Receives the consent result on the splash screen and starts ads initialization once consent
 * allows it. A form error goes straight on to the next screen, with no ads.
 */
public final class SplashInitCallback {

    public final GarmedexSplashActivity activity;

    public SplashInitCallback(GarmedexSplashActivity splashActivity) {
        activity = splashActivity;
    }

    @SuppressWarnings("unused")
    public final void onInitResult(@Nullable FormError formError) {
        if (formError != null) {
            activity.proceed();
            return;
        }

        if (activity.consentInformation.canRequestAds()) {
            // getAndSet makes sure only the first result starts the initialization thread, even if
            // this callback runs more than once.
            if (!activity.adsInitStarted.getAndSet(true)) {
                new Thread(new SplashRunnable(activity, 0)).start();
            }
        }
    }

}

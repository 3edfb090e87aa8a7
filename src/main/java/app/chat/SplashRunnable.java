/*
 * Runs the splash startup in steps chosen by step. Step 0 starts mobile ads initialization and
 * then posts step 1 to the UI thread. Step 1 sets up billing, then goes on after 500 ms for a
 * premium user, or else loads an interstitial and posts step 3 as an 8-second timeout. Step 2 goes
 * on to the next screen, and any higher step shows the loaded ad or goes on. SplashInitCallback
 * starts step 0 on a new thread, so its ads setup runs off the UI thread.
 */
package app.chat;

import I1.M0_2;
import I1.N0_2;
import I1.O0_2;
import I1.b1_2;

import android.os.Handler;
import android.os.RemoteException;

import com.garmedex.mobile.GarmedexSplashActivity;
import com.garmedex.mobile.R;
import com.google.android.gms.internal.ads.Lb;
import com.google.android.gms.internal.ads.X8;
import com.google.android.gms.internal.ads.y8;

public final class SplashRunnable implements Runnable {

    public final GarmedexSplashActivity activity;
    public final int step;

    public SplashRunnable(GarmedexSplashActivity splashActivityParam, int currentStep) {
        this.step = currentStep;
        activity = splashActivityParam;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                // Mobile ads initialization with a completion listener
                IndexedRunnable initListener = new IndexedRunnable(0);
                O0_2 initializationManager = O0_2.e();

                // Only the branch that sets startInitialization lets this call run the setup
                // below; the other two branches finish inside the lock.
                boolean startInitialization = false;
                synchronized (initializationManager.a) {
                    if (initializationManager.c) {
                        initializationManager.b.add(initListener);
                    } else if (!initializationManager.d) {
                        initializationManager.c = true;
                        initializationManager.b.add(initListener);
                        startInitialization = true;
                    } else {
                        initializationManager.d();
                    }
                }

                if (startInitialization) {
                    // The setup runs outside the first lock and under a second one, so only one
                    // thread runs it at a time.
                    synchronized (initializationManager.e) {
                        try {
                            initializationManager.c(activity);
                            initializationManager.f.f3(new N0_2(initializationManager));
                            initializationManager.f.E2(new Lb());

                            ads.RequestConfiguration requestConfiguration = initializationManager.g;
                            // The configuration is sent only when either tag is not -1; a
                            // RemoteException here is logged and the rest of the setup still runs.
                            if (requestConfiguration.tagForChildDirectedTreatment != -1
                                    || requestConfiguration.tagForUnderAgeOfConsent != -1) {
                                try {
                                    initializationManager.f.k3(new b1_2(requestConfiguration));
                                } catch (RemoteException e) {
                                    M1.g_2.e("Unable to set request configuration parcel.", e);
                                }
                            }
                        } catch (RemoteException e) {
                            // A failed setup call is logged and does not stop the initialization
                            // path below.
                            M1.g_2.h("MobileAdsSettingManager initialization failed", e);
                        }

                        y8.a(activity);

                        if ((Boolean) X8.a.m() && (Boolean) I1.r_2.d.c.a(y8.ya)) {
                            M1.g_2.b("Initializing on bg thread");
                            M1.b_2.a.execute(new M0_2(initializationManager, activity, 0));
                        } else if ((Boolean) X8.b.m() && (Boolean) I1.r_2.d.c.a(y8.ya)) {
                            M1.b_2.b.execute(new M0_2(initializationManager, activity, 1));
                        } else {
                            M1.g_2.b("Initializing on calling thread");
                            initializationManager.b(activity);
                        }
                    }
                }

                // Step 1 runs on the UI thread in every case, whichever branch ran above.
                activity.runOnUiThread(new SplashRunnable(activity, 1));
                break;
            }
            case 1: {
                // getInstance may return null; billing is then skipped and an ad is loaded, as for
                // a user who is not premium.
                billing.BillingManager consentManager = billing.BillingManager.getInstance();
                Handler handler = activity.handler;
                if (consentManager != null) {
                    consentManager.init(activity, new IndexedRunnable(2));

                    // Go on without loading an ad
                    if (consentManager.isPremium()) {
                        // A premium user sees no ad: step 2 goes on after 500 ms, and return skips
                        // both the ad load and the timeout.
                        handler.postDelayed(new SplashRunnable(activity, 2), 500L);
                        return;
                    }
                }

                ads.AdRequestBuilder loadRequest = new ads.AdRequestBuilder(3);
                interstitial.LoadedAd.load(
                        activity,
                        activity.getResources().getString(R.string.splash_ad_unit_id),
                        new ads.AdRequest(loadRequest),
                        new AdLoadCallback(activity, 1));

                // The timeout runnable is kept on the activity so it stays reachable after
                // posting; after 8000 ms, step 3 shows whatever ad has loaded by then.
                activity.timeoutRunnable = new SplashRunnable(activity, 3);
                handler.postDelayed(activity.timeoutRunnable, 8000L);
                break;
            }
            case 2: {
                activity.proceed();
                break;
            }
            default: {
                // Show the loaded ad, or go on when there is none
                if (activity.loadedAd == null) {
                    activity.proceed();
                } else if (activity.loadedAd == null || activity.adSkipped) {
                    activity.proceed();
                } else {
                    activity.loadedAd.setContentCallback(new AdDismissCallback(1, activity));
                    activity.loadedAd.show(activity);
                }
                break;
            }
        }
    }

}

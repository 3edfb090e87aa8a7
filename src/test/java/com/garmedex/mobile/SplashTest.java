/*
 * Starts the splash under Robolectric with the entered-before flag set, runs the main looper until
 * the splash finishes, and checks which screen it opened. Because a background thread posts back
 * to the main looper, the helpers mix short real sleeps with fake-clock steps. Whichever way it
 * ends, the splash must start exactly one next activity and drop its ad. A new user goes to the
 * intro and a returning user to the main screen. A filled ad is stepped task by task so it can be
 * seen on screen before it closes. A consent form error must go on without starting ads.
 */
package com.garmedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.chat.AdDismissCallback;
import app.chat.SplashInitCallback;
import interstitial.LoadedAd;

/** The launcher runs update check, consent, ads start and ad wait, then opens the next screen once. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void noFill() {
        LoadedAd.fill = false;
    }

    private ShadowActivity start(boolean entered) throws Exception {
        // The stored flag alone decides the target: false goes to the intro and true to the main
        // screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("Garmedex", 0).edit()
                .putBoolean("HasUserEnteredBefore", entered).commit();
        GarmedexSplashActivity splash = Robolectric.buildActivity(GarmedexSplashActivity.class).setup().get();
        // Step 0 runs on its own thread and posts back; then 10 s more cover the 8 s ad wait.
        long deadline = System.currentTimeMillis() + 20000;
        while (!splash.isFinishing() && System.currentTimeMillis() < deadline) {
            // The real sleep gives the background step time to post, while the fake clock moves in
            // 100 ms steps. The 20 s deadline stops a hang.
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Ten more fake seconds let any late task run, so a second start would show up in opens().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(splash.isFinishing());
        assertNull(splash.loadedAd);
        return shadowOf(splash);
    }

    private static void opens(ShadowActivity splash, Class<?> next) {
        assertEquals(next.getName(), splash.getNextStartedActivity().getComponent().getClassName());
        // A second getNextStartedActivity returns null only if the splash started exactly one
        // activity.
        assertNull("goes on once only", splash.getNextStartedActivity());
    }

    @Test
    public void newUserGetsTheIntroAfterNoFill() throws Exception {
        opens(start(false), GarmedexIntroActivity.class);
    }

    @Test
    public void returningUserGetsTheMainScreen() throws Exception {
        opens(start(true), GarmedexMainActivity.class);
    }

    @Test
    public void filledAdIsShownAndClosedBeforeGoingOn() throws Exception {
        LoadedAd.fill = true;
        GarmedexSplashActivity splash;
        // Step 0 waits on the ads initializer's lock, so the ad can't load and close while setup idles.
        synchronized (I1.O0_2.e().a) {
            splash = Robolectric.buildActivity(GarmedexSplashActivity.class).setup().get();
        }
        // Task by task until the ad has loaded and is on screen.
        for (long deadline = System.currentTimeMillis() + 20000; splash.loadedAd == null && System.currentTimeMillis() < deadline; ) {
            // A single task at a time lets the loop stop just as loadedAd is set, before the ad's
            // close callback can run. While the looper is idle, a short sleep waits for posts from
            // other threads.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(1);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // The ad's content callback is an AdDismissCallback and the splash is still running, so it
        // waits for the ad to close.
        assertTrue(splash.loadedAd.contentCallback instanceof AdDismissCallback);
        assertTrue(!splash.isFinishing());
        // Closing the ad lets the splash go on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(splash.loadedAd);
        opens(shadowOf(splash), GarmedexIntroActivity.class);
    }

    @Test
    public void consentFormErrorGoesOnWithoutStartingAds() {
        // Built without setup, so no lifecycle step runs, and the init callback is invoked
        // directly with a form error.
        GarmedexSplashActivity splash = Robolectric.buildActivity(GarmedexSplashActivity.class).get();
        new SplashInitCallback(splash).onInitResult(new consent.FormError());
        // adsInitStarted stays false, so the error path skips starting ads and still opens the
        // intro.
        assertFalse(splash.adsInitStarted.get());
        opens(shadowOf(splash), GarmedexIntroActivity.class);
    }
}

/*
 * Start-up runs as a chain of callbacks. onCreate starts the update check, the 123 activity result
 * calls continueStartup, and that asks for consent and hands on to SplashInitCallback. proceed is
 * the single exit to the next screen: adSkipped makes it run once, and it clears every pending
 * handler post, such as a timeout. paused is true between onPause and onResume.
 */
package com.garmedex.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import app.chat.SplashInitCallback;
import app.chat.UpdateSuccessListener;
import appcompat.BaseActivity;
import appupdate.AppUpdateManager;
import consent.ConsentInformation;
import interstitial.LoadedAd;
import util.AppStorage;

/**
 * The launcher: update check, then consent, ads start and the splash ad wait (SplashRunnable), then
 * the main screen for a returning user or the intro for a new one.
 */
public class GarmedexSplashActivity extends BaseActivity {
    /**
     * Main-looper handler for the splash's delayed work; proceed clears all of its pending posts.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable timeoutRunnable;
    public LoadedAd loadedAd;
    public boolean paused;
    // Set once the splash has gone on: any ad still to come is skipped.
    public boolean adSkipped;
    public final ConsentInformation consentInformation = new ConsentInformation();
    public final AtomicBoolean adsInitStarted = new AtomicBoolean();
    public final AppUpdateManager appUpdateManager = new AppUpdateManager();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        UpdateSuccessListener updateListener = new UpdateSuccessListener(this);
        // The same listener object is passed as both callbacks of the check.
        this.appUpdateManager.check(updateListener, updateListener);
    }

    public final void continueStartup() {
        // The method reference means SplashInitCallback.onInitResult receives the consent result.
        this.consentInformation.update(this, new SplashInitCallback(this)::onInitResult);
    }

    // Opens the next screen, once only, however the splash ends.
    public final void proceed() {
        if (this.adSkipped) {
            return;
        }
        this.adSkipped = true;
        // A null token removes every pending runnable and message, so a timeout queued earlier
        // cannot fire after the next screen opens.
        this.handler.removeCallbacksAndMessages(null);
        // init is repeated so that AppStorage.prefs is set whichever path led here.
        AppStorage.init(this);
        // The default of false sends a user who never entered the app to the intro.
        boolean entered = AppStorage.prefs.preferences.getBoolean("HasUserEnteredBefore", false);
        startActivity(new Intent(this, entered ? GarmedexMainActivity.class : GarmedexIntroActivity.class));
        // finish removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123: the update flow has ended, whatever its outcome; start-up goes on.
        if (requestCode == 123) {
            continueStartup();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }
}

/*
 * A single static instance follows one Application's activity lifecycle. It sets mainResumed when
 * the main activity resumes and clears it on pause, ignoring every other activity. isActive reads
 * that flag and returns false before watch has run or for a different application.
 */
package prefs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.garmedex.mobile.GarmedexMainActivity;

/** Tracks whether the main screen is resumed (the app is in the foreground). */
public final class AppState implements Application.ActivityLifecycleCallbacks {
    public static AppState current;
    public final Application app;
    public boolean mainResumed;

    public AppState(Application app) {
        this.app = app;
    }

    /** Registers once per application; called from AppStorage.init, before the main screen resumes. */
    public static void watch(Context context) {
        Application app = (Application) context.getApplicationContext();
        // Registers only when no watcher exists or it belongs to another Application, so repeated
        // init calls add no duplicate callbacks.
        if (current == null || current.app != app) {
            current = new AppState(app);
            app.registerActivityLifecycleCallbacks(current);
        }
    }

    public static boolean isActive(Context context) {
        // Compared by identity with the application context, so a context from another application
        // gives false.
        return current != null && current.app == context.getApplicationContext() && current.mainResumed;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // instanceof also matches subclasses of the main activity.
        if (activity instanceof GarmedexMainActivity) this.mainResumed = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof GarmedexMainActivity) this.mainResumed = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}

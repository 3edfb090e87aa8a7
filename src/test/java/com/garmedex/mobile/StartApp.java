/*
 * start runs a loop: it builds an activity, has snap draw it, then runs the main looper until that
 * activity starts another, and builds the next one from that intent. snap lays the window's decor
 * view out at a fixed 540 by 960 pixels, so every PNG has that size whatever the emulated display,
 * and names each file by its place in the chain.
 */
package com.garmedex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android starts its launcher, follows each screen it opens by itself and writes
 * a PNG of each to target/screens. Not part of the test run: `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(GarmedexSplashActivity.class, intent).setup().get();
        for (int screen = 1; activity != null; screen++) {
            System.out.println("screen: " + snap(activity, screen));
            Intent next = null;
            // Up to 20 s, in steps of app time, so background threads can post back.
            for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(5);
                // Each pass runs what falls due on the main looper in the next 100 ms of app time,
                // while only about 5 ms of real time passes.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Takes the intent off the shadow's record of started activities; null while none
                // has been started.
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            // Only an explicit intent can be followed; its component class must extend Activity,
            // or asSubclass throws ClassCastException.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
    }

    private static String snap(Activity activity, int screen) throws Exception {
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 540, 960);
        Bitmap bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For example, the first screen writes target/screens/1-GarmedexSplashActivity.png,
        // relative to the working directory.
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}

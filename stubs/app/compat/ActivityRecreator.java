// Stand-in for AppCompat's ActivityRecreator: the framework's hidden performStopActivity methods, found by reflection (null where missing).
package app.compat;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class ActivityRecreator {
    public static final Method performStopWithReason = find(IBinder.class, boolean.class, String.class);
    public static final Method performStop = find(IBinder.class, boolean.class);

    public static Method find(Class<?>... parameters) {
        try {
            Method m = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameters);
            m.setAccessible(true);
            return m;
        } catch (Throwable e) {
            return null;
        }
    }
}

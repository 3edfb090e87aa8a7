// Stand-in for the Mobile Ads initializer: initialization completes at once and tells the queued listeners.
package I1;

import android.content.Context;

import java.util.ArrayList;

public final class O0_2 {
    public static final O0_2 instance = new O0_2();
    public final Object a = new Object();
    public final ArrayList<Runnable> b = new ArrayList<>();
    public boolean c; // initializing
    public boolean d; // initialized
    public final Object e = new Object();
    public SettingManager f;
    public final ads.RequestConfiguration g = new ads.RequestConfiguration();

    public static O0_2 e() {
        return instance;
    }

    public boolean d() {
        return this.d;
    }

    public void c(Context context) {
        if (this.f == null) {
            this.f = new SettingManager();
        }
    }

    public void b(Context context) {
        this.f.initialize();
    }
}

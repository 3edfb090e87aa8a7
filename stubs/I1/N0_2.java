// Stand-in for the Mobile Ads initialization listener: marks the initializer done and tells its listeners.
package I1;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class N0_2 {
    public final O0_2 manager;

    public N0_2(O0_2 manager) {
        this.manager = manager;
    }

    public void a() {
        ArrayList<Runnable> listeners;
        synchronized (this.manager.a) {
            this.manager.c = false;
            this.manager.d = true;
            listeners = new ArrayList<>(this.manager.b);
            this.manager.b.clear();
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable listener : listeners) {
            main.post(listener);
        }
    }
}

// Stand-in for the Mobile Ads background initialization task (both modes initialize).
package I1;

import android.content.Context;

public final class M0_2 implements Runnable {
    public final O0_2 manager;
    public final Context context;

    public M0_2(O0_2 manager, Context context, int mode) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        this.manager.b(this.context);
    }
}

// Stand-in for AndroidX's fragment view lifecycle owner: lives while the fragment's view does; what observes through it is dropped when the view goes.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentViewLifecycleOwner {
    public final ArrayList<Runnable> mOnDestroy = new ArrayList<>();

    public void destroy() {
        for (Runnable r : this.mOnDestroy) {
            r.run();
        }
        this.mOnDestroy.clear();
    }
}

// Stand-in for AndroidX FragmentHostCallback: a fragment's host; q is the host activity (its context).
package androidx.fragment.app;

import appcompat.BaseActivity;

public class v_2 {
    public final BaseActivity q;

    public v_2(BaseActivity q) {
        this.q = q;
    }
}

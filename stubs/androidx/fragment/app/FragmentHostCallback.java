// Stand-in for AndroidX FragmentHostCallback: a fragment's host, the activity (and its context).
package androidx.fragment.app;

import appcompat.BaseActivity;

public class FragmentHostCallback {
    public final BaseActivity mActivity;

    public FragmentHostCallback(BaseActivity activity) {
        this.mActivity = activity;
    }
}

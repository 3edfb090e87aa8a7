// Stand-in for AndroidX FragmentController: an activity's fragment host with its fragment manager.
package app.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentHostCallback;

import appcompat.BaseActivity;

public class FragmentHost extends FragmentHostCallback {
    public final FragmentManager mFragmentManager = new FragmentManager(this);

    public FragmentHost(BaseActivity activity) {
        super(activity);
    }

    public FragmentManager getSupportFragmentManager() {
        return this.mFragmentManager;
    }
}

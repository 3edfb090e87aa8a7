// Stand-in for AndroidX FragmentManager: adds and removes an activity's fragments at once, follows its resume and pause, keeps the back stack.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

import appcompat.BaseActivity;

public class FragmentManager {
    public final FragmentHostCallback mHost;
    public final ArrayList<Fragment> mAdded = new ArrayList<>();
    public final ArrayList<BackStackRecord> mBackStack = new ArrayList<>();
    public boolean mResumed;

    public FragmentManager(FragmentHostCallback host) {
        this.mHost = host;
    }

    // The fragment last put into that container.
    public Fragment findFragmentById(int id) {
        // Only added fragments are searched in this stub; AndroidX then also searches active
        // fragments, such as ones removed onto the back stack.
        for (int i = this.mAdded.size() - 1; i >= 0; i--) {
            if (this.mAdded.get(i).mContainerId == id) {
                return this.mAdded.get(i);
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : this.mAdded) {
            // A null tag throws NullPointerException in this stub; AndroidX returns null.
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    // Pops the top back-stack entry.
    public void popBackStack() {
        // Pops at once in this stub; AndroidX's popBackStack only queues the pop, and
        // popBackStackImmediate runs it at once.
        pop(this.mBackStack.size() - 1);
    }

    public void pop(int index) {
        while (index >= 0 && this.mBackStack.size() > index) {
            this.mBackStack.remove(this.mBackStack.size() - 1).undo();
        }
    }

    public void add(Fragment f, int anim) {
        this.mAdded.add(f);
        f.mFragmentManager = this;
        f.mHost = this.mHost;
        BaseActivity activity = this.mHost.mActivity;
        if (!f.mCreated) {
            f.mCreated = true;
            f.mCalled = false;
            f.onCreate(null);
            f.called("onCreate");
        }
        f.performCreateView(LayoutInflater.from(activity), f.mContainerId == 0 ? null : (ViewGroup) activity.findViewById(f.mContainerId));
        if (f.mView != null && anim != 0) {
            f.mView.startAnimation(AnimationUtils.loadAnimation(activity, anim));
        }
        if (this.mResumed) {
            f.performResume();
        }
    }

    public boolean remove(Fragment f, int anim) {
        if (!this.mAdded.remove(f)) {
            return false;
        }
        if (f.mResumed) {
            f.performPause();
        }
        View view = f.mView;
        f.performDestroyView();
        f.mHost = null;
        ViewGroup parent = view == null ? null : (ViewGroup) view.getParent();
        if (parent != null) {
            if (anim != 0) {
                // The parent keeps drawing the removed view until its exit animation ends.
                parent.startViewTransition(view);
                Animation a = AnimationUtils.loadAnimation(this.mHost.mActivity, anim);
                a.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        parent.endViewTransition(view);
                    }
                });
                view.startAnimation(a);
            }
            parent.removeView(view);
        }
        return true;
    }

    public void dispatchResume() {
        this.mResumed = true;
        for (Fragment f : new ArrayList<>(this.mAdded)) {
            if (f.isAdded() && !f.mResumed) {
                f.performResume();
            }
        }
    }

    public void dispatchPause() {
        this.mResumed = false;
        for (Fragment f : new ArrayList<>(this.mAdded)) {
            if (f.mResumed) {
                f.performPause();
            }
        }
    }

    public void dispatchDestroy() {
        for (Fragment f : new ArrayList<>(this.mAdded)) {
            remove(f, 0);
        }
    }
}

// Stand-in for AndroidX Fragment: a part of a screen whose FragmentManager puts its view into the host activity.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appcompat.BaseActivity;
import contract.ResultContract;
import result.ResultLauncher;
import results.ActivityResultCallback;

public class Fragment {
    public Bundle mArguments;
    // Set by each lifecycle method of this class; an override must call it or set mCalled itself.
    public boolean mCalled, mCreated, mResumed;
    public View mView;
    public FragmentViewLifecycleOwner mViewLifecycleOwner;
    // The host while the fragment is added, else null.
    public FragmentHostCallback mHost;
    public FragmentManager mFragmentManager;
    public int mContainerId;
    public String mTag;

    public void setArguments(Bundle args) {
        this.mArguments = args;
    }

    public void onCreate(Bundle savedInstanceState) {
        this.mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void onResume() {
        this.mCalled = true;
    }

    // Paused: the host pauses or the fragment is removed.
    public void onPause() {
        this.mCalled = true;
    }

    // The view goes.
    public void onDestroyView() {
        this.mCalled = true;
    }

    public BaseActivity getActivity() {
        return this.mHost == null ? null : this.mHost.mActivity;
    }

    public Context getContext() {
        return getActivity();
    }

    public BaseActivity requireActivity() {
        if (this.mHost == null) {
            throw new IllegalStateException(this + " is not added to an activity");
        }
        return this.mHost.mActivity;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public View requireView() {
        if (this.mView == null) {
            throw new IllegalStateException(this + " has no view");
        }
        return this.mView;
    }

    public FragmentManager getParentFragmentManager() {
        return this.mFragmentManager;
    }

    public boolean isAdded() {
        return this.mHost != null;
    }

    // Shown to the user: added, with a visible view on a window.
    public boolean isVisible() {
        // Hidden state is not modelled in this stub; AndroidX also requires that the fragment is
        // not hidden.
        return isAdded() && this.mView != null && this.mView.isAttachedToWindow() && this.mView.getVisibility() == View.VISIBLE;
    }

    public ResultLauncher registerForActivityResult(ActivityResultCallback callback, ResultContract contract) {
        // No lifecycle check in this stub; AndroidX throws IllegalStateException when this is
        // called after the fragment is created.
        return new ResultLauncher(this, callback, contract);
    }

    public void performCreateView(LayoutInflater inflater, ViewGroup container) {
        this.mViewLifecycleOwner = new FragmentViewLifecycleOwner();
        this.mView = onCreateView(inflater, container);
        if (this.mView == null) {
            this.mViewLifecycleOwner = null;
            return;
        }
        if (container != null) {
            container.addView(this.mView);
        }
        onViewCreated(this.mView);
    }

    public void performResume() {
        this.mCalled = false;
        onResume();
        called("onResume");
        this.mResumed = true;
    }

    public void performPause() {
        this.mResumed = false;
        this.mCalled = false;
        onPause();
        called("onPause");
    }

    public void performDestroyView() {
        this.mCalled = false;
        onDestroyView();
        called("onDestroyView");
        if (this.mViewLifecycleOwner != null) {
            this.mViewLifecycleOwner.destroy();
        }
        this.mView = null;
        this.mViewLifecycleOwner = null;
    }

    public void called(String method) {
        if (!this.mCalled) {
            // AndroidX throws its own SuperNotCalledException here, not IllegalStateException.
            throw new IllegalStateException(this + "." + method + "() did not call super." + method + "()");
        }
    }
}

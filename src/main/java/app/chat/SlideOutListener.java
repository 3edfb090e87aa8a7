/*
 * Removes the banner fragment once its slide-out animation ends.
 */
package app.chat;

import android.view.animation.Animation;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class SlideOutListener implements Animation.AnimationListener {
    public final MessageBannerFragment fragment;

    public SlideOutListener(final MessageBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        final Fragment fragment = this.fragment;
        // Skips the removal if the fragment has already been detached, for example after an
        // earlier removal.
        if (fragment.isAdded()) {
            final FragmentManager fragmentManager = fragment.getParentFragmentManager();
            final BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.remove(fragment);
            transaction.commitInternal(false);
        }
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}

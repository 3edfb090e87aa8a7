/*
 * Shows an incoming-message banner built from the "user_name", "message" and "user_photo"
 * arguments. The banner slides in, opens the sender's chat when its body is tapped, and can be
 * swiped up by its handle. slideOutAndRemove plays the exit animation, and SlideOutListener then
 * removes the fragment. A task is also posted to the main thread to run five seconds after the
 * view is created.
 */
package app.chat;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.TaskRunnable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import caching.DiskCacheStrategy;

public class MessageBannerFragment extends Fragment
{
    /**
     * Does nothing if the fragment is detached, so the view is then neither animated nor removed.
     */
    public final void slideOutAndRemove(final View view) {
        if (this.isAdded() && this.getContext() != null) {
            final Animation loadAnimation = AnimationUtils.loadAnimation(this.requireContext(), com.garmedex.mobile.R.anim.banner_out);
            loadAnimation.setAnimationListener(new SlideOutListener(this));
            view.startAnimation(loadAnimation);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final View inflate = layoutInflater.inflate(com.garmedex.mobile.R.layout.fragment_message_banner, viewGroup, false);
        // Without arguments the bare layout is returned, with no content, listeners, animation or
        // timer.
        if (inflate != null && this.mArguments != null) {
            final ShapeableImageView shapeableImageView = inflate.findViewById(com.garmedex.mobile.R.id.banner_avatar);
            final TextView textView = inflate.findViewById(com.garmedex.mobile.R.id.banner_name);
            final TextView textView2 = inflate.findViewById(com.garmedex.mobile.R.id.banner_message);
            final LinearLayout linearLayout = inflate.findViewById(com.garmedex.mobile.R.id.banner_body);
            final View handle = inflate.findViewById(com.garmedex.mobile.R.id.banner_handle);
            if (this.mArguments != null) {
                final String userName = this.mArguments.getString("user_name");
                final String message = this.mArguments.getString("message");
                // The photo is an int, which Glide loads like any other model.
                final int photo = this.mArguments.getInt("user_photo");
                textView.setText(userName);
                textView2.setText(message);
                Glide.with(this).load(photo).diskCacheStrategy(DiskCacheStrategy.DEFAULT).into(shapeableImageView);
            }
            if (linearLayout != null) {
                // Tapping the body runs action 1 of ActionClickListener, which looks up the user
                // by name and opens the chat.
                linearLayout.setOnClickListener(new ActionClickListener(1, this));
            }
            if (handle != null) {
                // Only the handle takes the swipe, but the whole banner view moves.
                handle.setOnTouchListener(new SwipeDismissListener(this, inflate, handle));
            }
            if (this.isAdded() && this.getContext() != null) {
                inflate.startAnimation(AnimationUtils.loadAnimation(this.requireContext(), com.garmedex.mobile.R.anim.banner_in));
            }
            final Handler handler = new Handler(Looper.getMainLooper());
            // Posted to the main looper with a 5000 ms delay.
            handler.postDelayed(new TaskRunnable(this, 13, inflate), 5000L);
        }
        return inflate;
    }
}

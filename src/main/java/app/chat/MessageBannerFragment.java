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

/**
 * Incoming-message banner. Its arguments are user_name, message and user_photo, an int that Glide
 * loads as a resource id.
 */
public class MessageBannerFragment extends Fragment
{
    /**
     * Only starts the exit animation; SlideOutListener removes the fragment when it ends. Once
     * detached this does nothing, so late calls have no effect.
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
        final View inflate = layoutInflater.inflate(2131558465, viewGroup, false);
        // Without arguments, the bare layout is returned with no listeners, animation or
        // auto-dismiss.
        if (inflate != null && this.mArguments != null) {
            final ShapeableImageView shapeableImageView = inflate.findViewById(2131362152);
            final TextView textView = inflate.findViewById(2131362156);
            final TextView textView2 = inflate.findViewById(2131362155);
            final LinearLayout linearLayout = inflate.findViewById(2131361934);
            final View handle = inflate.findViewById(2131362274);
            if (this.mArguments != null) {
                final String userName = this.mArguments.getString("user_name");
                final String message = this.mArguments.getString("message");
                final int photo = this.mArguments.getInt("user_photo");
                textView.setText(userName);
                textView2.setText(message);
                Glide.with(this).load(photo).diskCacheStrategy(DiskCacheStrategy.DEFAULT).into(shapeableImageView);
            }
            if (linearLayout != null) {
                linearLayout.setOnClickListener(new ActionClickListener(1, this));
            }
            if (handle != null) {
                handle.setOnTouchListener(new SwipeDismissListener(this, inflate, handle));
            }
            if (this.isAdded() && this.getContext() != null) {
                // The entry animation plays only while the fragment is attached.
                inflate.startAnimation(AnimationUtils.loadAnimation(this.requireContext(), com.garmedex.mobile.R.anim.banner_in));
            }
            final Handler handler = new Handler(Looper.getMainLooper());
            // Runs on the main thread 5000 ms later with the inflated view. The pending task keeps
            // this fragment reachable until then.
            handler.postDelayed(new TaskRunnable(this, 13, inflate), 5000L);
        }
        return inflate;
    }
}

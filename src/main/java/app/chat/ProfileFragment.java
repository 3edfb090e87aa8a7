/*
 * Shows the user's profile: the saved name and age, a locally stored profile photo and a premium
 * on/off indicator. onViewCreated finds the views, starts storage and billing, loads the photo and
 * attaches the click listeners for settings, photo picking and premium. The premium images are set
 * from BillingManager on every resume and after each premium-card tap. AppStorage is initialised
 * again on each pause and resume.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.garmedex.mobile.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;

import billing.BillingManager;
import caching.DiskCacheStrategy;
import callback.IndexedCallback;
import contract.PickMediaContract;
import request.BaseOptions;
import result.ResultLauncher;
import signatures.SignatureKey;
import util.AppStorage;

public class ProfileFragment extends Fragment {
    public static final int CLICK_MODE = 0;

    public ShapeableImageView avatarImage;
    public ImageView placeholderImage;
    /**
     * Set in onViewCreated and launched by the photo-row HomeClickListener.
     */
    public ResultLauncher imageLauncher;

    @Override
    public final void onPause() {
        // Setting mCalled directly marks the lifecycle call as handled for Fragment's super-call
        // check, in place of calling super.
        this.mCalled = true;
        AppStorage.init(getActivity());

    }

    @Override
    public final void onResume() {
        this.mCalled = true;
        AppStorage.init(getActivity());
        // Resume re-reads the premium state, so a change made while the screen was away shows up
        // on return.
        refreshPremiumViews();
    }

    @Override
    public final void onViewCreated(View view) {
        this.avatarImage = (ShapeableImageView) view.findViewById(R.id.profile_avatar);
        this.placeholderImage = (ImageView) view.findViewById(R.id.profile_placeholder);
        RelativeLayout settingsLayout = (RelativeLayout) view.findViewById(R.id.profile_photo_row);
        CardView toggleCard = (CardView) view.findViewById(R.id.premium_card);
        ImageView enabledImage = (ImageView) view.findViewById(R.id.premium_on_image);
        ImageView disabledImage = (ImageView) view.findViewById(R.id.premium_off_image);
        TextView userInfoText = (TextView) view.findViewById(R.id.user_info_text);

        AppStorage.init(getActivity());
        BillingManager billingManager = BillingManager.getInstance();
        Context context = requireContext();
        billingManager.init(context, new IndexedRunnable(1));
        loadProfileImage();

        // Button in the hosting activity that opens the settings sheet
        ((ImageView) requireActivity().findViewById(R.id.settings_button)).setOnClickListener(new HomeClickListener(this, 0));

        PickMediaContract contract = new PickMediaContract();
        // The picker runs through PickMediaContract, and the chosen image is delivered to
        // IndexedCallback with index 5 and this fragment.
        imageLauncher = registerForActivityResult(new IndexedCallback(5, this), contract);

        // Formats "name, age" from preferences, falling back to an empty name and age 18; for
        // example "Ana" and 25 give "Ana, 25", and nothing saved gives ", 18".
        userInfoText.setText(String.format("%s, %d",
                ((SharedPreferences) AppStorage.prefs.preferences).getString("UserName", ""),
                ((SharedPreferences) AppStorage.prefs.preferences).getInt("UserAge", 18)));
        settingsLayout.setOnClickListener(new HomeClickListener(this, 1));
        toggleCard.setOnClickListener(new ImageToggleListener(this, enabledImage, disabledImage));
    }

    public final void refreshPremiumViews() {
        BillingManager billingManager = BillingManager.getInstance();
        boolean isPremium = billingManager.isPremium();
        View enabledImage = requireView().findViewById(R.id.premium_on_image);
        View disabledImage = requireView().findViewById(R.id.premium_off_image);
        // When the on image is missing from the view, neither image changes; otherwise exactly one
        // of the two ends up visible.
        if (enabledImage != null) {
            if (isPremium) {
                enabledImage.setVisibility(View.VISIBLE);
                disabledImage.setVisibility(View.GONE);
            } else {
                enabledImage.setVisibility(View.GONE);
                disabledImage.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void loadProfileImage() {
        // The photo has a fixed name in the app's internal files directory; if that file is absent
        // nothing loads and the placeholder keeps its visibility.
        File file = new File(requireActivity().getFilesDir(), "profile_img.jpg");
        if (file.exists()) {
            RequestManager requestManager = Glide.with(this);
            Context context = requestManager.context;
            Glide glide = requestManager.glide;
            // Disk caching is off so that Glide reads the file itself rather than a stored copy
            // after the photo is replaced.
            BaseOptions options = new RequestBuilder(glide, requestManager, Drawable.class, context).load(file)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // The timestamp key makes Glide reload the file every time
            Long timestamp = System.currentTimeMillis();
            ((RequestBuilder) options.signature(new SignatureKey(timestamp))).into(avatarImage);
            // The placeholder is hidden only when a file was found.
            placeholderImage.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates without attaching, leaving the fragment manager to add the view to the
        // container.
        return layoutInflater.inflate(R.layout.fragment_profile, viewGroup, false);
    }
}

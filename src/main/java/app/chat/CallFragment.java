package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import util.AppStorage;

/**
 * Simulated call screen. It rings for a random time between two resource limits, shows the call as
 * ended, and closes 5 seconds later.
 */
public class CallFragment extends androidx.fragment.app.Fragment {

    // TextView to hold the name of connected user
    public TextView nameView;

    // TextView that displays the current status of the call
    public TextView statusView;

    // Media player for playing call ringtone
    public MediaPlayer ringtonePlayer;

    // Called when user ends call
    public final void endCall() {
        // Stop and release ringtone
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            // stop is only valid on a playing player, so a paused player is left to onDestroyView
            // to release.
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }

        // Stop showing this call fragment
        androidx.fragment.app.FragmentManager f = this.requireActivity().mFragments.getSupportFragmentManager();
        // Removes this call screen from the activity's fragment stack.
        f.popBackStack();
    }

    public static final int DEFAULT_FLAGS = 0;

    public Handler handler;

    public boolean isCallsFragment = false;

    public ImageView avatarView;

    public ChatUser chatItem;

    public ImageView closeButton;

    public ImageView skipButton;

    public boolean playRingtone = true;

    @Override
    public final void onPause() {
        this.mCalled = true;

        // Stop and release ringtone
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    @Override
    public final void onResume() {
        this.mCalled = true;

        // Play the call ringtone
        if (playRingtone) {
            // A new player is created each time onResume runs while playRingtone is true.
            // MediaPlayer.create returns null if the sound cannot be loaded, so there is then no
            // ringtone.
            ringtonePlayer = MediaPlayer.create(getActivity(), com.garmedex.mobile.R.raw.call_ringtone);
            if (ringtonePlayer != null) {
                // Looping keeps it ringing until one of the stop paths runs.
                ringtonePlayer.setLooping(true);
                ringtonePlayer.start();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        this.mCalled = true;

        // Remove all callbacks from Handler
        if (handler != null) {
            // Removing every callback stops the call-ended steps from touching views that no
            // longer exist.
            handler.removeCallbacksAndMessages(null);
        }

        // Stop and release ringtone
        if (ringtonePlayer != null) {
            // The player is released whether or not it is playing.
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(com.garmedex.mobile.R.layout.fragment_call, container, false);

        // Hide keyboard if it's already shown
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View currentFocusedView = requireActivity().getCurrentFocus();
            if (currentFocusedView != null) {
                imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
            }
        }

        // Initialize UI elements
        nameView = view.findViewById(com.garmedex.mobile.R.id.callNameView);
        statusView = view.findViewById(com.garmedex.mobile.R.id.callStatusDetailsView);
        skipButton = view.findViewById(com.garmedex.mobile.R.id.fragmentCallSkip);
        avatarView = view.findViewById(com.garmedex.mobile.R.id.callImageView);
        closeButton = view.findViewById(com.garmedex.mobile.R.id.callCloseButton);

        Bundle args = this.mArguments;
        if (args != null) {
            // Decode user model from argument
            isCallsFragment = args.getBoolean("GarmedexCallsFragment", false);
            // The user arrives as JSON under "GarmedexUserModel", the key ChatItemClickListener
            // writes.
            chatItem = (ChatUser) AppStorage.gson().fromJson(args.getString("GarmedexUserModel"), ChatUser.class);
        }

        // If user model is null, just return the view
        if (chatItem == null) {
            // Without a user, no handler or delays are set up, so the screen just stays open.
            return view;
        }

        AppStorage.init(getActivity());
        // The flag is written only once, on the first call with a user.
        if (!((SharedPreferences) AppStorage.prefs.preferences).getBoolean("HasUserEnteredCall", false)) {
            AppStorage.prefs.putBoolean("HasUserEnteredCall", true);
        }

        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(chatItem.photo).diskCacheStrategy(caching.DiskCacheStrategy.DEFAULT)).into(avatarView);

        // Set the name of the connected user
        nameView.setText(chatItem.name);

        // Indicate that the call is being established
        if (isCallsFragment) {
            statusView.setText(getResources().getString(com.garmedex.mobile.R.string.fragment_calls_incoming));
        } else {
            statusView.setText(getResources().getString(com.garmedex.mobile.R.string.fragment_calls_outgoing));
        }

        // Set report action
        closeButton.setOnClickListener(new ChatFragmentClickListener(this, 0));

        // Set skip button action
        skipButton.setOnClickListener(new ChatFragmentClickListener(this, 1));

        // Set handler to execute runnable after call is answered
        handler = new Handler();
        final int minDelay = getResources().getInteger(com.garmedex.mobile.R.integer.min_ringtone_duration_milliseconds);
        final int maxDelay = getResources().getInteger(com.garmedex.mobile.R.integer.max_ringtone_duration_milliseconds);

        // Generate a random delay within the specified range, after which showing call is ended
        final Random random = new Random();
        // maxDelay must be greater than minDelay, because nextInt throws for a bound of zero or
        // less. The delay falls in [min, max), for example min 3000 and max 8000 give 3000 to 7999
        // ms.
        final int delay = minDelay + random.nextInt(maxDelay - minDelay);
        handler.postDelayed(new ChatFragmentRunnable(this, 0), delay);

        return view;
    }

}

package app.chat;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garmedex.mobile.GarmedexMainActivity;

import java.util.ArrayList;
import java.util.Random;

import access.AccessManager;
import contract.MultiplePermissionsRequestContract;
import contract.PermissionRequestContract;
import image.CacheStrategy;
import permission.PermissionHelper;
import result.ResultLauncher;
import util.AppUtils;
import util.NetworkUtils;

/**
 * Screen that shows one random user at a time, with buttons to skip, report, go back, or start an
 * audio or video call with that user.
 */
public class RandomChatFragment extends Fragment {

    public static final int defaultMode = 0;

    public ImageView avatarView, backButton, reportButton, audioCallButton,
                     videoCallButton, nextButton;
    public TextView nameLabel;
    public ChatUser currentUser;
    public final ResultLauncher audioPermissionLauncher, cameraAudioPermissionLauncher;

    public RandomChatFragment() {

        // Both launchers are final fields built in the constructor, so they already exist before
        // any button can be clicked.
        PermissionRequestContract audioContract =
                new PermissionRequestContract(0);
        audioPermissionLauncher = M(new PermissionResultCallback(this, 0),
                audioContract);

        MultiplePermissionsRequestContract cameraAudioContract =
                new MultiplePermissionsRequestContract();
        cameraAudioPermissionLauncher =
                M(new PermissionResultCallback(this, 1),
                        cameraAudioContract);
    }

    @Override
    public final void E() {

        R = true;
        AppUtils.configureActivity(j());
    }

    @Override
    public final void F() {

        R = true;
        AppUtils.configureActivity(j());

        // REPORT_COMPLETED is set to true by CallResultHandler.onReportDone. It is cleared right
        // after use, so a finished report moves to the next user only once.
        if (((SharedPreferences) AppUtils.prefs.preferences).getBoolean("REPORT_COMPLETED", false)) {

            loadNextUser();
            AppUtils.prefs.putBoolean("REPORT_COMPLETED", false);
        }
    }

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(com.garmedex.mobile.R.layout.fragment_random, container, false);

        avatarView = view.findViewById(com.garmedex.mobile.R.id.avatarView);
        reportButton = view.findViewById(com.garmedex.mobile.R.id.reportButton);
        backButton = view.findViewById(com.garmedex.mobile.R.id.backButton);
        nameLabel = view.findViewById(com.garmedex.mobile.R.id.nameLabel);
        audioCallButton = view.findViewById(com.garmedex.mobile.R.id.audioCallButton);
        nextButton = view.findViewById(com.garmedex.mobile.R.id.skipButton);
        videoCallButton = view.findViewById(com.garmedex.mobile.R.id.videoCallButton);

        AppUtils.configureActivity(j());

        nextButton.setOnClickListener(new RandomChatClickListener(
                this, 0));

        videoCallButton.setOnClickListener(new RandomChatClickListener(
                this, 1));

        audioCallButton.setOnClickListener(new RandomChatClickListener(
                this, 2));

        backButton.setOnClickListener(new RandomChatClickListener(
                this, 3));

        reportButton.setOnClickListener(new RandomChatClickListener(
                this, 4));

        // This must run after every view above is bound, because loadNextUser writes to
        // reportButton, avatarView and nameLabel.
        loadNextUser();

        return view;
    }

    /**
     * Starts a video call only when CAMERA and RECORD_AUDIO are both granted. Otherwise it asks
     * for both at once, and the answer comes back through cameraAudioPermissionLauncher.
     */
    public final void startVideoCall() {

        if (PermissionHelper.checkPermission(N(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && PermissionHelper.checkPermission(N(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

            if (NetworkUtils.isNetworkAvailable(N())) {

                CallFragment fragment;
                Bundle args;

                // While HasUserEnteredCall is false, the call opens without any access check.
                // After that, each call needs tryAccess to succeed, and the method returns without
                // opening a call if it fails.
                if (!((SharedPreferences) AppUtils.prefs.preferences).getBoolean("HasUserEnteredCall", false)) {

                    fragment = new CallFragment();
                    args = new Bundle();
                }
                else {

                    if (!AccessManager.getInstance().tryAccess(
                            n(), N())
                    ) return;

                    fragment = new CallFragment();
                    args = new Bundle();
                }

                // true marks this as a video call; startAudioCall passes false under the same key.
                // The user is handed over as JSON.
                args.putBoolean("GarmedexCallsFragment", true);
                args.putString("GarmedexUserModel",
                        AppUtils.getSerializer().toJson(currentUser));
                fragment.R(args);
                ((GarmedexMainActivity) N())
                        .showChatFragment(fragment);
            }
            else showLimitReached();
        }
        else {

            String[] permissions = new String[] {
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            };

            cameraAudioPermissionLauncher.launch(permissions);
        }
    }

    /**
     * Same flow as startVideoCall, but it needs only RECORD_AUDIO and marks the call as audio.
     */
    public final void startAudioCall() {

        if (PermissionHelper.checkPermission(N(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

            if (NetworkUtils.isNetworkAvailable(N())) {

                CallFragment fragment;
                Bundle args;

                if (!((SharedPreferences) AppUtils.prefs.preferences).getBoolean("HasUserEnteredCall", false)) {

                    fragment = new CallFragment();
                    args = new Bundle();
                }
                else {

                    if (!AccessManager.getInstance().tryAccess(
                            n(), N())
                    ) return;

                    fragment = new CallFragment();
                    args = new Bundle();
                }

                args.putBoolean("GarmedexCallsFragment", false);
                args.putString("GarmedexUserModel",
                        AppUtils.getSerializer().toJson(currentUser));
                fragment.R(args);
                ((GarmedexMainActivity) N())
                        .showChatFragment(fragment);
            }
            else showLimitReached();
        }
        else audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Shows a random user and removes it from the shared registry, so no user repeats until the
     * list runs out and is loaded again.
     */
    public final void loadNextUser() {

        // The report button starts out disabled for each new user. A task is then posted after the
        // button_enabled_delay integer resource, read in milliseconds.
        reportButton.setEnabled(false);

        new Handler().postDelayed(
                new androidx.activity.k_2(10, this),
                o().getInteger(com.garmedex.mobile.R.integer.button_enabled_delay));

        Context context = O();
        ArrayList<ChatUser> chats = ChatItemRegistry.chats;

        // The registry must hold at least one user after loadIcons. Random.nextInt(0) throws
        // IllegalArgumentException.
        if (chats.isEmpty()) ChatItemRegistry.loadIcons(context);

        int nextIndex = new Random().nextInt(chats.size());
        ChatUser next = chats.get(nextIndex);
        chats.remove(nextIndex);
        currentUser = next;

        ((RequestBuilder) Glide.with(this).load(currentUser.avatarUrl)
                .d(CacheStrategy.DEFAULT)).into(avatarView);

        // For example, "Ann, Lee".
        nameLabel.setText(currentUser.firstName + ", " + currentUser.lastName);
    }

    public final void showLimitReached() {

        N().J.y();

        ConnectionsDialog.showConnectionsDialog(
                N().J.y());
    }
}

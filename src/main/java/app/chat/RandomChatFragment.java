/*
 * Shows one randomly picked chat user at a time, with buttons to skip, go back, report, or start
 * an audio or video call. loadNextUser removes a random entry from the shared ChatItemRegistry
 * list and shows its photo and label; loadIcons is called only when that list is empty. The call
 * starters check runtime permissions and, if any are missing, request them through launchers
 * registered in the constructor. With permissions held, they check connectivity and, once the
 * HasUserEnteredCall preference is true, require a BillingManager purchase before opening a
 * CallFragment. A report flag in preferences makes onResume advance to the next user.
 */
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

import billing.BillingManager;
import contract.MultiplePermissionsRequestContract;
import contract.PermissionRequestContract;
import caching.DiskCacheStrategy;
import contextcompat.ContextCompat;
import result.ResultLauncher;
import util.AppStorage;
import util.NetworkUtils;

public class RandomChatFragment extends Fragment {

    public static final int defaultMode = 0;

    public ImageView avatarView, backButton, reportButton, audioCallButton,
                     videoCallButton, nextButton;
    public TextView nameLabel;
    public ChatUser currentUser;
    /**
     * Both launchers are registered in the constructor, before any lifecycle callback, so they
     * exist by the time a button needs them.
     */
    public final ResultLauncher audioPermissionLauncher, cameraAudioPermissionLauncher;

    public RandomChatFragment() {

        PermissionRequestContract audioContract =
                new PermissionRequestContract(0);
        audioPermissionLauncher = registerForActivityResult(new PermissionResultCallback(this, 0),
                audioContract);

        MultiplePermissionsRequestContract cameraAudioContract =
                new MultiplePermissionsRequestContract();
        cameraAudioPermissionLauncher =
                registerForActivityResult(new PermissionResultCallback(this, 1),
                        cameraAudioContract);
    }

    @Override
    public final void onPause() {

        mCalled = true;
        // The shared storage is re-initialised with the current activity here. onResume and
        // onCreateView do the same before they read preferences.
        AppStorage.init(getActivity());
    }

    @Override
    public final void onResume() {

        mCalled = true;
        AppStorage.init(getActivity());

        // REPORT_COMPLETED is set to true by CallResultHandler.onConfirmed. It is cleared right
        // after use, so a finished report moves to the next user only once.
        if (((SharedPreferences) AppStorage.prefs.preferences).getBoolean("REPORT_COMPLETED", false)) {

            loadNextUser();
            AppStorage.prefs.putBoolean("REPORT_COMPLETED", false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(com.garmedex.mobile.R.layout.fragment_random, container, false);

        avatarView = view.findViewById(com.garmedex.mobile.R.id.avatarView);
        reportButton = view.findViewById(com.garmedex.mobile.R.id.reportButton);
        backButton = view.findViewById(com.garmedex.mobile.R.id.backButton);
        nameLabel = view.findViewById(com.garmedex.mobile.R.id.nameLabel);
        audioCallButton = view.findViewById(com.garmedex.mobile.R.id.audioCallButton);
        nextButton = view.findViewById(com.garmedex.mobile.R.id.skipButton);
        videoCallButton = view.findViewById(com.garmedex.mobile.R.id.videoCallButton);

        AppStorage.init(getActivity());

        // Each button gets the same listener type with its own number: 4 on skip, 0 on video, 1 on
        // audio, 3 on back and 2 on report. The listener's own code decides what each number does.
        nextButton.setOnClickListener(new PermissionClickListener(
                this, 4));

        videoCallButton.setOnClickListener(new PermissionClickListener(
                this, 0));

        audioCallButton.setOnClickListener(new PermissionClickListener(
                this, 1));

        backButton.setOnClickListener(new PermissionClickListener(
                this, 3));

        reportButton.setOnClickListener(new PermissionClickListener(
                this, 2));

        // The first user is shown right away. The views above must be looked up first, because
        // loadNextUser writes to them.
        loadNextUser();

        return view;
    }

    public final void startVideoCall() {

        // If either permission is missing, both are requested together through the
        // multi-permission launcher.
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

            if (NetworkUtils.isConnected(requireActivity())) {

                CallFragment fragment;
                Bundle args;

                // While HasUserEnteredCall is false or missing, billing is skipped. Otherwise
                // purchase must return true, or the method returns without opening a call.
                if (!((SharedPreferences) AppStorage.prefs.preferences).getBoolean("HasUserEnteredCall", false)) {

                    fragment = new CallFragment();
                    args = new Bundle();
                }
                else {

                    if (!BillingManager.getInstance().purchase(
                            getParentFragmentManager(), requireActivity())
                    ) return;

                    fragment = new CallFragment();
                    args = new Bundle();
                }

                // true marks a video call, and startAudioCall puts false under the same key. The
                // current user is serialised to JSON with Gson.
                args.putBoolean("GarmedexCallsFragment", true);
                args.putString("GarmedexUserModel",
                        AppStorage.gson().toJson(currentUser));
                fragment.setArguments(args);
                ((GarmedexMainActivity) requireActivity())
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

    public final void startAudioCall() {

        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

            if (NetworkUtils.isConnected(requireActivity())) {

                CallFragment fragment;
                Bundle args;

                if (!((SharedPreferences) AppStorage.prefs.preferences).getBoolean("HasUserEnteredCall", false)) {

                    fragment = new CallFragment();
                    args = new Bundle();
                }
                else {

                    if (!BillingManager.getInstance().purchase(
                            getParentFragmentManager(), requireActivity())
                    ) return;

                    fragment = new CallFragment();
                    args = new Bundle();
                }

                args.putBoolean("GarmedexCallsFragment", false);
                args.putString("GarmedexUserModel",
                        AppStorage.gson().toJson(currentUser));
                fragment.setArguments(args);
                ((GarmedexMainActivity) requireActivity())
                        .showChatFragment(fragment);
            }
            else showLimitReached();
        }
        else audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
    }

    public final void loadNextUser() {

        // The button is disabled at once, and a TaskRunnable with code 10 is posted to run after
        // the button_enabled_delay interval.
        reportButton.setEnabled(false);

        new Handler().postDelayed(
                new androidx.activity.TaskRunnable(this, 10, null),
                getResources().getInteger(com.garmedex.mobile.R.integer.button_enabled_delay));

        Context context = requireContext();
        ArrayList<ChatUser> chats = ChatItemRegistry.shuffledChats;

        if (chats.isEmpty()) ChatItemRegistry.loadIcons(context);

        // The picked entry is removed, so picks draw only from users not yet taken since the last
        // refill. For example, with 5 left, nextInt(5) gives 0 to 4, and 4 remain afterwards.
        int nextIndex = new Random().nextInt(chats.size());
        ChatUser next = chats.get(nextIndex);
        chats.remove(nextIndex);
        currentUser = next;

        ((RequestBuilder) Glide.with(this).load(currentUser.photo)
                .diskCacheStrategy(DiskCacheStrategy.DEFAULT)).into(avatarView);

        // A name N with details D is shown as "N, D".
        nameLabel.setText(currentUser.name + ", " + currentUser.details);
    }

    public final void showLimitReached() {

        // The dialog uses the activity's support fragment manager, not this fragment's parent
        // manager.
        ConnectionsDialog.showConnectionsDialog(
                requireActivity().mFragments.getSupportFragmentManager());
    }
}

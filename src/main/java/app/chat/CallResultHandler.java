/*
 * Serves as both a permission-result callback and a finished-report listener for the chat screens.
 * As a result callback, it reads the outcome according to mode and starts a voice or video call on
 * the fragment only when the needed permissions came back granted. As a listener, onConfirmed
 * records the finished report in preferences and moves whatever fragment is in the main container
 * on to other content. It then pops the back stack.
 */
package app.chat;

import androidx.fragment.app.Fragment;

import com.garmedex.mobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import results.ActivityResultCallback;
import util.AppStorage;

/**
 * mode 0 handles a single-permission result as a Boolean. Any other mode handles a Map of
 * permission name to Boolean. Reports finish through onConfirmed.
 */
public final class CallResultHandler implements ActivityResultCallback, ResultListener {

    public final int mode;
    public final ChatFragment fragment;

    public CallResultHandler(ChatFragment fragment, int mode) {

        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onConfirmed() {

        // RandomChatFragment.onResume reads this flag and moves to the next user, so the report is
        // also honoured if that screen resumes later.
        AppStorage.prefs.putBoolean("REPORT_COMPLETED", true);

        Fragment current = fragment.getParentFragmentManager().findFragmentById(R.id.fragment_container);

        if (current instanceof RandomChatFragment)
            ((RandomChatFragment) current).loadNextUser();

        if (current instanceof GridFragment) {

            GridFragment listFragment = (GridFragment) current;
            // The list is reordered in place and then given to the adapter as its items, so the
            // grid shows the same chats in a new order.
            Collections.shuffle(listFragment.shuffledChats);

            ChatListAdapter adapter = listFragment.adapter;

            if (adapter != null) {

                ArrayList users = listFragment.shuffledChats;

                switch (adapter.mode) {

                    case 0 -> {

                        adapter.items = users;
                        adapter.observable.notifyChanged();
                    }

                    default -> {

                        adapter.items = users;
                        adapter.observable.notifyChanged();
                    }
                }
            }
        }

        // Pop the back stack
        androidx.fragment.app.FragmentManager fm = fragment.requireActivity().mFragments.getSupportFragmentManager();
        // This runs last, after the fragment found in the container has already been updated.
        fm.popBackStack();
    }

    @Override
    public final void onActivityResult(Object o) {

        if (mode == 0) {

            Boolean granted = (Boolean) o;

            if (granted)
                fragment.startVoiceCall();
        }
        else {

            Map map = (Map) o;

            // A missing key counts as denied. Camera and microphone must both be granted, so a
            // partial grant starts no call.
            boolean cameraGranted = map.get("android.permission.CAMERA") != null
                    && Boolean.TRUE.equals(map.get("android.permission.CAMERA"));
            boolean audioGranted = map.get("android.permission.RECORD_AUDIO") != null
                    && Boolean.TRUE.equals(map.get("android.permission.RECORD_AUDIO"));

            if (cameraGranted && audioGranted)
                fragment.startVideoCall();
        }
    }
}

package app.chat;

import android.os.Bundle;
import android.view.View;

import callback.IndexedCallback;

import com.garmedex.mobile.GarmedexMainActivity;

import util.AppStorage;
import util.NetworkUtils;

/**
 * Opens a chat from a list row if the device is online. Action 0 expects a ChatListObserver
 * listener; other actions expect an IndexedCallback holding a GridFragment. Any other type makes
 * the cast throw ClassCastException.
 */
public final class ChatItemClickListener implements View.OnClickListener {

    public final recycler.AdapterBase owner;
    public final ChatUser chatItem;
    public final int action;

    public ChatItemClickListener(recycler.AdapterBase owner, ChatUser chatItemParam, int action) {
        this.action = action;
        this.owner = owner;
        this.chatItem = chatItemParam;
    }

    @Override
    public final void onClick(View v) {
        ChatListAdapter adapter = (ChatListAdapter) owner;
        switch (action) {
            case 0: {
                // Get observed object and fragment
                ChatListObserver observer = (ChatListObserver) adapter.listener;
                androidx.fragment.app.Fragment fragment = observer.fragment;

                // Open chatting page of object user token
                if (NetworkUtils.isConnected(fragment.requireContext())) {
                    ChatFragment chatFragment = new ChatFragment();
                    Bundle bundle = new Bundle();
                    // The user is sent as JSON under "GarmedexUserModel", the same key CallFragment
                    // reads.
                    bundle.putString("GarmedexUserModel", AppStorage.gson().toJson(chatItem));
                    chatFragment.setArguments(bundle);

                    // Show the chat inside the main activity
                    ((GarmedexMainActivity) fragment.requireActivity()).showSettingsFragment(chatFragment);
                } else {
                    // Show user not connected to mobile data/WiFi
                    ConnectionsDialog.showConnectionsDialog(fragment.getParentFragmentManager());
                }
                break;
            }
            default: {
                // Get observed object and fragment
                GridFragment fragment = (GridFragment) ((IndexedCallback) adapter.listener).target;

                // Open chatting page of object user token
                if (NetworkUtils.isConnected(fragment.requireContext())) {
                    ChatFragment chatFragment = new ChatFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("GarmedexUserModel", AppStorage.gson().toJson(chatItem));
                    chatFragment.setArguments(bundle);

                    // Show the chat inside the main activity
                    ((GarmedexMainActivity) fragment.requireActivity()).showSettingsFragment(chatFragment);
                } else {
                    // Show user not connected to mobile data/WiFi
                    ConnectionsDialog.showConnectionsDialog(fragment.getParentFragmentManager());
                }
            }
        }
    }

}

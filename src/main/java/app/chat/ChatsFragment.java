/*
 * Shows the user's recent chats in a vertical list, loaded from ChatItemRegistry when the fragment
 * is created and again on every resume, and also updated by an activity-scoped ChatsViewModel.
 * onCreate must run before onViewCreated, which passes the loaded list to the adapter, and the
 * adapter must exist before onResume uses it. On Android 13 and later, creating the view also asks
 * once for permission to post notifications.
 */
package app.chat;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.mobile.GarmedexMainActivity;
import com.garmedex.mobile.R;

import java.util.ArrayList;

import activitycompat.ActivityCompat;
import contextcompat.ContextCompat;
import util.AppStorage;
import viewmodels.ViewModelProvider;

public class ChatsFragment extends Fragment
{
    public ArrayList chats;
    public RecyclerView chatList;
    public ImageView emptyView;
    public ChatListAdapter adapter;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Loaded here so the list already exists when onViewCreated builds the adapter.
        this.chats = ChatItemRegistry.loadRecentChats(this.requireContext());
    }

    @Override
    public void onResume() {
        this.mCalled = true;
        // Reloaded on each resume, so changes made while the fragment was paused appear when it
        // returns.
        final ArrayList chats = ChatItemRegistry.loadRecentChats(this.requireContext());
        this.chats = chats;
        final ChatListAdapter adapter = this.adapter;
        switch (adapter.mode) {
            case 0:
                adapter.items = chats;
                adapter.observable.notifyChanged();
                break;
            default:
                adapter.items = chats;
                adapter.observable.notifyChanged();
                break;
        }
        // An empty list shows the empty image in place of the list.
        if (this.chats.isEmpty()) {
            this.emptyView.setVisibility(0);
            this.chatList.setVisibility(8);
        }
        else {
            this.emptyView.setVisibility(8);
            this.chatList.setVisibility(0);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_chats, viewGroup, false);
        if (this.getActivity() instanceof GarmedexMainActivity) {
            final GarmedexMainActivity garmedexMainActivity = (GarmedexMainActivity)this.getActivity();
            // Request the notification permission once on Android 13 and later.
            if (Build.VERSION.SDK_INT >= 33) {
                // Once the flag is set, the permission is never asked for again.
                if (((SharedPreferences) AppStorage.prefs.preferences).getBoolean("NotificationPermissionRequested", false)) {
                    return inflate;
                }
                // If the permission is not yet granted, the request is made and the method returns
                // without setting the flag, so the next view creation checks again.
                if (ContextCompat.checkSelfPermission(garmedexMainActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                    ActivityCompat.requestPermissions(garmedexMainActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
                    return inflate;
                }
            }
            // Reached when the permission is already granted or the device is older than Android
            // 13, and the flag is set so later views skip the check.
            AppStorage.prefs.putBoolean("NotificationPermissionRequested", true);
        }
        return inflate;
    }

    @Override
    public void onViewCreated(final View view) {
        this.emptyView = view.findViewById(R.id.chats_empty_image);
        this.chatList = view.findViewById(R.id.chats_list);
        this.getContext();
        this.chatList.setLayoutManager(new LinearLayoutManager(1));
        // This ChatListObserver is only stored as the adapter's listener. A separate instance
        // below receives the LiveData updates.
        this.adapter = new ChatListAdapter(this.chats, new ChatListObserver(this), 0);
        this.chatList.setAdapter(this.adapter);
        // The view model is scoped to the activity, so every fragment in that activity shares the
        // same chat LiveData.
        final ChatsViewModel chatsViewModel = (ChatsViewModel)new ViewModelProvider(this.requireActivity()).get(ChatsViewModel.class);
        final FragmentViewLifecycleOwner viewLifecycleOwner = this.mViewLifecycleOwner;
        // Observing needs the view's lifecycle owner, which exists only while the view does.
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        chatsViewModel.chatsLiveData.observe(viewLifecycleOwner, new ChatListObserver(this));
    }
}

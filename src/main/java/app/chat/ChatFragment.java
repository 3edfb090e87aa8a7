/*
 * Builds the chat screen from a ChatUser decoded from the arguments, binds each control to a
 * ChatClickListener by position, and replays the stored history from the "Chats" preferences in
 * time order. Showing a new message takes two calls: saveMessage persists it in the user's string
 * set and last-message entry, and appendMessage inflates its bubble. A call first checks
 * permissions and asks through the registered launchers when they are missing. openCall then
 * applies the network check and the premium gate before handing the call screen to the main
 * activity.
 */
package app.chat;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.garmedex.mobile.GarmedexMainActivity;
import com.garmedex.mobile.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import billing.BillingManager;
import caching.DiskCacheStrategy;
import contract.MultiplePermissionsRequestContract;
import contract.PermissionRequestContract;
import contextcompat.ContextCompat;
import result.ResultLauncher;
import util.AppStorage;
import util.NetworkUtils;
import viewmodels.ViewModelProvider;

/**
 * The chat with one user (argument "GarmedexUserModel", JSON): the stored history, oldest first,
 * a message input, report, and voice and video calls.
 */
public class ChatFragment extends Fragment {
    /**
     * Decoded in onCreateView; every other method reads it, so they only work once the view has
     * been created.
     */
    public ChatUser user;
    public EditText messageInput;
    public ScrollView messageScroll;
    public LinearLayout messageList;
    // The send button: CapitalizingTextWatcher shows it only while there is text.
    public ImageView scrollDownButton;
    /**
     * Registered as a field initialiser because result launchers must be registered before the
     * fragment is created; the CallResultHandler with kind 0 receives the single audio permission
     * result.
     */
    public final ResultLauncher audioPermissionLauncher =
            registerForActivityResult(new CallResultHandler(this, 0), new PermissionRequestContract(0));
    /**
     * Requests camera and audio together; the CallResultHandler with kind 1 receives that combined
     * result.
     */
    public final ResultLauncher cameraAudioPermissionLauncher =
            registerForActivityResult(new CallResultHandler(this, 1), new MultiplePermissionsRequestContract());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        // init replaces AppStorage.prefs, so the preferences the click listener reads exist before
        // any button can be tapped.
        AppStorage.init(requireContext());
        // The JSON is in the form that openCall and the test write, using the same shared Gson.
        this.user = AppStorage.gson().fromJson(this.mArguments.getString("GarmedexUserModel"), ChatUser.class);
        this.messageInput = view.findViewById(R.id.chatInput);
        this.messageScroll = view.findViewById(R.id.chatScroll);
        this.messageList = view.findViewById(R.id.chatMessages);
        this.scrollDownButton = view.findViewById(R.id.chatSend);
        ((TextView) view.findViewById(R.id.chatName)).setText(this.user.name + ", " + this.user.details);
        Glide.with(this).load(this.user.photo).diskCacheStrategy(DiskCacheStrategy.DEFAULT)
                .into((ImageView) view.findViewById(R.id.chatAvatar));
        // ChatClickListener actions: 0 report, 1 voice, 2 video, 3 back, 4 scroll (input tapped), 5 send.
        int[] buttons = {R.id.chatReport, R.id.chatVoice, R.id.chatVideo, R.id.chatBack, R.id.chatInput, R.id.chatSend};
        // Index i becomes the action id, so this order must match ChatClickListener's numbering.
        for (int i = 0; i < buttons.length; i++) {
            view.findViewById(buttons[i]).setOnClickListener(new ChatClickListener(this, i));
        }
        this.messageInput.addTextChangedListener(new CapitalizingTextWatcher(this));
        this.messageList.setOnTouchListener(new TouchListener(0, this));

        // History entries are "SENDER|time|text" (mine) or "RECEIVER|time|text".
        SharedPreferences chats = requireContext().getSharedPreferences("Chats", Context.MODE_PRIVATE);
        ArrayList<String[]> history = new ArrayList<>();
        // The default gives an empty history for a user never chatted with; the returned set is
        // only read here.
        for (String entry : chats.getStringSet(this.user.name, new HashSet<>())) {
            // A limit of 3 keeps any '|' in the message text inside the third part, e.g.
            // "SENDER|1000|a|b" gives SENDER, 1000 and "a|b".
            history.add(entry.split("\\|", 3));
        }
        // Set order is arbitrary, so entries are sorted by their millisecond time:
        // "RECEIVER|2000|second" and "SENDER|1000|first" show first, then second. A time that is
        // not a number throws NumberFormatException here.
        history.sort(Comparator.comparingLong(entry -> Long.parseLong(entry[1])));
        for (String[] entry : history) {
            appendMessage(entry[2], entry[0].equals("SENDER"));
        }
        // Posted so the scroll runs after layout has measured the bubbles just added.
        this.messageScroll.post(new ScrollToBottomRunnable(this, 0));

        // Opening the chat marks its last message ("time|text|read") read.
        String last = chats.getString(this.user.name + "_lastMessage", null);
        if (last != null) {
            // Only the part after the last '|' is replaced, so "2000|second|false" becomes
            // "2000|second|true", and a '|' inside the text survives.
            chats.edit().putString(this.user.name + "_lastMessage", last.substring(0, last.lastIndexOf('|')) + "|true").apply();
            // Run only when a last message exists, so the list and the unread dot pick up the read
            // flag just written.
            refreshChats();
        }
        return view;
    }

    public final void saveMessage(String text, boolean mine) {
        SharedPreferences chats = requireContext().getSharedPreferences("Chats", Context.MODE_PRIVATE);
        // Copied because the set returned by getStringSet must not be modified, and putting the
        // same instance back may not be saved.
        Set<String> history = new HashSet<>(chats.getStringSet(this.user.name, new HashSet<>()));
        // One timestamp keys both entries; being a set, two identical texts from the same side in
        // the same millisecond are stored once.
        long time = System.currentTimeMillis();
        history.add((mine ? "SENDER|" : "RECEIVER|") + time + "|" + text);
        // Written already read (true) on both sides, since the message is on screen as it is
        // saved.
        chats.edit().putStringSet(this.user.name, history)
                .putString(this.user.name + "_lastMessage", time + "|" + text + "|true").apply();
    }

    public final void appendMessage(String text, boolean mine) {
        // Inflated with the list as parent but not attached, so LinearLayout params exist and can
        // be set before addView.
        TextView bubble = (TextView) LayoutInflater.from(this.messageList.getContext())
                .inflate(R.layout.item_message, this.messageList, false);
        bubble.setText(text);
        ((LinearLayout.LayoutParams) bubble.getLayoutParams()).gravity = mine ? Gravity.END : Gravity.START;
        // Only own bubbles are recoloured; the other user's keep the layout's look.
        if (mine) {
            bubble.setBackgroundTintList(ColorStateList.valueOf(requireContext().getColor(R.color.blue_primary)));
            bubble.setTextColor(Color.WHITE);
        }
        this.messageList.addView(bubble);
    }

    /** Reloads the chats tab's list and the unread dot, as the in-app message task does. */
    public final void refreshChats() {
        // The fragment must be hosted by the main activity, or this cast fails.
        GarmedexMainActivity activity = (GarmedexMainActivity) requireActivity();
        ((ChatsViewModel) new ViewModelProvider(activity).get(ChatsViewModel.class)).chatsLiveData
                .setValue(ChatItemRegistry.loadRecentChats(activity));
        activity.updateUnreadBadge();
    }

    public final void startVoiceCall() {
        // Voice needs only RECORD_AUDIO; when it is missing, the launcher asks, and its handler
        // takes over from there.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            openCall(false);
        } else {
            this.audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        }
    }

    public final void startVideoCall() {
        Context context = requireContext();
        // Video needs both permissions; if either is missing, both are requested together.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            openCall(true);
        } else {
            this.cameraAudioPermissionLauncher.launch(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        }
    }

    /** Opens the call screen as RandomChatFragment does: the first call is free, later ones pass the premium gate. */
    public final void openCall(boolean video) {
        // Offline, no call opens and no flag or gate is touched.
        if (!NetworkUtils.isConnected(requireContext())) {
            ConnectionsDialog.showConnectionsDialog(getParentFragmentManager());
            return;
        }
        // While HasUserEnteredCall is false, the && skips the purchase check entirely; once it is
        // true, a false from purchase() ends the attempt.
        if (AppStorage.prefs.preferences.getBoolean("HasUserEnteredCall", false)
                && !BillingManager.getInstance().purchase(getParentFragmentManager(), requireActivity())) {
            return;
        }
        CallFragment fragment = new CallFragment();
        Bundle args = new Bundle();
        // The boolean under this key tells the call screen whether the call is video.
        args.putBoolean("GarmedexCallsFragment", video);
        // The user is passed on as JSON, in the same form it arrived.
        args.putString("GarmedexUserModel", AppStorage.gson().toJson(this.user));
        fragment.setArguments(args);
        ((GarmedexMainActivity) requireActivity()).showChatFragment(fragment);
    }
}

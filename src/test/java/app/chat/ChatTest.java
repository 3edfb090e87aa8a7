/*
 * Robolectric tests drive the real main activity. Each starts it, closes the plans sheet it shows
 * at start, and uses the first ChatItemRegistry user. The first test walks the chat flow: history,
 * the two free sends, the gate, then back. The second walks the call buttons: permission request,
 * free first call, then the gate. The third clicks every tab. plans() idles the looper so posted
 * work runs before each check.
 */
package app.chat;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garmedex.mobile.GarmedexMainActivity;
import com.garmedex.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashSet;

import sheet.SheetDialogFragment;
import util.AppStorage;

/** The chat screen, and the main screen's bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private GarmedexMainActivity activity;
    private FragmentManager fm;
    private SharedPreferences chats;
    private ChatUser user;

    /** The main screen with the plans sheet it offers at start closed. */
    @Before
    public void start() {
        // setup runs create, start and resume, so the activity is in the foreground.
        activity = Robolectric.buildActivity(GarmedexMainActivity.class).setup().get();
        fm = activity.mFragments.getSupportFragmentManager();
        // This also expects the sheet to be open at start, since plans() returns null otherwise.
        plans().dismiss();
        chats = activity.getSharedPreferences("Chats", 0);
        user = ChatItemRegistry.chatItems.get(0);
    }

    private SheetDialogFragment plans() {
        // Idling the main looper runs queued posts and fragment transactions before the tag
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (SheetDialogFragment) fm.findFragmentByTag("GarmedexSubscription");
    }

    private ChatFragment open() {
        ChatFragment chat = new ChatFragment();
        Bundle args = new Bundle();
        // Arguments in the JSON form ChatFragment decodes.
        args.putString("GarmedexUserModel", AppStorage.gson().toJson(user));
        chat.setArguments(args);
        activity.showSettingsFragment(chat);
        return chat;
    }

    private void send(ChatFragment chat, String text) {
        chat.messageInput.setText(text);
        // scrollDownButton is the send button, action 5.
        chat.scrollDownButton.performClick();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private int stored() {
        // Counts stored history entries; it needs the set to exist, so it is only used after
        // history is written.
        return chats.getStringSet(user.name, null).size();
    }

    @Test
    public void chatShowsHistoryMarksReadSendsTwoFreeThenGatesAndCloses() {
        // Two entries stored out of order plus an unread last message; commit writes at once, so
        // the fragment reads them on open.
        chats.edit().putStringSet(user.name, new HashSet<>(Arrays.asList("RECEIVER|2000|second", "SENDER|1000|first")))
                .putString(user.name + "_lastMessage", "2000|second|false").commit();
        // The badge shows because the last message is not yet read.
        activity.updateUnreadBadge();
        assertTrue(activity.badgeDrawable.isVisible());

        ChatFragment chat = open();
        assertEquals(user.name + ", " + user.details, text(chat.mView.findViewById(R.id.chatName)));
        assertEquals(2, chat.messageList.getChildCount());
        assertEquals("first", text(chat.messageList.getChildAt(0)));
        assertEquals("second", text(chat.messageList.getChildAt(1)));
        // Opening rewrote only the final flag, to true.
        assertEquals("2000|second|true", chats.getString(user.name + "_lastMessage", null));
        assertFalse(activity.badgeDrawable.isVisible());

        chat.messageInput.setText("hello there");
        // The watcher capitalises the text as it is typed.
        assertEquals("Hello there", chat.messageInput.getText().toString());
        assertEquals(View.VISIBLE, chat.scrollDownButton.getVisibility());
        chat.scrollDownButton.performClick();
        assertEquals(3, chat.messageList.getChildCount());
        assertEquals("Hello there", text(chat.messageList.getChildAt(2)));
        assertEquals("", chat.messageInput.getText().toString());
        // Two old entries plus the one just sent; MessageCount is now 1.
        assertEquals(3, stored());
        assertTrue(chats.getString(user.name + "_lastMessage", "").endsWith("|Hello there|true"));

        // A blank send stores nothing but still spends the last free message, leaving the count at
        // 0 and no sheet yet.
        send(chat, "   ");
        assertEquals(3, stored());
        assertNull(plans());
        // At 0 the send meets the purchase gate, which refuses here, so nothing is stored or shown
        // and the plans sheet opens.
        send(chat, "Third");
        assertEquals(3, stored());
        assertEquals(3, chat.messageList.getChildCount());
        plans().dismiss();

        // Back pops the chat, leaving the secondary container empty.
        chat.mView.findViewById(R.id.chatBack).performClick();
        assertNull(fm.findFragmentById(R.id.fragment_container_secondary));
    }

    /** The chat's call buttons ask for the permissions, open a free first call, then meet the plans sheet. */
    @Test
    public void chatCallsAskOpenTheFreeFirstThenGate() {
        open().mView.findViewById(R.id.chatVoice).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {RECORD_AUDIO}, request.requestedPermissions);
        // Permissions are granted before the result is delivered, so the handler finds them held;
        // result code 0 means granted.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        // The first call is free, so the call screen opens straight away.
        CallFragment call = (CallFragment) fm.findFragmentById(R.id.chat_secondary_fragment);
        assertEquals(user.name, text(call.nameView));
        activity.findViewById(R.id.fragmentCallSkip).performClick();
        assertNull(fm.findFragmentById(R.id.chat_secondary_fragment));
        // Video permissions were granted above, so this reaches openCall, where the gate refuses,
        // no call opens and the plans sheet shows.
        activity.findViewById(R.id.chatVideo).performClick();
        assertNull(fm.findFragmentById(R.id.chat_secondary_fragment));
        assertNotNull(plans());
    }

    @Test
    public void tabsSwapFragmentsAndTheTopBar() {
        int[] tabs = {R.id.menu_grid, R.id.menu_chats, R.id.menu_profile, R.id.menu_random};
        Class<?>[] shown = {GridFragment.class, ChatsFragment.class, ProfileFragment.class, RandomChatFragment.class};
        // For each tab, its fragment must fill the container and exactly one of logo and settings
        // button must show.
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(shown[i], fm.findFragmentById(R.id.fragment_container).getClass());
            boolean profile = tabs[i] == R.id.menu_profile;
            assertEquals(profile ? View.GONE : View.VISIBLE, activity.findViewById(R.id.logo_icon).getVisibility());
            assertEquals(profile ? View.VISIBLE : View.GONE, activity.findViewById(R.id.settings_button).getVisibility());
        }
    }
}

package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garmedex.mobile.GarmedexMainActivity;
import com.garmedex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import prefs.AppState;
import util.AppStorage;

/** Job 7 (chat), the bottom tabs (job 4) and the in-app message scheduler (job 15). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private static SharedPreferences chats() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Chats", 0);
    }

    private static ChatFragment open(GarmedexMainActivity activity, ChatUser user) {
        ChatFragment chat = new ChatFragment();
        Bundle args = new Bundle();
        args.putString("GarmedexUserModel", AppStorage.gson().toJson(user));
        chat.setArguments(args);
        activity.showSettingsFragment(chat);
        return chat;
    }

    private static String text(ChatFragment chat, int i) {
        return ((TextView) chat.messageList.getChildAt(i)).getText().toString();
    }

    @Test
    public void chatShowsHistoryMarksReadSendsAndCloses() {
        GarmedexMainActivity activity = Robolectric.buildActivity(GarmedexMainActivity.class).setup().get();
        ChatUser user = ChatItemRegistry.chatItems.get(0);
        chats().edit().putStringSet(user.name, new HashSet<>(Arrays.asList("RECEIVER|2000|second", "SENDER|1000|first")))
                .putString(user.name + "_lastMessage", "2000|second|false").commit();
        activity.updateUnreadBadge();
        assertTrue(activity.badgeDrawable.isVisible());

        ChatFragment chat = open(activity, user);
        assertEquals(2, chat.messageList.getChildCount());
        assertEquals("first", text(chat, 0));
        assertEquals("second", text(chat, 1));
        assertEquals("2000|second|true", chats().getString(user.name + "_lastMessage", null));
        assertFalse(activity.badgeDrawable.isVisible());

        chat.messageInput.setText("hello there");
        assertEquals("Hello there", chat.messageInput.getText().toString());
        assertEquals(View.VISIBLE, chat.scrollDownButton.getVisibility());
        chat.scrollDownButton.performClick();
        assertEquals(3, chat.messageList.getChildCount());
        assertEquals("Hello there", text(chat, 2));
        assertEquals("", chat.messageInput.getText().toString());
        assertEquals(3, chats().getStringSet(user.name, null).size());
        assertTrue(chats().getString(user.name + "_lastMessage", "").endsWith("|Hello there|true"));

        chat.messageInput.setText("   ");
        chat.scrollDownButton.performClick();
        assertEquals(3, chats().getStringSet(user.name, null).size());

        chat.mView.findViewById(R.id.chatBack).performClick();
        assertNull(activity.mFragments.getSupportFragmentManager().B(R.id.fragment_container_secondary));
    }

    @Test
    public void tabsSwapFragmentsAndTheTopBar() {
        GarmedexMainActivity activity = Robolectric.buildActivity(GarmedexMainActivity.class).setup().get();
        int[] tabs = {R.id.menu_grid, R.id.menu_chats, R.id.menu_profile, R.id.menu_random};
        Class<?>[] shown = {GridFragment.class, ChatsFragment.class, ProfileFragment.class, RandomChatFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(shown[i], activity.mFragments.getSupportFragmentManager().B(R.id.fragment_container).getClass());
            boolean profile = tabs[i] == R.id.menu_profile;
            assertEquals(profile ? View.GONE : View.VISIBLE, activity.findViewById(R.id.logo_icon).getVisibility());
            assertEquals(profile ? View.VISIBLE : View.GONE, activity.findViewById(R.id.settings_button).getVisibility());
        }
    }

    @Test
    public void inAppMessagesArriveOnlyWhileTheMainScreenIsResumed() {
        ActivityController<GarmedexMainActivity> controller = Robolectric.buildActivity(GarmedexMainActivity.class).setup();
        assertTrue(AppState.isActive(controller.get()));
        // The first message comes 30 to 60 s after resuming, the next one at least 30 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59999));
        assertEquals(1, chats().getStringSet("AutoMessages", new HashSet<>()).size());
        controller.pause();
        assertFalse(AppState.isActive(controller.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(1, chats().getStringSet("AutoMessages", new HashSet<>()).size());
    }
}

/*
 * Drives the main activity's message timers by moving the main looper's fake clock forward, then
 * learns what arrived from the "Chats" preferences. The "AutoMessages" set holds every canned text
 * already used. Each delivery also writes a user's lastMessage as time|text|false and adds a
 * matching RECEIVER entry to that user's set, and stored() cross-checks the two. Static lists are
 * emptied before each build, so canned texts and shuffled chats do not carry over between tests.
 * Helpers mark texts as sent and give users chats, so the tests can check that each text goes out
 * once and only to a user without a chat.
 */
package com.garmedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.chat.ChatFragment;
import app.chat.ChatItemRegistry;
import app.chat.ChatUser;
import app.chat.MessageBannerFragment;
import automessages.AutoMessageSettings;
import workmanager.WorkManager;

/** In-app messages, background messages and the canned-message choice of both. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Kept so tests can pause and resume the same activity instance, which starts and stops the
     * timers and background work.
     */
    private ActivityController<GarmedexMainActivity> controller;
    private GarmedexMainActivity activity;
    private FragmentManager fm;
    private SharedPreferences chats;
    /**
     * Set by stored() to the text of the latest delivery, so banner assertions can compare against
     * it.
     */
    private String message;

    @Before
    public void start() {
        ChatItemRegistry.shuffledChats.clear();
        AutoMessageSettings.messages = null;
        GarmedexBackgroundMessageWorker.autoMessages = null;
        chats = RuntimeEnvironment.getApplication().getSharedPreferences("Chats", 0);
        controller = Robolectric.buildActivity(GarmedexMainActivity.class).setup();
        activity = controller.get();
        fm = activity.mFragments.getSupportFragmentManager();
    }

    private static void idle(long ms) {
        // idleFor advances the fake clock and runs every task due within the span, so minute-long
        // delays pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Set<String> sent() {
        // A copy, because stored() removes from it and the set returned by SharedPreferences must
        // not be changed.
        return new HashSet<>(chats.getStringSet("AutoMessages", new HashSet<>()));
    }

    /** The one text sent since `before`, stored as an unread message of a user; returns that user. */
    private ChatUser stored(Set<String> before) {
        Set<String> now = sent();
        // Sent texts are only ever added, so the new set must contain the old one. Exactly one
        // extra element means exactly one delivery.
        assertTrue(now.containsAll(before));
        now.removeAll(before);
        assertEquals(1, now.size());
        message = now.iterator().next();
        for (ChatUser user : ChatItemRegistry.chatItems) {
            String last = chats.getString(user.name + "_lastMessage", "");
            // The text with |false at the end marks the user whose unread last message it is. The
            // time is everything before the first '|', so "2000|yo|false" gives "2000".
            if (last.endsWith("|" + message + "|false")) {
                String time = last.substring(0, last.indexOf('|'));
                assertTrue(chats.getStringSet(user.name, null).contains("RECEIVER|" + time + "|" + message));
                return user;
            }
        }
        // No user holds the text as an unread last message, so the test fails and reports the
        // text.
        throw new AssertionError(message);
    }

    /** Idles in 100 ms steps until the next in-app message (at most 60 s). */
    private ChatUser arrive() {
        Set<String> before = sent();
        // 600 steps of 100 ms cap the wait at 60 s, the top of the first-message delay. The loop
        // stops on the step in which the sent set changes.
        for (int i = 0; i < 600 && sent().equals(before); i++) {
            idle(100);
        }
        return stored(before);
    }

    private MessageBannerFragment banner() {
        return (MessageBannerFragment) fm.findFragmentById(R.id.banner_container);
    }

    private static void touch(View view, int action, float y) {
        // The arguments are downTime, eventTime, action, x, y and metaState. x stays at 10, so
        // only the vertical position varies.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    /** The first message comes 30 to 60 s after resuming; its banner opens its chat; none while a chat is open. */
    @Test
    public void inAppMessageShowsABannerThatOpensItsChat() {
        // 29.9 s is just under the 30 s minimum, so nothing may have gone out yet.
        idle(29900);
        assertTrue(sent().isEmpty());
        ChatUser user = arrive();
        assertTrue(activity.badgeDrawable.isVisible());
        View view = banner().mView;
        assertEquals(user.name, ((TextView) view.findViewById(R.id.banner_name)).getText().toString());
        assertEquals(message, ((TextView) view.findViewById(R.id.banner_message)).getText().toString());
        assertEquals(1, shadowOf(view).getAnimations().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_container).getVisibility());
        view.performClick();
        idle(300);
        assertNull(banner());
        // Clicking the banner opens that user's chat in the secondary container, and the badge
        // goes off while it shows.
        assertEquals(user.name, ((ChatFragment) fm.findFragmentById(R.id.fragment_container_secondary)).user.name);
        assertFalse(activity.badgeDrawable.isVisible());

        // That chat is still open, so the next message is stored with no banner, yet the badge
        // returns for it.
        arrive();
        assertNull(banner());
        assertTrue(activity.badgeDrawable.isVisible());
    }

    /** The banner goes on a swipe up and by itself after 5 s; none over the chats tab, whose list updates; none while paused. */
    @Test
    public void bannerLeavesOnSwipeAndAfterFiveSecondsAndSkipsTheChatsTab() {
        arrive();
        View handle = banner().mView.findViewById(R.id.banner_handle);
        touch(handle, MotionEvent.ACTION_DOWN, 100);
        touch(handle, MotionEvent.ACTION_MOVE, 60);
        // A move from y 100 to 60 shifts the banner by the same −40 px, so it follows the finger
        // one to one.
        assertEquals(-40f, banner().mView.getTranslationY(), 0f);
        // Releasing far above the start dismisses the banner, and 300 ms lets the removal finish.
        touch(handle, MotionEvent.ACTION_UP, -1000);
        idle(300);
        assertNull(banner());

        arrive();
        // arrive() returns within 100 ms of the banner showing, so at 4.5 s it is still there and
        // one more second passes the 5 s limit.
        idle(4500);
        assertNotNull(banner());
        idle(1000);
        assertNull(banner());

        activity.findViewById(R.id.menu_chats).performClick();
        ChatUser user = arrive();
        assertNull(banner());
        RecyclerView list = activity.findViewById(R.id.chats_list);
        // The three deliveries so far went to three different users, one row each, and the latest
        // sender is the first row.
        assertEquals(3, list.holders.size());
        assertEquals(user.name, ((TextView) list.holders.get(0).itemView.findViewById(R.id.title_text)).getText().toString());

        controller.pause();
        Set<String> before = sent();
        // Two minutes while paused covers the 30 to 60 s delay twice, so an unchanged set shows
        // the in-app timer stops on pause.
        idle(120000);
        assertEquals(before, sent());
    }

    /** Background messages: leaving enqueues the 15-min work; a run stores a message and a notification opening the app; returning cancels it. */
    @Test
    public void backgroundWorkStoresNotifiesAndIsCancelledOnReturn() {
        // Granted up front, so the background run is allowed to post a notification.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        controller.pause();
        WorkManager work = WorkManager.getInstance(activity);
        assertEquals(900000L, work.uniqueWork.get("GarmedexPeriodicWork").intervalDuration);
        Set<String> before = sent();
        // One millisecond short of the 15-minute interval nothing runs, and the last millisecond
        // triggers the work.
        idle(899999);
        assertEquals(before, sent());
        idle(1);
        ChatUser user = stored(before);
        List<Notification> posted = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(activity.getString(R.string.notification_text, user.name),
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's intent targets the splash, so tapping it goes through the launcher
        // flow.
        assertEquals(GarmedexSplashActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        controller.resume();
        assertTrue(work.uniqueWork.isEmpty());
    }

    /** Marks all canned texts but two sent and gives each user a chat. */
    private void sentAllButTwo(List<ChatUser> users) {
        List<String> texts = AutoMessageSettings.messages;
        // subList(2, size) leaves exactly the first two texts unsent, so with 10 texts 8 are
        // marked sent. Every user also gets a read chat, so no user is free.
        SharedPreferences.Editor edit = chats.edit().putStringSet("AutoMessages", new HashSet<>(texts.subList(2, texts.size())));
        for (ChatUser user : users) {
            edit.putString(user.name + "_lastMessage", "1|old|true");
        }
        edit.commit();
    }

    /** Deletes the chats of three users again; returns their names. */
    private Set<String> freeThree(List<ChatUser> users) {
        // Still size−2 sent after the wait shows that nothing goes out while every user has a
        // chat.
        assertEquals(AutoMessageSettings.messages.size() - 2, sent().size());
        Set<String> names = new HashSet<>();
        for (ChatUser user : users.subList(0, 3)) {
            chats.edit().remove(user.name + "_lastMessage").commit();
            names.add(user.name);
        }
        return names;
    }

    /** The two texts left went to two of the three free users, none to the third. */
    private void twoOfThree(Set<String> free, Set<String> got) {
        // Every text is now in the sent set, the two deliveries went to free users, and the third
        // free user still has no chat.
        assertEquals(new HashSet<>(AutoMessageSettings.messages), sent());
        assertEquals(2, got.size());
        assertTrue(free.containsAll(got));
        free.removeAll(got);
        assertFalse(chats.contains(free.iterator().next() + "_lastMessage"));
    }

    /** Kind 21 skips sent texts and users with a chat, waits while no user is free, and stops when no text is left. */
    @Test
    public void inAppTextsGoOnceToUsersWithoutAChatThenStop() {
        List<ChatUser> users = new ArrayList<>(ChatItemRegistry.shuffledChats);
        sentAllButTwo(users);
        // Two minutes with no free user must send nothing. freeThree then checks this.
        idle(120000);
        Set<String> free = freeThree(users);
        // Each arrive() waits for one delivery. Collecting the names in a set means a size of 2
        // proves two different users.
        Set<String> got = new HashSet<>(Arrays.asList(arrive().name, arrive().name));
        idle(120000);
        twoOfThree(free, got);
        // With no text left, the scheduler stops instead of waiting forever.
        assertFalse(activity.messageScheduler.running);
    }

    /** The worker skips sent texts and users with a chat, notifies only when allowed; nothing is enqueued once all are sent. */
    @Test
    public void backgroundTextsGoOnceToUsersWithoutAChat() {
        sentAllButTwo(ChatItemRegistry.chatItems);
        controller.pause();
        // The first 15-minute run finds no free user and stores nothing.
        idle(900000);
        Set<String> free = freeThree(ChatItemRegistry.chatItems);
        Set<String> got = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            Set<String> before = sent();
            idle(900000);
            got.add(stored(before).name);
        }
        idle(900000);
        twoOfThree(free, got);
        // The notification permission is never granted here, so the runs store messages but post
        // nothing.
        assertTrue(shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        // Resuming cancels the work and pausing again must not enqueue it, because every text is
        // sent.
        controller.resume().pause();
        assertTrue(WorkManager.getInstance(activity).uniqueWork.isEmpty());
    }
}

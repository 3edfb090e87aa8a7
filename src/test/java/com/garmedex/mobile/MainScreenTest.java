/*
 * Builds the main activity with setup(), which runs it through create, start and resume. The tests
 * then check the "Garmedex" and "Chats" shared preferences that the activity writes at start and
 * reads again on resume. Each test runs in a fresh Robolectric application, so the preferences
 * start empty. The chat registry is loaded first, because the tests look up chat users and their
 * names in it. Permission answers are fed in by hand through onRequestPermissionsResult, and the
 * test then reads what got stored.
 */
package com.garmedex.mobile;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import app.chat.ChatItemRegistry;
import app.chat.SubscriptionDialogFragment;

/** The main screen, beyond the tab swaps of ChatTest, and the notification permission. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void users() {
        // Runs before every test, so the registry is loaded with the application context before
        // any activity is built or chatItems is indexed.
        ChatItemRegistry.loadIcons(RuntimeEnvironment.getApplication());
    }

    private static SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE. The first test relies on these preferences having no keys before
        // the activity starts.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static GarmedexMainActivity start() {
        return Robolectric.buildActivity(GarmedexMainActivity.class).setup().get();
    }

    private static SubscriptionDialogFragment plans(GarmedexMainActivity activity) {
        // The plans sheet is added by a transaction during start, so pending main-looper tasks are
        // run before the lookup, or it could still be missing.
        shadowOf(Looper.getMainLooper()).idle();
        return (SubscriptionDialogFragment) activity.mFragments.getSupportFragmentManager().findFragmentByTag("GarmedexSubscription");
    }

    /** First start: the flag is stored, the ad area shows, the plans sheet is offered, the review fails quietly. */
    @Test
    public void firstStartStoresTheFlagShowsAdOffersPlansAndSkipsReview() {
        assertFalse(prefs("Garmedex").contains("HasUserEnteredBefore"));
        GarmedexMainActivity activity = start();
        assertTrue(prefs("Garmedex").getBoolean("HasUserEnteredBefore", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(plans(activity).mDialog.isShowing());
        assertNull(activity.reviewInfo);
        // Robolectric has no Play Store, so the review request fails. The failure shows only as a
        // PlayCore log line, and reviewInfo stays null.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains("Play Store app is either not installed")));
        assertFalse(activity.isFinishing());
    }

    /** The chats tab's dot follows the stored last messages at start and on every resume. */
    @Test
    public void chatsDotShowsWhileAnyLastMessageIsUnread() {
        String read = ChatItemRegistry.chatItems.get(0).name, unread = ChatItemRegistry.chatItems.get(1).name;
        // Last messages are stored as time|text|read. The first user's entry ends in true and the
        // second's in false, so one unread entry must be enough to show the dot.
        prefs("Chats").edit().putString(read + "_lastMessage", "1000|hi|true").putString(unread + "_lastMessage", "2000|yo|false").commit();
        ActivityController<GarmedexMainActivity> controller = Robolectric.buildActivity(GarmedexMainActivity.class).setup();
        assertTrue(controller.get().badgeDrawable.isVisible());
        // The flag is flipped between pause and resume, so only the resume path can re-read the
        // preferences and hide the dot.
        controller.pause();
        prefs("Chats").edit().putString(unread + "_lastMessage", "2000|yo|true").commit();
        controller.resume();
        assertFalse(controller.get().badgeDrawable.isVisible());
    }

    /** Android 13+: the chats tab asks once; a grant is stored and the tab does not ask again. */
    @Test
    public void chatsTabAsksForNotificationsOnce() {
        GarmedexMainActivity activity = start();
        activity.findViewById(R.id.menu_chats).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {POST_NOTIFICATIONS}, request.requestedPermissions);
        // Grant result 0 is PERMISSION_GRANTED. It is passed back under the same request code 1
        // that was recorded.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {0});
        assertTrue(prefs("Garmedex").getBoolean("NotificationPermissionRequested", false));
        activity.findViewById(R.id.menu_random).performClick();
        activity.findViewById(R.id.menu_chats).performClick();
        // assertSame means the last recorded request is still the very same object, so the tab
        // switch away and back raised no new request.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    /** A denial is stored as false; an already granted permission is stored as true without asking. */
    @Test
    public void notificationAnswerIsStored() {
        GarmedexMainActivity activity = start();
        activity.findViewById(R.id.menu_chats).performClick();
        // -1 is PERMISSION_DENIED. The key must exist and read false even when true is the
        // default, which shows the denial itself was written.
        activity.onRequestPermissionsResult(1, new String[] {POST_NOTIFICATIONS}, new int[] {-1});
        assertTrue(prefs("Garmedex").contains("NotificationPermissionRequested"));
        assertFalse(prefs("Garmedex").getBoolean("NotificationPermissionRequested", true));
        // The stored false from the denial does not block the next activity. With the permission
        // already granted it asks nothing and overwrites the flag with true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS);
        GarmedexMainActivity again = start();
        again.findViewById(R.id.menu_chats).performClick();
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertTrue(prefs("Garmedex").getBoolean("NotificationPermissionRequested", false));
    }
}

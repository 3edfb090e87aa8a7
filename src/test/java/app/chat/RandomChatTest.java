/*
 * Robolectric tests for the random-user screen shown in the main container at start, the call
 * screen in the secondary chat container, and the report sheet. Setup clears the static shuffled
 * pool, builds the main activity and dismisses the plans sheet it shows at start. sheet(tag) idles
 * the main looper first so pending sheet transactions are done, and returns null once a sheet is
 * gone. Timed behaviour is checked by advancing the paused main looper's clock with idleFor,
 * stepping right up to each delay read from resources.
 */
package app.chat;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import sheet.SheetDialogFragment;

/** The random-user screen, the call screen and the report sheet. */
@RunWith(RobolectricTestRunner.class)
public class RandomChatTest {
    private GarmedexMainActivity activity;
    private FragmentManager fm;

    /** The main screen on the random tab, with the plans sheet it offers at start closed. */
    @Before
    public void start() {
        ChatItemRegistry.shuffledChats.clear();
        activity = Robolectric.buildActivity(GarmedexMainActivity.class).setup().get();
        fm = activity.mFragments.getSupportFragmentManager();
        ((SheetDialogFragment) fm.findFragmentByTag("GarmedexSubscription")).dismiss();
    }

    /**
     * The random screen is the fragment in the main container right after setup.
     */
    private RandomChatFragment random() {
        return (RandomChatFragment) fm.findFragmentById(R.id.fragment_container);
    }

    private CallFragment call() {
        return (CallFragment) fm.findFragmentById(R.id.chat_secondary_fragment);
    }

    /**
     * Idles first so a sheet just added or dismissed has settled; null lets callers assert that a
     * sheet has closed.
     */
    private View sheet(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        SheetDialogFragment sheet = (SheetDialogFragment) fm.findFragmentByTag(tag);
        return sheet == null ? null : sheet.mView;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due within it.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String label(ChatUser user) {
        return user.name + ", " + user.details;
    }

    /** Clicks Done on a report sheet after Report now, which shows the thanks view. */
    private void reportNow() {
        View sheet = sheet("GarmedexReports");
        sheet.findViewById(R.id.report_now_button).performClick();
        assertEquals(View.GONE, sheet.findViewById(R.id.reportMainView).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.reportThanksView).getVisibility());
        sheet.findViewById(R.id.ok_button).performClick();
        assertNull(sheet("GarmedexReports"));
    }

    @Test
    public void showsUserSkipsAndOpensTheChat() {
        RandomChatFragment random = random();
        ChatUser first = random.currentUser;
        assertEquals(label(first), text(random.nameLabel));
        assertEquals(first.photo, shadowOf(random.avatarView.getDrawable()).getCreatedFromResId());
        click(R.id.skipButton);
        // Names are compared because the pool holds each user once, so a skip cannot redraw the
        // current user before a refill.
        assertNotEquals(first.name, random.currentUser.name);
        assertEquals(label(random.currentUser), text(random.nameLabel));
        // Back opens the chat for the user on screen, in the secondary container.
        click(R.id.backButton);
        ChatFragment chat = (ChatFragment) fm.findFragmentById(R.id.fragment_container_secondary);
        assertEquals(label(random.currentUser), text(chat.mView.findViewById(R.id.chatName)));
    }

    @Test
    public void drawsEveryUserOnceThenRefills() {
        // Every registry user must appear once: the loop draws all the rest, and a failed add on
        // the set marks a repeat.
        int all = ChatItemRegistry.chatItems.size();
        Set<String> seen = new HashSet<>();
        seen.add(random().currentUser.name);
        for (int i = 1; i < all; i++) {
            click(R.id.skipButton);
            assertTrue(seen.add(random().currentUser.name));
        }
        // The pool is empty after all users are seen, so the first draw also took its user out of
        // the pool.
        assertTrue(ChatItemRegistry.shuffledChats.isEmpty());
        // The next skip refills the pool with every user and draws one; with 10 users the pool
        // holds 9 afterwards.
        click(R.id.skipButton);
        assertEquals(all - 1, ChatItemRegistry.shuffledChats.size());
    }

    /** Report waits for button_enabled_delay; the sheet's reasons lead to thanks; Done shows the next user. */
    @Test
    public void reportSheetWithReasonShowsTheNextUser() {
        View button = activity.findViewById(R.id.reportButton);
        int delay = activity.getResources().getInteger(R.integer.button_enabled_delay);
        // The button starts disabled and turns on once the delay has run.
        assertFalse(button.isEnabled());
        idle(delay);
        assertTrue(button.isEnabled());
        // A skip at time t disables the button and restarts the timer: at t+delay-1 it is still
        // off and one millisecond later it is on, so the delay counts from the skip, not from the
        // first arming.
        long posted = SystemClock.uptimeMillis();
        click(R.id.skipButton);
        idle(posted + delay - 1 - SystemClock.uptimeMillis());
        assertFalse(button.isEnabled());
        idle(1);
        assertTrue(button.isEnabled());
        ChatUser user = random().currentUser;
        button.performClick();
        View sheet = sheet("GarmedexReports");
        // Choosing any reason swaps in the reason list; picking one of its entries goes straight
        // to the thanks view.
        sheet.findViewById(R.id.reportChooseAnyReason).performClick();
        assertEquals(View.GONE, sheet.findViewById(R.id.reportMainView).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.reportReasonView).getVisibility());
        sheet.findViewById(R.id.reason_3).performClick();
        assertEquals(View.GONE, sheet.findViewById(R.id.reportReasonView).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.reportThanksView).getVisibility());
        // Done closes the sheet and draws a new user, whose own delay leaves the button disabled
        // again.
        sheet.findViewById(R.id.ok_button).performClick();
        assertNull(sheet("GarmedexReports"));
        assertNotEquals(user.name, random().currentUser.name);
        assertFalse(button.isEnabled());
    }

    /** A report from the chat closes the chat and moves the random screen on. */
    @Test
    public void reportFromTheChatClosesItAndMovesOn() {
        ChatUser user = random().currentUser;
        click(R.id.backButton);
        // The report button here belongs to the chat opened by Back.
        click(R.id.chatReport);
        reportNow();
        assertNull(fm.findFragmentById(R.id.fragment_container_secondary));
        assertNotEquals(user.name, random().currentUser.name);
    }

    /** Video asks for camera and microphone; granted, the first call is free, the next one meets the plans sheet. */
    @Test
    public void videoCallAsksThenOpensFreeFirstCallAndGatesTheNext() {
        click(R.id.videoCallButton);
        // Video asks for both permissions in one request; no call opens until the result arrives.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {CAMERA, RECORD_AUDIO}, request.requestedPermissions);
        assertNull(call());
        // The shadow application must hold the permissions too; 0 in the results is
        // PERMISSION_GRANTED.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, 0});
        CallFragment call = call();
        assertEquals(random().currentUser.name, text(call.nameView));
        // The free first call opens in the incoming state, titled with the current user's name.
        assertEquals(activity.getString(R.string.fragment_calls_incoming), text(call.statusView));
        click(R.id.fragmentCallSkip);
        assertNull(call());
        // With the free call spent, the audio call opens no call and shows the plans sheet
        // instead.
        click(R.id.audioCallButton);
        assertNull(call());
        assertNotNull(sheet("GarmedexSubscription"));
    }

    @Test
    public void audioCallAsksForTheMicrophoneAndADenialOpensNothing() {
        // Audio asks only for the microphone; -1 is PERMISSION_DENIED, and the shadow application
        // is granted nothing here.
        click(R.id.audioCallButton);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {RECORD_AUDIO}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
        assertNull(call());
    }

    @Test
    public void offlineEveryButtonShowsTheNoConnectionSheet() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Permissions are granted so that the call buttons can be stopped only by the missing
        // network.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO);
        ChatUser user = random().currentUser;
        for (int id : new int[] {R.id.skipButton, R.id.reportButton, R.id.backButton, R.id.audioCallButton, R.id.videoCallButton}) {
            click(id);
            // Each button must show the no-connection sheet; its OK closes it before the next
            // button is tried.
            sheet("GarmedexConnections").findViewById(R.id.ok_button).performClick();
            assertNull(sheet("GarmedexConnections"));
        }
        // The very same user object is still shown, so the offline skip drew nothing.
        assertSame(user, random().currentUser);
        assertNull(fm.findFragmentByTag("GarmedexReports"));
        assertNull(fm.findFragmentById(R.id.fragment_container_secondary));
        assertNull(call());
    }

    /** Outgoing audio call: rings, shows "call ended" between the two limits, closes 5 s later. */
    @Test
    public void callRingsEndsAndCloses() {
        // The MediaPlayer shadow needs media info for a data source before the ringtone can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        shadowOf(activity.getApplication()).grantPermissions(RECORD_AUDIO);
        // The click is bracketed by two clock readings, so the ring's start lies between them.
        long before = SystemClock.uptimeMillis();
        click(R.id.audioCallButton);
        long after = SystemClock.uptimeMillis();
        CallFragment call = call();
        ChatUser user = random().currentUser;
        assertEquals(user.name, text(call.nameView));
        assertEquals(user.photo, shadowOf(call.avatarView.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.fragment_calls_outgoing), text(call.statusView));
        assertTrue(call.ringtonePlayer.isPlaying());
        int min = activity.getResources().getInteger(R.integer.min_ringtone_duration_milliseconds);
        int max = activity.getResources().getInteger(R.integer.max_ringtone_duration_milliseconds);
        // Steps one millisecond at a time until the ended status shows or max has passed since the
        // click.
        while (SystemClock.uptimeMillis() <= after + max && !text(call.statusView).equals(activity.getString(R.string.fragment_calls_call_ended))) {
            idle(1);
        }
        // The call ended no sooner than min after the click began and sooner than max after it
        // returned.
        assertTrue(SystemClock.uptimeMillis() - before >= min && SystemClock.uptimeMillis() - after < max);
        // Ending released the ringtone player and cleared its field.
        assertNull(call.ringtonePlayer);
        // The ended screen stays for 4999 ms and is removed at the 5000th.
        idle(4999);
        assertSame(call, call());
        idle(1);
        assertNull(call());
    }

    /** The call screen's close button reports the user; Done ends the call. */
    @Test
    public void callCloseButtonReportsAndEndsTheCall() {
        shadowOf(activity.getApplication()).grantPermissions(RECORD_AUDIO);
        click(R.id.audioCallButton);
        // The close button opens the report sheet rather than ending the call directly; Done on
        // that sheet also removes the call screen.
        click(R.id.callCloseButton);
        reportNow();
        assertNull(call());
    }
}

/*
 * Robolectric tests that show a bottom tab by clicking its menu item and read rows straight from
 * the RecyclerView's bound holders. Each test clears the static shuffled-chat pool and builds a
 * fresh activity. The chats test seeds last-message entries in the "Chats" preferences and pauses
 * and resumes so the tab reloads them. It then opens a row with the network removed and restored,
 * and the grid test matches card captions against the pool.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.mobile.GarmedexMainActivity;
import com.garmedex.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

/** The chats tab and the grid tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatsListTest {
    private ActivityController<GarmedexMainActivity> controller;
    private GarmedexMainActivity activity;
    private FragmentManager fm;

    @Before
    public void start() {
        // The pool is a static field, so without this it would carry users drawn or left by an
        // earlier test in the same JVM.
        ChatItemRegistry.shuffledChats.clear();
        controller = Robolectric.buildActivity(GarmedexMainActivity.class).setup();
        activity = controller.get();
        fm = activity.mFragments.getSupportFragmentManager();
    }

    /**
     * Clicks the bottom-menu item first, then looks up the list, so the returned view is the one
     * in the tab just shown.
     */
    private RecyclerView tab(int tab, int list) {
        activity.findViewById(tab).performClick();
        return activity.findViewById(list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private ChatFragment chat() {
        return (ChatFragment) fm.findFragmentById(R.id.fragment_container_secondary);
    }

    /** Rows newest first with message, time ("HH:mm" today, "dd/MM/yyyy" other days and years) and unread dot. */
    @Test
    public void chatsTabListsStoredChatsNewestFirstAndOpensThem() {
        RecyclerView list = tab(R.id.menu_chats, R.id.chats_list);
        // No last message is stored yet, so the empty image shows and the list is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chats_empty_image).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        ChatUser today = ChatItemRegistry.chatItems.get(1), lastYear = ChatItemRegistry.chatItems.get(2);
        ChatUser old = ChatItemRegistry.chatItems.get(3);
        // Today at 00:01, which prints as "00:01" and stays today whatever hour the test runs.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.MINUTE, 1);
        long todayTime = time.getTimeInMillis();
        // Same day of year one year back, so this entry differs from today only by its year and
        // must still take the full date form.
        time.set(Calendar.YEAR, time.get(Calendar.YEAR) - 1);
        time.set(Calendar.DAY_OF_YEAR, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        // Entries are "millis|message|flag", written oldest first so the sorting is really
        // exercised; only the row whose flag is false is expected to show the unread dot.
        activity.getSharedPreferences("Chats", 0).edit()
                .putString(old.name + "_lastMessage", new GregorianCalendar(2020, 0, 2, 9, 30).getTimeInMillis() + "|Bye|true")
                .putString(today.name + "_lastMessage", todayTime + "|Hi|false")
                .putString(lastYear.name + "_lastMessage", time.getTimeInMillis() + "|Hello|true").commit();
        // Pausing and resuming makes the tab read the preferences again; the list reference taken
        // earlier is still the view being checked.
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.chats_empty_image).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // One row per seeded user; users with no stored message are not listed.
        assertEquals(3, list.holders.size());
        // Expected order is newest first; the last-year date is formatted from the same calendar,
        // so its day and month match what was stored.
        String[][] rows = {{today.name, "Hi", "00:01"},
                {lastYear.name, "Hello", String.format("%1$td/%1$tm/%1$tY", time)}, {old.name, "Bye", "02/01/2020"}};
        for (int i = 0; i < 3; i++) {
            View row = list.holders.get(i).itemView;
            assertEquals(rows[i][0], text(row, R.id.title_text));
            assertEquals(rows[i][1], text(row, R.id.last_message));
            assertEquals(rows[i][2], text(row, R.id.time_text));
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.unread_dot).getVisibility());
        }

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, the click must show the no-connection sheet instead of a chat; idling lets that
        // sheet's transaction commit before the tag lookup.
        list.holders.get(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fm.findFragmentByTag("GarmedexConnections"));
        assertNull(chat());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Online again, the chat is checked without idling, so the click must show it at once.
        list.holders.get(0).itemView.performClick();
        assertEquals(today.name, chat().user.name);
    }

    /** The grid copies ChatItemRegistry.shuffledChats (less the users the random tab drew): one card each. */
    @Test
    public void gridShowsEachListedUserAsACardThatOpensItsChat() {
        RecyclerView grid = tab(R.id.menu_grid, R.id.grid_list);
        Set<String> listed = new HashSet<>(), cards = new HashSet<>();
        for (ChatUser user : ChatItemRegistry.shuffledChats) {
            listed.add(user.name + ", " + user.details);
        }
        for (int i = 0; i < grid.holders.size(); i++) {
            cards.add(text(grid.holders.get(i).itemView, R.id.card_caption));
        }
        // The count check catches a duplicate card that the set comparison below would collapse.
        assertEquals(ChatItemRegistry.shuffledChats.size(), grid.holders.size());
        assertEquals(listed, cards);
        View card = grid.holders.get(0).itemView;
        card.performClick();
        // The opened chat's header repeats the card caption, and the card's avatar was created
        // from that chat user's photo resource.
        assertEquals(text(card, R.id.card_caption), text(chat().mView, R.id.chatName));
        assertEquals(chat().user.photo, shadowOf(((ImageView) card.findViewById(R.id.avatar)).getDrawable()).getCreatedFromResId());
    }
}

package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.garmedex.mobile.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sorting.EntryComparator;

/**
 * Static chat lists built from resources. Both lists hold separate ChatUser instances for the same
 * entries.
 */
public abstract class ChatItemRegistry {

    // Randomized list of chats
    public static final ArrayList<ChatUser> shuffledChats = new ArrayList<>();

    // Registry for all listed Chats
    public static final ArrayList<ChatUser> chatItems = new ArrayList<>();

    // Clear, set and shuffle chat items
    @SuppressLint("DiscouragedApi")
    public static void loadIcons(Context ctx) {
        // Load user names and statuses
        String[] usernames = ctx.getResources().getStringArray(R.array.names_list);
        int[] userStatuses = ctx.getResources().getIntArray(R.array.status_list);

        // Fill the shuffled chats
        Field[] icons = R.mipmap.class.getFields();
        // getFields() returns no set order: sort by name, the order aapt gives the ids, so that
        // each name keeps its own avatar.
        Arrays.sort(icons, Comparator.comparing(Field::getName));
        shuffledChats.clear();

        // Add all icons present in usernames
        for (int c = 0; c < icons.length; c++) {
            // Only indexes present in usernames and statuses
            if (c < usernames.length && c < userStatuses.length) {
                try {
                    String iconName = usernames[c];
                    int iconStatus = userStatuses[c];
                    int resourceId = icons[c].getInt(null);
                    ChatUser chatItem = new ChatUser(iconName, iconStatus, resourceId);
                    // An entry whose field cannot be read is printed and skipped. The lists then
                    // hold fewer items, but indexes stay paired.
                    shuffledChats.add(chatItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Shuffle chat arrays
        Collections.shuffle(shuffledChats);

        // Fill the chats in resource order
        chatItems.clear();

        // Add all icons present in usernames
        for (int c = 0; c < icons.length; c++) {
            // Only indexes present in usernames and statuses
            if (c < usernames.length && c < userStatuses.length) {
                try {
                    String iconName = usernames[c];
                    int iconStatus = userStatuses[c];
                    int resourceId = icons[c].getInt(null);
                    ChatUser chatItem = new ChatUser(iconName, iconStatus, resourceId);
                    chatItems.add(chatItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns only chats that have a saved last message, ordered by EntryComparator(3). With no
     * saved messages the list is empty.
     */
    public static ArrayList<ChatUser> loadRecentChats(Context context) {
        ArrayList<ChatUser> sortedChats = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences("Chats", Context.MODE_PRIVATE);

        // Collect the time of the last message of each chat
        HashMap<String, Long> unsortedMap = new HashMap<>();
        for (ChatUser chatUser : ChatItemRegistry.chatItems) {
            String key = chatUser.name + "_lastMessage";
            if (prefs.contains(key)) {
                String message = prefs.getString(key, "Message");
                // The stored value must start with a number followed by '|', for example
                // "1700000000000|hi". Otherwise parseLong throws and the whole load fails.
                String[] messageData = message.split("\\|");
                long messageTime = Long.parseLong(messageData[0]);
                // Users with the same name share one map entry, and the later time wins.
                unsortedMap.put(chatUser.name, messageTime);
            }
        }

        // Sort chats by time
        List<Map.Entry<String, Long>> unsortedList = new ArrayList<>(unsortedMap.entrySet());
        Collections.sort(unsortedList, new EntryComparator(3));

        // Find sorted chat
        for (Map.Entry<String, Long> entry : unsortedList) {
            for (ChatUser chatUser : ChatItemRegistry.chatItems) {
                if (chatUser.name.equals(entry.getKey())) {
                    sortedChats.add(chatUser);
                    // The first user with a matching name is used, so duplicate names show only
                    // once.
                    break;
                }
            }
        }

        return sortedChats;
    }

}

/*
 * Counts the canned messages not yet recorded in the "AutoMessages" set of the Chats preferences.
 */
package automessages;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

/** The canned incoming messages (R.array.auto_responses) and how many are still unsent. */
public final class AutoMessageSettings {
    public static ArrayList<String> messages;

    public static int getActiveCount(Context context) {
        // A copy is filtered, so the shared list is left intact; removeAll drops every copy of a
        // sent text. messages must be set first, or the copy throws.
        ArrayList<String> unsent = new ArrayList<>(messages);
        unsent.removeAll(context.getSharedPreferences("Chats", Context.MODE_PRIVATE).getStringSet("AutoMessages", new HashSet<>()));
        return unsent.size();
    }
}

// Stand-in for Play Core's logger: formats messages and logs them under the "PlayCore" tag.
package androidx.emoji2.text;

import android.util.Log;

import java.util.Locale;

public class s_2 {
    // The prefix of every message.
    public final String q;

    public s_2(String q) {
        this.q = q;
    }

    public static String j(String prefix, String format, Object[] args) {
        return prefix + " : " + (args.length == 0 ? format : String.format(Locale.US, format, args));
    }

    // Error level.
    public void c(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", j(this.q, format, args));
        }
    }

    // Info level.
    public void e(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", j(this.q, format, args));
        }
    }
}

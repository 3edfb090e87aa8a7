/*
 * init must run before prefs is read; each call replaces the static wrapper and starts AppState
 * watching. gson() hands out one shared Gson.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import prefs.AppState;

/** The app's "Garmedex" preferences file and its JSON serialiser. */
public final class AppStorage {
    public static AppStorage prefs;
    static final Gson GSON = new Gson();
    public final SharedPreferences preferences;

    public AppStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void init(Context context) {
        prefs = new AppStorage(context.getSharedPreferences("Garmedex", Context.MODE_PRIVATE));
        AppState.watch(context);
    }

    public static Gson gson() {
        return GSON;
    }

    public final void putBoolean(String key, boolean value) {
        // apply saves in the background, but readers see the new value at once.
        this.preferences.edit().putBoolean(key, value).apply();
    }
}

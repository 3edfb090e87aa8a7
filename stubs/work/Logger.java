// Stand-in for AndroidX WorkManager's Logger: logs through android.util.Log from a minimum level.
package work;

import android.util.Log;

public class Logger {
    public static final Logger INSTANCE = new Logger();
    public int level = Log.INFO;

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        if (this.level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void warning(String tag, String message) {
        if (this.level <= Log.WARN) {
            Log.w(tag, message);
        }
    }

    public void error(String tag, String message) {
        error(tag, message, null);
    }

    public void error(String tag, String message, Throwable e) {
        if (this.level <= Log.ERROR) {
            Log.e(tag, message, e);
        }
    }
}

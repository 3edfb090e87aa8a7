// Stand-in for the AdMob runtime: its clock and error reporter.
package ads.runtime;

import android.util.Log;

import java.time.Clock;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final Clock clock = Clock.systemUTC();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void report(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }
}

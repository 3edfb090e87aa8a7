// Stand-in for the AdMob metrics: records a timing on its tracker.
package ads.metrics;

import com.google.android.gms.internal.ads.to;

public final class Metrics {
    public static void recordTiming(to tracker, String name, long millis) {
        tracker.timings.put(name, millis);
    }
}

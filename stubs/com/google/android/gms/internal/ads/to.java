// Stand-in for an AdMob timing tracker: named timings in milliseconds.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public final class to {
    public final Map<String, Long> timings = new HashMap<>();
}

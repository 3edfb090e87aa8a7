// Stand-in for the AdMob flag registry: every flag keeps its default (off).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class y8 {
    public static final r8 ya = new r8(false);
    public static final r8 nb = new r8(false);

    public static void a(Context context) {
        // No flags are fetched here: the defaults above apply.
    }
}

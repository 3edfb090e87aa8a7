// Stand-in for the AdMob crash reporter: logs the reported error.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class ld {
    public static ld a(Context context) {
        return new ld();
    }

    public void c(String where, Throwable error) {
        Log.e("Ads", where, error);
    }
}

// Stand-in for the AdMob signal converter.
package com.google.android.gms.internal.ads;

public final class ux {
    public static VC Y2(Hn signal) {
        return new VC(signal);
    }
}

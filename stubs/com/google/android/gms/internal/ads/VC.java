// Stand-in for a converted AdMob signal: holds the signal it came from.
package com.google.android.gms.internal.ads;

public final class VC {
    public VC(Hn signal) {
    }
}

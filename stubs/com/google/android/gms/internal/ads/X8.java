// Stand-in for the AdMob start-up flags: initialization on a background thread is off.
package com.google.android.gms.internal.ads;

public final class X8 {
    public static final r8 a = new r8(false);
    public static final r8 b = new r8(false);
}

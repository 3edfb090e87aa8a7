// Stand-in for a small AdMob string helper: joins two strings.
package com.google.android.gms.internal.ads;

public final class Zq {
    public static String n(String a, String b) {
        return a + b;
    }
}

// Stand-in for Play Billing's list holder: the shared empty list.
package com.google.android.gms.internal.play_billing;

public final class f_2 {
    public static final d_2 q = j_2.t;
}

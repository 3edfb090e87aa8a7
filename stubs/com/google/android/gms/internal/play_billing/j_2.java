// Stand-in for Play Billing's empty immutable list.
package com.google.android.gms.internal.play_billing;

public final class j_2 extends d_2 {
    public static final j_2 t = new j_2();
}

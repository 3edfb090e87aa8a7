// Stand-in for Play Billing's logged event details (one code).
package com.google.android.gms.internal.play_billing;

public final class Z0_2 extends LogMessage {
    public static I_2 p() {
        return new I_2(new Z0_2());
    }

    public static void o(Z0_2 message, int code) {
    }
}

// Stand-in for Play Billing's success log event: operation type, details.
package com.google.android.gms.internal.play_billing;

public final class L0_2 extends LogMessage {
    public int type;

    public static I_2 q() {
        return new I_2(new L0_2());
    }

    public static void o(L0_2 event, Z0_2 details) {
    }

    public static void p(L0_2 event, int type) {
        event.type = type;
    }
}

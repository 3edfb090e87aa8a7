// Stand-in for Play Billing's failure log event: result, operation type, details.
package com.google.android.gms.internal.play_billing;

public final class I0_2 extends LogMessage {
    public O0_2 result;
    public int type;

    public static I_2 s() {
        return new I_2(new I0_2());
    }

    public static void p(I0_2 event, O0_2 result) {
        event.result = result;
    }

    public static void q(I0_2 event, Z0_2 details) {
    }

    public static void r(I0_2 event, int type) {
        event.type = type;
    }
}

// Stand-in for Play Billing's logged billing result: code, debug message, failure reason.
package com.google.android.gms.internal.play_billing;

public final class O0_2 extends LogMessage {
    public int responseCode;
    public int reason;

    public static I_2 s() {
        return new I_2(new O0_2());
    }

    public static void o(O0_2 message, int responseCode) {
        message.responseCode = responseCode;
    }

    public static void p(O0_2 message, String debugMessage) {
    }

    public static void r(O0_2 message, int reason) {
        message.reason = reason;
    }
}

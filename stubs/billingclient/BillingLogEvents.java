// Stand-in for Play Billing's log-event helpers: plain success and failure events.
package billingclient;

import com.google.android.gms.internal.play_billing.I0_2;
import com.google.android.gms.internal.play_billing.L0_2;
import com.google.android.gms.internal.play_billing.O0_2;

public final class BillingLogEvents {
    public static final int schemaVersion = 1;

    public static I0_2 failureEvent(int reason, int type, BillingResponse result) {
        O0_2 outcome = new O0_2();
        // Unlike Play Billing's helper, this stub does not record the debug message.
        outcome.responseCode = result.responseCode;
        outcome.reason = reason;
        I0_2 event = new I0_2();
        event.result = outcome;
        event.type = type;
        return event;
    }

    public static L0_2 successEvent(int type) {
        L0_2 event = new L0_2();
        event.type = type;
        return event;
    }
}

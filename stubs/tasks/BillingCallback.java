// Stand-in for Play Billing's acknowledge-purchase listener.
package tasks;

import billingclient.BillingResponse;

public interface BillingCallback {
    void onResult(BillingResponse result);
}

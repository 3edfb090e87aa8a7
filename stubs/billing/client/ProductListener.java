// Stand-in for Play Billing's product details listener.
package billing.client;

import billingclient.BillingResponse;

import java.util.List;

public interface ProductListener {
    void onResult(BillingResponse result, List products);
}

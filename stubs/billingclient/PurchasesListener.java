// Stand-in for Play Billing's PurchasesResponseListener.
package billingclient;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesResponse(BillingResponse billingResult, List purchases);
}

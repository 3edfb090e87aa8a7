/*
 * Wraps one SKU details request so it can run as a task once billing is ready, passing type and
 * SKU list to the manager's billing client.
 */
package androidx.emoji2.text;

import billing.BillingManager;
import billing.SkuDetailsHandler;

import java.util.List;

/** Kind 3 (the only kind): queries the SKU details of one type, then fills the plans from them. */
public final class SkuDetailsQuery implements Runnable {
    public final BillingManager manager;
    public final List skus;
    public final String type;

    public SkuDetailsQuery(BillingManager manager, List skus, String type, int kind) {
        this.manager = manager;
        this.skus = skus;
        this.type = type;
    }

    @Override
    public final void run() {
        // The answer goes to a SkuDetailsHandler built on the same manager, not back to this
        // object.
        this.manager.billingClient.querySkuDetails(this.type, this.skus, new SkuDetailsHandler(this.manager));
    }
}

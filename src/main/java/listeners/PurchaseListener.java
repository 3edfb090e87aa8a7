/*
 * Turns a purchase update into the manager's premium flag.
 */
package listeners;

import billing.BillingManager;

import common.ValueHolder;

import java.util.List;

/**
 * Listener of verified purchases. callbacks: first the premium facade, second the connected
 * manager, third (the init task, the context, the PlanState).
 */
public final class PurchaseListener {
    public final ValueHolder callbacks;

    public PurchaseListener(ValueHolder callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Any purchase in the list makes the user premium, and an empty list clears it; only the first
     * slot is used here.
     */
    public final void onPurchasesUpdated(List purchases) {
        ((BillingManager) this.callbacks.first).premium = !purchases.isEmpty();
    }
}

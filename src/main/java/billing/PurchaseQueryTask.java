/*
 * Runnable that carries one of two billing jobs, chosen by kind, with a payload whose type depends
 * on that kind. Kind 0, passed to startConnection by the BillingManager constructor, starts the
 * purchase query, runs the ready callback and queries the subscription prices. Any other kind runs
 * the in-app purchase query, whose QueryResponseHandler chains on to subscriptions.
 */
package billing;

import androidx.emoji2.text.SkuDetailsQuery;

import common.ValueHolder;

import java.util.ArrayList;
import java.util.List;

import listeners.PurchaseListener;

import plans.PlanState;

public final class PurchaseQueryTask implements Runnable {

    public final int kind;
    public final Object payload;

    public PurchaseQueryTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                // payload is the PurchaseListener; the third slot of its holder nests the ready
                // callback, the context and the PlanState.
                PurchaseListener state1 = (PurchaseListener) payload;
                ValueHolder inner1 = (ValueHolder) ((ValueHolder) state1.callbacks).third;
                BillingManager manager = (BillingManager) ((ValueHolder) ((PlanState) inner1.third).holder).second;
                {
                    // getClass() only forces a NullPointerException here when that slot is still
                    // empty.
                    manager.getClass();
                    PurchaseQueryTask queryTask1 = new PurchaseQueryTask(1, (Object) manager);
                    if (manager.connected) {
                        queryTask1.run();
                    } else {
                        manager.startConnection(queryTask1);
                    }
                    ((Runnable) inner1.first).run();
                    List skuList = new ArrayList();
                    skuList.add("garmedex_plus_1w");
                    skuList.add("garmedex_plus_1m");
                    skuList.add("garmedex_plus_3m");
                    BillingManager manager2 = (BillingManager) ((ValueHolder) state1.callbacks).second;
                    SkuDetailsQuery queryTask2 = new SkuDetailsQuery(manager2, skuList, "subs", 3);
                    if (manager2.connected) {
                        queryTask2.run();
                    } else {
                        manager2.startConnection(queryTask2);
                    }
                }
                return;
            default:
                // Queries the in-app purchases; subscriptions follow in the response handler
                BillingManager billingManager = (BillingManager) payload;
                long currentTimeMillis = System.currentTimeMillis();
                // The start time travels with the handler so that elapsed time can be logged for
                // both the in-app query and the combined query.
                QueryResponseHandler handler = new QueryResponseHandler(0, currentTimeMillis, billingManager);
                billingManager.billingClient.queryPurchases("inapp", handler);
                return;
        }
    }
}

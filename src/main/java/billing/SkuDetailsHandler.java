/*
 * Takes the SKU details returned for the subscription ids and stores them on the BillingManager.
 * It also writes each known product's formatted price into the PlanState that the plans sheet
 * reads. The context and the PlanState come from the nested holder in the manager's listener
 * callbacks.
 */
package billing;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.garmedex.mobile.R;

import common.ValueHolder;

import java.util.ArrayList;
import java.util.Iterator;

import plans.PlanState;

public final class SkuDetailsHandler {

    public final BillingManager manager;

    public final void applySkuDetails(ArrayList skuDetails) {
        Iterator iterator = skuDetails.iterator();
        // The list is stored as it is before any mapping, so skuDetails also holds products that
        // match no case.
        this.manager.skuDetails = skuDetails;
        ValueHolder uState = (ValueHolder) ((ValueHolder) this.manager.listener.callbacks).third;
        uState.getClass();
        while (iterator.hasNext()) {
            SkuDetails details = (SkuDetails) iterator.next();
            // optString gives an empty string for a missing productId, and that matches none of
            // the cases.
            String sku = details.parsedJson.optString("productId");
            sku.getClass();
            int idx = -1;
            // The hash picks a case and equals confirms it, so an id that only shares a hash keeps
            // idx -1 and is skipped.
            switch (sku.hashCode()) {
                case 1947612809:
                    if (sku.equals("garmedex_plus_1m")) {
                        idx = 0;
                    }
                    break;
                case 1947612819:
                    if (sku.equals("garmedex_plus_1w")) {
                        idx = 1;
                    }
                    break;
                case 1947612871:
                    if (sku.equals("garmedex_plus_3m")) {
                        idx = 2;
                    }
                    break;
            }

            switch (idx) {
                // Each known product sets the same plan title and fills one price slot. For
                // example, an entry with the id ending in _1m fills monthlyPrice with price_format
                // applied to its price string. A later entry with the same id overwrites the
                // earlier one.
                case 0:
                    ((PlanState)uState.third).planTitle = ((Context)uState.second).getString(R.string.plan_title);
                    ((PlanState)uState.third).monthlyPrice = ((Context)uState.second).getString(R.string.price_format, details.parsedJson.optString("price"));
                    break;
                case 1:
                    ((PlanState)uState.third).planTitle = ((Context)uState.second).getString(R.string.plan_title);
                    ((PlanState)uState.third).weeklyPrice = ((Context)uState.second).getString(R.string.price_format, details.parsedJson.optString("price"));
                    break;
                case 2:
                    ((PlanState)uState.third).planTitle = ((Context)uState.second).getString(R.string.plan_title);
                    ((PlanState)uState.third).quarterlyPrice = ((Context)uState.second).getString(R.string.price_format, details.parsedJson.optString("price"));
            }
        }
    }

    public SkuDetailsHandler(BillingManager billingManager) {
        this.manager = billingManager;
    }
}

/*
 * One Runnable type carries several posted jobs, and kind decides how run() casts target and
 * payload. The target and payload given with a kind must therefore be of the types that branch
 * expects, or the cast throws ClassCastException when the job runs. Kinds 14 and the default both
 * act through the BillingManager's billing client. Their results are only logged, never returned.
 */
package androidx.activity;

import android.util.Log;
import android.view.View;

import app.chat.MessageBannerFragment;
import app.chat.RandomChatFragment;

import billing.BillingManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

/**
 * The app's posted tasks: 10 enables the random screen's report button, 13 slides the banner out,
 * 14 launches the billing flow for the chosen plan (payload: its SKU), 15 acknowledges a purchase.
 */
public final class TaskRunnable implements Runnable {
    /**
     * The object the job acts on; its required type depends on kind.
     */
    public final Object target;
    public final int kind;
    /**
     * Unused by kind 10; the View to remove for 13, the SKU string for 14, the Purchase otherwise.
     */
    public final Object payload;

    public TaskRunnable(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10:
                ((RandomChatFragment) this.target).reportButton.setEnabled(true);
                return;
            case 13:
                ((MessageBannerFragment) this.target).slideOutAndRemove((View) this.payload);
                return;
            case 14: {
                BillingManager manager = (BillingManager) this.target;
                // Every detail whose productId equals the payload launches a flow; when none
                // matches, nothing happens and nothing is logged.
                for (Object details : manager.skuDetails) {
                    if (((SkuDetails) details).parsedJson.optString("productId").equals(this.payload)) {
                        Log.i("BillingManager", "Billing flow: " + manager.billingClient.launchBillingFlow(manager.activity, (SkuDetails) details));
                    }
                }
                return;
            }
            // Every kind other than 10, 13 and 14 lands here, so target must then be a
            // BillingManager and payload a Purchase. The purchase token is read from the
            // purchase's JSON, and the acknowledge result is only logged.
            default:
                ((BillingManager) this.target).billingClient.acknowledgePurchase(((Purchase) this.payload).parsedJson.optString("purchaseToken"),
                        result -> Log.i("BillingManager", "Acknowledge: " + result));
        }
    }
}

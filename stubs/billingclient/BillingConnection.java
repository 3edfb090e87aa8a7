// Stand-in for Play Billing's client: no billing service binds here, so it is never ready and every request answers "disconnected".
package billingclient;

import android.app.Activity;
import android.content.Context;

import billing.BillingManager;
import billing.SkuDetailsHandler;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.I0_2;
import com.google.android.gms.internal.play_billing.L0_2;
import com.google.android.gms.internal.play_billing.s_2;

import java.util.ArrayList;
import java.util.List;

import tasks.BillingCallback;

public final class BillingConnection {
    public final Context context;
    // Told of purchase updates (through its listener).
    public final BillingManager broadcastManager;
    /**
     * A fixed text here, unlike Play Billing, which reports its own library version.
     */
    public final String libraryVersion = "stand-in";
    // 0 disconnected, 1 connecting, 2 connected, 3 closed.
    public int connectionState;
    public BillingServiceConnection serviceConnection;
    public boolean subscriptionsSupported;

    public BillingConnection(ClientOptions options, Context context, BillingManager broadcastManager) {
        this.context = context;
        this.broadcastManager = broadcastManager;
    }

    public final boolean isReady() {
        return this.connectionState == 2;
    }

    public final void logSuccess(L0_2 event) {
        s_2.d("BillingLogger", "Success event of type " + (event == null ? "?" : event.type));
    }

    public final void logFailure(I0_2 event) {
        s_2.d("BillingLogger", event == null ? "Failure event: none" : "Failure event of type " + event.type
                + ", reason " + event.result.reason + ", code " + event.result.responseCode);
    }

    // Reason 2: the service is not connected.
    public final BillingResponse disconnected(int type) {
        logFailure(BillingLogEvents.failureEvent(2, type, BillingResponses.SERVICE_DISCONNECTED));
        return BillingResponses.SERVICE_DISCONNECTED;
    }

    public final void queryPurchases(String type, PurchasesListener listener) {
        listener.onPurchasesResponse(disconnected(9), new ArrayList());
    }

    public final void querySkuDetails(String type, List skus, SkuDetailsHandler handler) {
        disconnected(8);
        handler.applySkuDetails(new ArrayList());
    }

    public final BillingResponse launchBillingFlow(Activity activity, SkuDetails details) {
        return disconnected(2);
    }

    public final void acknowledgePurchase(String purchaseToken, BillingCallback callback) {
        callback.onResult(disconnected(3));
    }
}

/*
 * Serves two roles, picked by kind and by the type of the target. As the in-app purchases listener
 * (kind 0, target a BillingManager), it checks subscription support and logs that check. It then
 * either chains a subscriptions query through SubscriptionQueryHandler or hands the in-app result
 * straight to onPurchasesQueried. As a function applied to a SQLiteDatabase, it either purges
 * events older than a cutoff (kind 1) or records the next request time for a transport target
 * (kind 2). startTimeMillis is a query start time, a cutoff or an absolute next-request time,
 * depending on the role.
 */
package billing;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import billingclient.BillingConnection;
import billingclient.BillingLogEvents;
import billingclient.BillingResponse;
import billingclient.BillingResponses;
import billingclient.PurchasesListener;

import com.google.android.gms.internal.play_billing.I0_2;
import com.google.android.gms.internal.play_billing.I_2;
import com.google.android.gms.internal.play_billing.L0_2;
import com.google.android.gms.internal.play_billing.O0_2;
import com.google.android.gms.internal.play_billing.Z0_2;
import com.google.android.gms.internal.play_billing.s_2;

import eventstore.CursorCallback;
import eventstore.EventStore;
import eventstore.StoreFunction;

import java.util.List;

import mapping.PriorityValues;

import model.EventPriority;
import model.PayloadEncoding;

import transport.TransportTarget;

public final class QueryResponseHandler implements PurchasesListener, StoreFunction {
    public final int kind;
    public final Object target;
    public final long startTimeMillis;

    @Override
    public final void onPurchasesResponse(BillingResponse billingResult, List purchases) {
        BillingManager manager = (BillingManager) this.target;
        manager.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        long startElapsedMs = this.startTimeMillis;
        Log.i("BillingManager", "Querying purchases elapsed time: " + (currentTimeMillis - startElapsedMs) + "ms");

        // Subscription support is only checked when the in-app query succeeded; a failed in-app
        // query goes straight to onPurchasesQueried, which logs the code and stops.
        if (billingResult.responseCode == 0) {
            BillingConnection client = manager.billingClient;
            BillingResponse supportResult;
            // A client that is not ready counts as SERVICE_DISCONNECTED, so the subscriptions
            // query is skipped.
            if (!client.isReady()) {
                supportResult = BillingResponses.SERVICE_DISCONNECTED;
                if (supportResult.responseCode != 0) {
                    client.logFailure(BillingLogEvents.failureEvent(2, 5, supportResult));
                } else {
                    client.logSuccess(BillingLogEvents.successEvent(5));
                }
            } else {
                BillingResponse initialResult = BillingResponses.INITIAL;
                supportResult = client.subscriptionsSupported ? BillingResponses.OK : BillingResponses.FEATURE_NOT_SUPPORTED;
                if (supportResult.responseCode != 0) {
                    int schemaVersion = BillingLogEvents.schemaVersion;
                    // Failure log entry for the subscriptions feature check
                    I0_2 failureEvent;
                    try {
                        // Any exception while building leaves the event null, and that null is
                        // still passed to logFailure.
                        I_2 eventBuilder = I0_2.s();
                        I_2 resultBuilder = O0_2.s();
                        int responseCode = supportResult.responseCode;
                        resultBuilder.c();
                        O0_2.o((O0_2) resultBuilder.q, responseCode);
                        String debugMessage = supportResult.debugMessage;
                        resultBuilder.c();
                        O0_2.p((O0_2) resultBuilder.q, debugMessage);
                        resultBuilder.c();
                        O0_2.r((O0_2) resultBuilder.q, 9);
                        eventBuilder.c();
                        I0_2.p((I0_2) eventBuilder.q, (O0_2) resultBuilder.a());
                        eventBuilder.c();
                        I0_2.r((I0_2) eventBuilder.q, 5);
                        I_2 detailsBuilder = Z0_2.p();
                        detailsBuilder.c();
                        Z0_2.o((Z0_2) detailsBuilder.q, 2);
                        Z0_2 details = (Z0_2) detailsBuilder.a();
                        eventBuilder.c();
                        I0_2.q((I0_2) eventBuilder.q, details);
                        failureEvent = (I0_2) eventBuilder.a();
                    } catch (Exception ex) {
                        s_2.f("BillingLogger", "Unable to create logging payload", ex);
                        failureEvent = null;
                    }
                    client.logFailure(failureEvent);
                } else {
                    int schemaVersion = BillingLogEvents.schemaVersion;
                    // Success log entry for the subscriptions feature check
                    L0_2 successEvent;
                    try {
                        // The same null fallback applies to this success event and logSuccess.
                        I_2 eventBuilder = L0_2.q();
                        eventBuilder.c();
                        L0_2.p((L0_2) eventBuilder.q, 5);
                        I_2 detailsBuilder = Z0_2.p();
                        detailsBuilder.c();
                        Z0_2.o((Z0_2) detailsBuilder.q, 2);
                        Z0_2 details = (Z0_2) detailsBuilder.a();
                        eventBuilder.c();
                        L0_2.o((L0_2) eventBuilder.q, details);
                        successEvent = (L0_2) eventBuilder.a();
                    } catch (Exception ex) {
                        s_2.f("BillingLogger", "Unable to create logging payload", ex);
                        successEvent = null;
                    }
                    client.logSuccess(successEvent);
                }
            }

            // This is the support check's code, not the in-app query's code.
            int responseCode = supportResult.responseCode;
            if (responseCode != 0) {
                Log.w("BillingManager", "areSubscriptionsSupported() got an error response: " + responseCode);
            }

            if (responseCode != 0) {
                Log.i("BillingManager", "Skipped subscription purchases query since they are not supported");
            } else {
                // When subscriptions are supported, delivery moves to SubscriptionQueryHandler,
                // which gets the in-app result and list to merge. Returning here keeps
                // onPurchasesQueried from being called twice.
                client.queryPurchases("subs", new SubscriptionQueryHandler(startElapsedMs, billingResult, manager, purchases));
                return;
            }
        } else {
            Log.w("BillingManager", "queryPurchases() got an error response code: " + billingResult.responseCode);
        }
        // Reached when the in-app query failed or subscriptions are unsupported; in the second
        // case only in-app purchases are delivered, with the in-app code 0.
        manager.onPurchasesQueried(billingResult.responseCode, purchases);
    }

    @Override
    public final Object apply(Object kind) {
        long startTimeMillis = this.startTimeMillis;
        switch (this.kind) {
            // Treats startTimeMillis as a cutoff: earlier events are first counted per transport
            // name, with the cursor passed to a CursorCallback, and then deleted, and the deleted
            // row count is returned. For example, a cutoff of 5,000 removes an event at 4,999 and
            // keeps one at 5,000.
            case 1: {
                EventStore store = (EventStore) this.target;
                SQLiteDatabase db = (SQLiteDatabase) kind;
                PayloadEncoding encoding = EventStore.ENCODING;
                store.getClass();
                String[] args = {String.valueOf(startTimeMillis)};
                EventStore.readCursor(db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new CursorCallback(store, 1));
                Integer val = db.delete("events", "timestamp_ms < ?", args);
                return val;
            }
            // Upserts the transport context: next_request_ms is set for the target's backend name
            // and its priority, stored as PriorityValues.toInt. When the update matched no row, a
            // row with all three columns is inserted. Returns null.
            default: {
                String[] args = new String[2];
                TransportTarget transportTarget = (TransportTarget) this.target;
                SQLiteDatabase db = (SQLiteDatabase) kind;
                PayloadEncoding encoding = EventStore.ENCODING;
                ContentValues v = new ContentValues();
                v.put("next_request_ms", Long.valueOf(startTimeMillis));
                args[0] = transportTarget.backendName;
                EventPriority priority = transportTarget.priority;
                args[1] = String.valueOf(PriorityValues.toInt(priority));
                // The first call for a new backend and priority updates 0 rows, so the insert
                // creates the row; later calls update it in place.
                if (db.update("transport_contexts", v, "backend_name = ? and priority = ?", args) < 1) {
                    v.put("backend_name", transportTarget.backendName);
                    v.put("priority", Integer.valueOf(PriorityValues.toInt(priority)));
                    db.insert("transport_contexts", null, v);
                }
                return null;
            }
        }
    }

    /**
     * Kind 0 is the in-app listener built by PurchaseQueryTask; kind 1 expects an EventStore
     * target.
     */
    public QueryResponseHandler(int kind, long startTimeMillis, Object target) {
        this.kind = kind;
        this.target = target;
        this.startTimeMillis = startTimeMillis;
    }

    /**
     * Used for the transport-context upsert, with startTimeMillis as the absolute next request
     * time.
     */
    public QueryResponseHandler(long startTimeMillis, TransportTarget target) {
        this.kind = 2;
        this.startTimeMillis = startTimeMillis;
        this.target = target;
    }
}

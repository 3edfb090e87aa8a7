/*
 * Serves two roles, picked by constructor. Built by QueryResponseHandler, it receives the
 * subscriptions result, appends it to the in-app purchases and hands everything to
 * BillingManager.onPurchasesQueried. Built with an EventUploader, its execute bumps the attempt
 * count of the given events and schedules the transport's next request, each inside an EventStore
 * transaction.
 */
package billing;

import android.util.Log;

import billingclient.BillingResponse;
import billingclient.PurchasesListener;

import eventstore.EventStore;

import java.util.List;

import sync.CriticalSection;

import tasks.StatementTask;

import time.TimeSource;

import transport.TransportTarget;

import upload.EventUploader;

public final class SubscriptionQueryHandler implements PurchasesListener, CriticalSection {
    public final Object owner;
    public final long startTimeMillis;
    public final Object transportContext;
    public final Iterable eventIds;

    /**
     * transportContext holds the in-app query result, eventIds the in-app purchase list and
     * startTimeMillis the in-app start time, so the logged elapsed time covers both queries.
     */
    public SubscriptionQueryHandler(long startTimeMillis, BillingResponse transportContext, BillingManager owner, List eventIds) {
        this.owner = owner;
        this.startTimeMillis = startTimeMillis;
        this.eventIds = eventIds;
        this.transportContext = transportContext;
    }

    @Override
    public final void onPurchasesResponse(BillingResponse billingResult, List purchases) {
        long startTimeMillis = this.startTimeMillis;
        BillingManager owner = (BillingManager) this.owner;
        List eventIds = (List) this.eventIds;
        BillingResponse transportContext = (BillingResponse) this.transportContext;
        long elapsedTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder("Querying purchases and subscriptions elapsed time: ");
        long demain = elapsedTime - startTimeMillis;
        sb.append(demain);
        sb.append("ms");
        Log.i("BillingManager", sb.toString());
        if (billingResult.responseCode == 0) {
            // Subscriptions are appended to the in-app list itself, so that same list object
            // becomes the combined result.
            eventIds.addAll(purchases);
        } else {
            Log.e("BillingManager", "Got an error response trying to query subscription purchases");
        }
        // The in-app code is passed, not the subscriptions code, so a failed subscriptions query
        // still delivers the in-app purchases with code 0.
        owner.onPurchasesQueried(transportContext.responseCode, eventIds);
    }

    @Override
    public final Object execute() {
        TransportTarget i2 = (TransportTarget) this.transportContext;
        EventUploader h2 = (EventUploader) this.owner;
        EventStore store = (EventStore) h2.eventStore;
        store.getClass();
        Iterable iterable = this.eventIds;
        // The update is only built for a non-empty id set, which keeps the IN list from being
        // empty.
        if (iterable.iterator().hasNext()) {
            StringBuilder sql = new StringBuilder("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ");
            sql.append(EventStore.toIdList(iterable));
            StatementTask statement1 = new StatementTask(store, sql.toString(), "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", 2);
            store.runInTransaction(statement1);
        }
        // Here startTimeMillis is a delay added to the clock: a reading of 1,000,000 with a delay
        // of 30,000 gives 1,030,000, which the kind-2 QueryResponseHandler writes.
        long backendNextCallTime = ((TimeSource) h2.clock).now() + this.startTimeMillis;
        store.runInTransaction(new QueryResponseHandler(backendNextCallTime, i2));
        return null;
    }

    public SubscriptionQueryHandler(EventUploader owner, Iterable eventIds, TransportTarget transportContext, long startTimeMillis) {
        this.owner = owner;
        this.eventIds = eventIds;
        this.transportContext = transportContext;
        this.startTimeMillis = startTimeMillis;
    }
}

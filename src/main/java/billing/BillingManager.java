/*
 * Connects to the Play billing service, collects the user's in-app and subscription purchases,
 * keeps those whose signature verifies, and opens the subscription plan sheet. An instance made by
 * the public constructor starts connecting at once. The response handlers of its query task end in
 * onPurchasesQueried, which clears the list and passes the merged result through
 * onSubscriptionsQueried and handlePurchase to the listener. A lazily made shared instance, whose
 * client fields are null, holds the premium flag and the connected manager that init builds. init
 * links both through one ValueHolder, which the query task, SkuDetailsHandler and purchase walk to
 * find the manager, ready callback, context and PlanState.
 */
package billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.TaskRunnable;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.chat.IndexedRunnable;
import app.chat.SubscriptionDialogFragment;

import billingclient.BillingConnection;
import billingclient.BillingLogEvents;
import billingclient.BillingResponse;
import billingclient.BillingResponses;
import billingclient.BillingServiceConnection;
import billingclient.ClientOptions;

import callback.IndexedCallback;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.I0_2;

import common.ConnectionCallback;
import common.ValueHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import listeners.PurchaseListener;

import plans.PlanState;

import security.SignatureVerifier;

public final class BillingManager {

    public final Activity activity;
    public final BillingConnection billingClient;
    /**
     * Checked before each query: when false, the task goes to startConnection instead of running
     * directly.
     */
    public boolean connected;
    public final PurchaseListener listener;
    public final String licenseKey;
    /**
     * Verified purchases from the latest successful query, handed to the listener as a whole list.
     */
    public final ArrayList purchases;
    public int responseCode;
    public List skuDetails;

    /**
     * Enables pending purchases, disables prepaid plans and passes itself to the connection, then
     * starts connecting with a kind-0 PurchaseQueryTask as the callback.
     */
    public BillingManager(Activity activity, String licenseKey, PurchaseListener listener) {
        this.purchases = new ArrayList();
        this.responseCode = -1;
        this.skuDetails = new ArrayList();
        this.licenseKey = licenseKey;
        this.activity = activity;
        this.listener = listener;
        ClientOptions builder = new ClientOptions();
        builder.pendingPurchases = true;
        builder.prepaidPlans = false;
        this.billingClient = new BillingConnection(builder, activity, this);
        startConnection(new PurchaseQueryTask(0, listener));
    }

    /**
     * A false signature check, or an IOException from the check, drops the purchase with a log
     * line. A verified purchase whose JSON has acknowledged=false also starts a TaskRunnable
     * thread; a missing flag counts as acknowledged because optBoolean defaults to true here.
     * Verified purchases are added to the list either way.
     */
    public final void handlePurchase(Purchase purchase) {
        try {
            if (!SignatureVerifier.verify(this.licenseKey, purchase.originalJson, purchase.signature)) {
                Log.i("BillingManager", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
                return;
            }
        } catch (IOException ex) {
            StringBuilder sb = new StringBuilder("Got an exception trying to validate a purchase: ");
            sb.append(ex);
            Log.e("BillingManager", sb.toString());
            Log.i("BillingManager", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            return;
        }

        if (!purchase.parsedJson.optBoolean("acknowledged", true)) {
            (new Thread(new TaskRunnable(this, 15, purchase))).start();
        }

        this.purchases.add(purchase);
    }

    /**
     * A null list or a non-zero code does nothing, not even a listener call. On code 0 each
     * purchase is checked: for example, three returned purchases of which two have valid
     * signatures give the listener a list of two.
     */
    public final void onSubscriptionsQueried(BillingResponse billingResult, List purchases) {
        if (purchases == null) {
            return;
        }
        if (billingResult.responseCode == 0) {
            try {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    this.handlePurchase(purchase);
                }
                this.listener.onPurchasesUpdated(this.purchases);
            } catch (Exception ex) {
                // Any exception restarts the in-app query, directly when connected and otherwise
                // after reconnecting.
                PurchaseQueryTask task = new PurchaseQueryTask(1, this);
                if (this.connected) {
                    task.run();
                } else {
                    this.startConnection(task);
                }
                ex.printStackTrace();
            }
        }
    }

    /**
     * Ends both query chains. A null client, which only the facade has, or a non-zero code logs
     * and stops with purchases untouched. On success the old list is cleared first, so results
     * from repeated queries do not pile up.
     */
    public final void onPurchasesQueried(int responseCode, List list) {
        if (this.billingClient == null) {
            Log.w("BillingManager", "Billing client was null - quitting");
        } else if (responseCode != 0) {
            StringBuilder sb = new StringBuilder("Result code (");
            sb.append(responseCode);
            sb.append(") was bad - quitting");
            Log.w("BillingManager", sb.toString());
        } else {
            this.purchases.clear();
            BillingResponse result = BillingResponse.newBuilder();
            result.responseCode = responseCode;
            this.onSubscriptionsQueried(result.build(), list);
        }
    }

    /**
     * Resolves one of four ways: already ready gives OK, state 1 (connecting) gives
     * ALREADY_CONNECTING, state 3 (closed) gives SERVICE_DISCONNECTED, and any other state tries
     * to bind. Only a successful bind returns without calling onResult here, leaving the result to
     * the BillingServiceConnection; every other path logs an event and calls back synchronously.
     */
    public final void startConnection(Runnable callback) {
        BillingConnection client = this.billingClient;
        ConnectionCallback patchedCallback = new ConnectionCallback(this, callback, 12);
        BillingResponse result;
        if (client.isReady()) {
            com.google.android.gms.internal.play_billing.s_2.d("BillingClient",
                    "Service connection is valid. No need to re-initialize.");
            client.logSuccess(BillingLogEvents.successEvent(6));
            result = BillingResponses.OK;
        } else {
            int state = client.connectionState;
            int errorCode = 1;
            int stateCode;
            I0_2 failureEvent;
            if (state == 1) {
                com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                result = BillingResponses.ALREADY_CONNECTING;
                stateCode = 37;
                failureEvent = BillingLogEvents.failureEvent(stateCode, 6, result);
            } else if (client.connectionState != 3) {
                // Set before binding, so a second call made during the bind takes the
                // ALREADY_CONNECTING branch.
                client.connectionState = 1;
                com.google.android.gms.internal.play_billing.s_2.d("BillingClient", "Starting in-app billing setup.");
                client.serviceConnection = new BillingServiceConnection(client, patchedCallback);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> list = client.context.getPackageManager().queryIntentServices(intent, 0);
                if (list != null && !list.isEmpty()) {
                    // Only the first resolved service counts, and it must be in the Play Store
                    // package and have a class name; flag 1 on bindService is
                    // Context.BIND_AUTO_CREATE.
                    ServiceInfo serviceInfo = list.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName component = new ComponentName(packageName, name);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                            if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                                com.google.android.gms.internal.play_billing.s_2.d("BillingClient",
                                        "Service was bonded successfully.");
                                return;
                            }
                            com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                                    "Connection to Billing service is blocked.");
                            errorCode = 39;
                        } else {
                            com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                                    "The device doesn't have valid Play Store.");
                            errorCode = 40;
                        }
                    }
                } else {
                    // For example, a device with no Play Store resolves no service, so the code is
                    // 41, the state goes back to 0 and the callback gets BILLING_UNAVAILABLE.
                    errorCode = 41;
                }
                // Every bind failure resets the state to 0 so a later call can retry; the code
                // stays 1 when the resolved entry has no serviceInfo.
                client.connectionState = 0;
                com.google.android.gms.internal.play_billing.s_2.d("BillingClient",
                        "Billing service unavailable on device.");
                result = BillingResponses.BILLING_UNAVAILABLE;
                failureEvent = BillingLogEvents.failureEvent(errorCode, 6, result);
            } else {
                com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                result = BillingResponses.SERVICE_DISCONNECTED;
                stateCode = 38;
                failureEvent = BillingLogEvents.failureEvent(stateCode, 6, result);
            }
            client.logFailure(failureEvent);
        }
        patchedCallback.onResult(result);
    }

    // The premium facade: one shared instance; init makes the connected manager it holds.
    public static BillingManager instance;
    public BillingManager manager;
    public boolean premium;

    /**
     * Facade-only constructor: with a null client, onPurchasesQueried on this instance logs and
     * returns.
     */
    private BillingManager() {
        this.activity = null;
        this.billingClient = null;
        this.listener = null;
        this.licenseKey = "";
        this.purchases = new ArrayList();
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. The holder's third slot
     * nests the ready callback, the context and a PlanState built on the holder itself.
     */
    public final void init(Context context, Runnable onReady) {
        ValueHolder holder = new ValueHolder(this, null, null);
        holder.third = new ValueHolder(onReady, context, new PlanState(holder));
        // No licence key is made: no purchase verifies, so the user is never premium.
        this.manager = new BillingManager((Activity) context, "", new PurchaseListener(holder));
        // Filled only after the new manager's constructor has already started connecting; the
        // kind-0 task reads the manager from this slot.
        holder.second = this.manager;
    }

    public final boolean isPremium() {
        return this.premium;
    }

    /** True when premium; otherwise shows the plans sheet and returns false. */
    public final boolean purchase(FragmentManager fragmentManager, Activity activity) {
        if (this.premium) {
            return true;
        }
        // A missing manager, or one built for another activity, is replaced, so the sheet's
        // launcher uses a manager tied to the calling activity.
        if (this.manager == null || this.manager.activity != activity) {
            init(activity, new IndexedRunnable(1));
        }
        // Prices are whatever applySkuDetails last wrote; a manager made just above has not had an
        // SKU answer yet.
        PlanState plans = (PlanState) ((ValueHolder) this.manager.listener.callbacks.third).third;
        Bundle args = new Bundle();
        args.putString("weeklyPriceInfo", plans.weeklyPrice);
        args.putString("monthlyPriceInfo", plans.monthlyPrice);
        args.putString("threemonthsPriceInfo", plans.quarterlyPrice);
        args.putString("setContinue", plans.planTitle);
        SubscriptionDialogFragment sheet = new SubscriptionDialogFragment();
        sheet.setArguments(args);
        sheet.activityLauncher = new IndexedCallback(4, this.manager);
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.addToBackStack();
        sheet.show(transaction, "GarmedexSubscription");
        return false;
    }
}

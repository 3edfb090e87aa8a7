/*
 * Receives the billing connection result, copies it into the manager's fields, then lets the
 * waiting task run.
 */
package common;

import android.os.Handler;
import android.os.Looper;

import billing.BillingManager;
import billingclient.BillingResponse;

/**
 * Billing setup listener (kind 12, the only kind): records the result code on the manager, marks it
 * connected on code 0, then runs the task.
 */
public final class ConnectionCallback {
    public final BillingManager manager;
    public final Runnable task;

    public ConnectionCallback(BillingManager manager, Runnable task, int kind) {
        this.manager = manager;
        this.task = task;
    }

    public final void onResult(BillingResponse result) {
        // The code is stored whatever it is, while connected is true only for 0. The task still
        // runs on failure, so it must check connected itself.
        this.manager.responseCode = result.responseCode;
        this.manager.connected = result.responseCode == 0;
        // Posted to the main thread, as a bound service answers: a manager still being built
        // (its constructor connects) is in place by the time the task reads it.
        new Handler(Looper.getMainLooper()).post(this.task);
    }
}

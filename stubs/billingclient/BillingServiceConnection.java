// Stand-in for Play Billing's service connection: it speaks no billing protocol, so a bound service is unavailable.
package billingclient;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import common.ConnectionCallback;

public final class BillingServiceConnection implements ServiceConnection {
    public final BillingConnection client;
    public final ConnectionCallback callback;

    public BillingServiceConnection(BillingConnection client, ConnectionCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Play Billing queries the bound service, but this stub reports billing as unavailable
        // without asking it.
        this.client.connectionState = 0;
        this.callback.onResult(BillingResponses.BILLING_UNAVAILABLE);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.client.connectionState = 0;
    }
}

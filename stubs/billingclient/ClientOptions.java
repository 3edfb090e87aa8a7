// Stand-in for Play Billing's client builder options.
package billingclient;

public final class ClientOptions {
    public boolean pendingPurchases;
    public boolean prepaidPlans;
}

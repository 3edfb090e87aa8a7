// Stand-in for Play Billing's shared results, with the documented response codes.
package billingclient;

public final class BillingResponses {
    public static final BillingResponse OK = new BillingResponse(0, "");
    public static final BillingResponse INITIAL = new BillingResponse(6, "An internal error occurred.");
    public static final BillingResponse BILLING_UNAVAILABLE = new BillingResponse(3, "Billing service unavailable on device.");
    public static final BillingResponse ALREADY_CONNECTING = new BillingResponse(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResponse SERVICE_DISCONNECTED = new BillingResponse(-1, "Service connection is disconnected.");
    public static final BillingResponse FEATURE_NOT_SUPPORTED = new BillingResponse(-2, "Client does not support subscriptions.");
    public static final BillingResponse timeoutResult = new BillingResponse(-3, "Timeout communicating with service.");
}

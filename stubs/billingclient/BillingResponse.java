// Stand-in for Play Billing's BillingResult: a response code and a debug message, built by itself.
package billingclient;

public final class BillingResponse {
    public int responseCode;
    public String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public static BillingResponse newBuilder() {
        return new BillingResponse(0, "");
    }

    public final BillingResponse build() {
        return new BillingResponse(this.responseCode, this.debugMessage);
    }

    @Override
    public final String toString() {
        return "Response Code: " + this.responseCode + ", Debug Message: " + this.debugMessage;
    }
}

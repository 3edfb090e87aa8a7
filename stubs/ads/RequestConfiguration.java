// Stand-in for the Mobile Ads request configuration: both tags unset (-1).
package ads;

public final class RequestConfiguration {
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
}

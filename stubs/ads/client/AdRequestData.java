// Stand-in for the AdMob request data carried by an ad request.
package ads.client;

public final class AdRequestData {
}

// Stand-in for the AdMob ad request builder.
package ads;

import ads.client.AdRequestData;

public final class AdRequestBuilder {
    public final AdRequestData data = new AdRequestData();

    public AdRequestBuilder(int unused) {
    }
}

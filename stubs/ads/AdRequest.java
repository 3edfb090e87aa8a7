// Stand-in for the AdMob ad request.
package ads;

import ads.client.AdRequestData;

public final class AdRequest {
    public final AdRequestData data;

    public AdRequest(AdRequestBuilder builder) {
        this.data = builder.data;
    }
}

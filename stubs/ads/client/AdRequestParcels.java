// Stand-in for the AdMob request parcel: the request data with the app's package.
package ads.client;

import android.content.Context;

public final class AdRequestParcels {
    public AdRequestParcels(String packageName, AdRequestData data) {
    }

    public static AdRequestParcels create(Context context, AdRequestData data) {
        return new AdRequestParcels(context.getPackageName(), data);
    }
}

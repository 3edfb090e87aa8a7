// Stand-in for the AdMob ad loader: hands a request parcel to its loader service.
package ads.view;

import android.content.Context;
import android.os.RemoteException;

import ads.client.AdRequestParcels;

public final class AdLoader {
    public Context context;
    public Service loaderService;

    public interface Service {
        void loadAd(AdRequestParcels parcels) throws RemoteException;
    }
}

// Stand-in for the Mobile Ads setting manager: no adapters to start, so initialization completes at once.
package I1;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Lb;

public final class SettingManager {
    public N0_2 listener;

    public void f3(N0_2 listener) throws RemoteException {
        this.listener = listener;
    }

    public void E2(Lb adapterCreator) throws RemoteException {
    }

    public void k3(b1_2 configuration) throws RemoteException {
    }

    public void initialize() {
        this.listener.a();
    }
}

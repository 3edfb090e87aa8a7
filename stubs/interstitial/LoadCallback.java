// Stand-in for the AdMob interstitial load callback.
package interstitial;

import ads.LoadError;

public abstract class LoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onFailedToLoad(LoadError error);
}

// Stand-in for the AdMob interstitial ad: a load gets no fill unless a test sets fill.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import ads.ContentCallback;
import ads.LoadError;

public final class LoadedAd {
    // Only a test sets this, to make the next loads fill.
    public static boolean fill;
    public ContentCallback contentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                callback.onLoaded(new LoadedAd());
            } else {
                callback.onFailedToLoad(new LoadError(3, "No fill."));
            }
        });
    }

    public void setContentCallback(ContentCallback callback) {
        this.contentCallback = callback;
    }

    // Reports the ad shown, then closed by the user.
    public void show(Activity activity) {
        ContentCallback callback = this.contentCallback;
        callback.onShown();
        new Handler(Looper.getMainLooper()).post(callback::onDismissed);
    }
}

// Stand-in for the AdMob full-screen content callback.
package ads;

public abstract class ContentCallback {
    public abstract void onDismissed();

    public abstract void onFailedToShow();

    public abstract void onShown();
}

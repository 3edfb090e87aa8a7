// Stand-in for the AdMob overlay container: a frame that holds the overlay's view.
package ads.client;

import android.widget.FrameLayout;

public final class AdOverlayContainer {
    public FrameLayout frame;
}

// Stand-in for the AdMob overlay: the activity it shows in.
package ads.overlay;

import android.app.Activity;

public final class AdOverlay {
    public Activity activity;
}

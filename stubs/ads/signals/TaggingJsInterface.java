// Stand-in for the AdMob tagging JavaScript interface: what a recorded click needs.
package ads.signals;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.Rw;

public final class TaggingJsInterface {
    public Context context;
    public View webView;
    public Rw clickSignals;
    public Rw signalAppender;
    public ClickHandler clickHandler;

    public interface ClickHandler {
        void open(String url, Bundle extras);
    }
}

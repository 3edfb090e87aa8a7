// Stand-in for the AdMob base ad view: an empty area; a load request gets no fill.
package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import ads.client.AdRequestData;
import app.ui.TaskRunnable;

public class BaseAdView extends FrameLayout {
    public final Delegate delegate = new Delegate();

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // The load task (TaskRunnable kind 28) hands the request to the delegate.
        new TaskRunnable(this, request, 28).run();
    }

    /**
     * pause and resume do nothing in this stub; in Google Mobile Ads they pause and resume the
     * ad's extra processing.
     */
    public void pause() {
    }

    public void resume() {
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A banner is 50dp high unless the layout fixes its height.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            heightSpec = MeasureSpec.makeMeasureSpec((int) (50 * getResources().getDisplayMetrics().density), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public static final class Delegate {
        public void loadAd(AdRequestData data) {
            Log.i("Ads", "Banner request: no fill");
        }
    }
}

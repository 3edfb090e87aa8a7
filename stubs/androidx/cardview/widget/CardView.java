// Stand-in for AndroidX CardView: a FrameLayout that clips its content to its background's outline.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        // Card attributes such as corner radius, elevation and background colour are not read in
        // this stub; AndroidX CardView applies them.
        super(context, attrs);
        setClipToOutline(true);
    }
}

// Stand-in for an AndroidX Fragment helper: a(views, visibility) sets the visibility of each view.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

public final class T_2 {
    public static void a(ArrayList views, int visibility) {
        for (Object view : views) {
            ((View) view).setVisibility(visibility);
        }
    }
}

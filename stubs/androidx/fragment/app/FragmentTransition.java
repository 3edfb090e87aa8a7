// Stand-in for AndroidX FragmentTransition: setViewVisibility(views, visibility) sets the visibility of each view.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

public final class FragmentTransition {
    public static void setViewVisibility(ArrayList views, int visibility) {
        for (Object view : views) {
            ((View) view).setVisibility(visibility);
        }
    }
}

// Stand-in for AndroidX ContextCompat.getColor: a colour resource of the context's theme.
package compat;

import android.content.Context;

public final class ColorCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}

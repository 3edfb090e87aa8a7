// Stand-in for Material's BottomSheetBehavior: from(view) is the sheet's behaviour (kept as a view tag), setPeekHeight(px) sets its peek height.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior {
    public int peekHeight;

    /**
     * Material throws unless the view's layout params hold a behavior; this stub creates one.
     */
    public static BottomSheetBehavior from(View view) {
        // The sheet container's id serves as the tag key.
        BottomSheetBehavior behavior = (BottomSheetBehavior) view.getTag(0x7f0a00a7);
        if (behavior == null) {
            behavior = new BottomSheetBehavior();
            view.setTag(0x7f0a00a7, behavior);
        }
        return behavior;
    }

    public void setPeekHeight(int px) {
        this.peekHeight = px;
    }
}

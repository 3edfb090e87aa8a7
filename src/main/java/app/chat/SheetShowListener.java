/*
 * Sizes a bottom sheet dialog when it appears. Both modes do the same work: they find Material's
 * bottom sheet container, set its peek height to the full display height in pixels and set its
 * height to wrap content. If the container is not found, nothing changes.
 */
package app.chat;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.garmedex.mobile.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import sheet.SheetDialog;

public final class SheetShowListener implements DialogInterface.OnShowListener {

    public final int mode;

    public SheetShowListener(int i) {
        this.mode = i;
    }

    // Opens the sheet at full screen height and lets it wrap its content
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                FrameLayout frameLayout = (FrameLayout) ((SheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    // Resources.getSystem() reports the whole display rather than this window, for
                    // example 2400 pixels on a 1080x2400 screen.
                    BottomSheetBehavior.from(frameLayout).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
                    frameLayout.getLayoutParams().height = -2;
                    return;
                }
                return;
            default:
                FrameLayout frameLayout2 = (FrameLayout) ((SheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (frameLayout2 != null) {
                    BottomSheetBehavior.from(frameLayout2).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    frameLayout2.getLayoutParams().height = -2;
                    return;
                }
                return;
        }
    }
}

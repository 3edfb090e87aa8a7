// Stand-in for Material's BottomSheetDialog: a dialog whose content sits at the bottom in a FrameLayout with id 0x7f0a00a7 (R.id.design_bottom_sheet).
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SheetDialog extends Dialog {
    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(View view) {
        FrameLayout root = new FrameLayout(getContext());
        FrameLayout sheet = new FrameLayout(getContext());
        sheet.setId(0x7f0a00a7);
        sheet.addView(view);
        // There is no BottomSheetBehavior, so unlike Material the sheet cannot be dragged, swiped
        // away or collapsed.
        root.addView(sheet, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        super.setContentView(root);
    }
}

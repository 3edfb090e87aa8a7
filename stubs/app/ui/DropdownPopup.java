// Stand-in for AppCompat's dropdown list popup: the framework's ListPopupWindow.
package app.ui;

import android.content.Context;
import android.widget.ListPopupWindow;

import app.menu.ShowablePopup;

public final class DropdownPopup extends ListPopupWindow implements ShowablePopup {
    public DropdownPopup(Context context) {
        super(context);
    }

    public void show(int textDirection, int textAlignment) {
        // AppCompat also sets single-choice mode and the selection here; this stub does not.
        show();
        getListView().setTextDirection(textDirection);
        getListView().setTextAlignment(textAlignment);
    }
}

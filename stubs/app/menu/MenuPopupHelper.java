// Stand-in for AppCompat's MenuPopupHelper: shows a menu's items in a dropdown list at its anchor view.
package app.menu;

import android.view.View;
import android.widget.ArrayAdapter;

import app.ui.DropdownPopup;

public class MenuPopupHelper {
    public final MenuBuilder menu;
    public View anchorView;
    public DropdownPopup popup;

    public MenuPopupHelper(View anchorView, MenuBuilder menu) {
        this.anchorView = anchorView;
        this.menu = menu;
    }

    // A chosen item goes to the menu's callback and closes the popup.
    public ShowablePopup getPopup() {
        if (this.popup == null) {
            this.popup = new DropdownPopup(this.anchorView.getContext());
            this.popup.setAnchorView(this.anchorView);
            this.popup.setAdapter(new ArrayAdapter<>(this.anchorView.getContext(), android.R.layout.simple_list_item_1, this.menu.items));
            this.popup.setOnItemClickListener((parent, view, position, id) -> {
                if (this.menu.callback != null) {
                    this.menu.callback.onMenuItemSelected(this.menu, position);
                }
                this.popup.dismiss();
            });
        }
        return this.popup;
    }

    public boolean isShowing() {
        return this.popup != null && this.popup.isShowing();
    }

    /**
     * showTitle is ignored in this stub, unlike AppCompat's MenuPopupHelper, which passes it on so
     * the menu's header title shows.
     */
    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        getPopup();
        if (useOffsets) {
            this.popup.setHorizontalOffset(xOffset);
            this.popup.setVerticalOffset(yOffset);
        }
        this.popup.show();
    }

    public void dismiss() {
        if (isShowing()) {
            this.popup.dismiss();
        }
    }
}

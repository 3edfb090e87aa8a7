// Stand-in for AppCompat's overflow popup: the menu popup anchored at the overflow button.
package app.ui;

import app.menu.MenuBuilder;
import app.menu.MenuPopupHelper;

public final class OverflowPopup extends MenuPopupHelper {
    public OverflowPopup(OverflowMenuButton button, MenuBuilder menu) {
        super(button, menu);
    }
}

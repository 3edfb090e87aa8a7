/*
 * Routes a forwarded touch gesture to one of two popups, chosen by kind. With 0, the view is an
 * overflow menu button whose presenter owns the popup; with any other value, the view is a spinner
 * and payload is its dropdown popup. All three overrides of the forwarding base class branch on
 * kind in the same way: one finds the popup, one opens it and one closes it.
 */
package app.ui;

import android.view.View;

import app.menu.MenuPopupHelper;
import app.menu.ShowablePopup;

public final class ActionProviderWrapper extends ForwardingListener {
    public final int kind;
    public final View view;
    public final Object payload;

    public ActionProviderWrapper(View view, View source, Object payload, int kind) {
        super(source);
        this.kind = kind;
        this.view = view;
        this.payload = payload;
    }

    @Override
    public final ShowablePopup getPopup() {
        switch (this.kind) {
            case 0:
                MenuPopupHelper popupHelper = ((OverflowMenuButton) this.view).presenter.overflowPopup;
                // The presenter has no popup until one is stored, for example before the open
                // runnable posted as TaskRunnable kind 0 has run.
                if (popupHelper == null) {
                    return null;
                }
                return popupHelper.getPopup();
            default:
                return ((DropdownPopup) this.payload);
        }
    }

    @Override
    public final boolean onForwardingStarted() {
        switch (this.kind) {
            case 0:
                ((OverflowMenuButton) this.view).presenter.showOverflowMenu();
                return true;
            default:
                CompatSpinner spinner = ((CompatSpinner) this.view);
                if (!spinner.getInternalPopup().isShowing()) {
                    int textDirection = spinner.getTextDirection();
                    int textAlignment = spinner.getTextAlignment();
                    spinner.popup.show(textDirection, textAlignment);
                }
                return true;
        }
    }

    @Override
    public final boolean onForwardingStopped() {
        switch (this.kind) {
            case 0:
                MenuPresenter presenter = ((OverflowMenuButton) this.view).presenter;
                // A pending open runnable means the menu is only scheduled to open, so nothing is
                // hidden and false is returned. TaskRunnable kind 0 clears this field once it has
                // run.
                if (presenter.postedOpenRunnable != null) {
                    return false;
                }
                presenter.hideOverflowMenu();
                return true;
            default:
                super.onForwardingStopped();
                return true;
        }
    }
}

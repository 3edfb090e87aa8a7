// Stand-in for AppCompat's action menu presenter: opens (posted, via TaskRunnable kind 0) and hides the overflow menu.
package app.ui;

import android.view.View;

import app.menu.MenuBuilder;

public final class MenuPresenter {
    public MenuBuilder menu;
    public View menuView;
    public OverflowMenuButton overflowButton;
    public OverflowPopup overflowPopup;
    public TaskRunnable postedOpenRunnable;

    public void showOverflowMenu() {
        // Opens even when the menu has no items, unlike AppCompat, which posts nothing when there
        // are no overflow items.
        if ((this.overflowPopup == null || !this.overflowPopup.isShowing()) && this.postedOpenRunnable == null) {
            this.postedOpenRunnable = new TaskRunnable(this, 0, new OverflowPopup(this.overflowButton, this.menu));
            this.menuView.post(this.postedOpenRunnable);
        }
    }

    public void hideOverflowMenu() {
        if (this.postedOpenRunnable != null) {
            this.menuView.removeCallbacks(this.postedOpenRunnable);
            this.postedOpenRunnable = null;
        }
        if (this.overflowPopup != null) {
            this.overflowPopup.dismiss();
            this.overflowPopup = null;
        }
    }
}

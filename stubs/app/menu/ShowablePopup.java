// Stand-in for AppCompat's ShowableListMenu: a popup that can be shown, dismissed and asked if showing.
package app.menu;

public interface ShowablePopup {
    void show();

    void dismiss();

    boolean isShowing();
}

// Stand-in for AppCompat's MenuBuilder.Callback: told when an item is chosen or the menu's mode changes.
package app.menu;

public interface MenuCallback {
    void onMenuItemSelected(MenuBuilder menu, int index);

    void onMenuModeChange(MenuBuilder menu);
}

// Stand-in for AppCompat's MenuBuilder: the titles of a menu's items and its callback.
package app.menu;

import java.util.ArrayList;

public final class MenuBuilder {
    public final ArrayList<CharSequence> items = new ArrayList<>();
    public MenuCallback callback;
}

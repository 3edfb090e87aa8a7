// Stand-in for Material's NavigationBarView: one item view per item of the menu named by its "menu" attribute.
package navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import menus.NavigationMenuView;

public class NavigationBarView extends FrameLayout {
    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public final NavigationMenuView menuView;
    public OnItemSelectedListener listener;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A PopupMenu gives a framework Menu to inflate the menu resource into.
        PopupMenu popupMenu = new PopupMenu(context, this);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                popupMenu.inflate(attrs.getAttributeResourceValue(i, 0));
            }
        }
        this.menuView = new NavigationMenuView(context, popupMenu.getMenu(), this);
        addView(this.menuView, -1, -1);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    // A tap: the listener decides whether the item becomes the chosen one.
    public void select(NavigationBarItemView itemView) {
        if (this.listener == null || this.listener.onNavigationItemSelected(itemView.item)) {
            this.menuView.setChecked(itemView);
        }
    }
}

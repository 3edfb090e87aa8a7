// Stand-in for Material's navigation menu view: the row of item views and their badges.
package menus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Menu;
import android.widget.LinearLayout;

import badges.BadgeDrawable;
import navigation.NavigationBarConstants;
import navigation.NavigationBarItemView;
import navigation.NavigationBarView;

public final class NavigationMenuView extends LinearLayout {
    public final SparseArray<BadgeDrawable> badgeDrawables = new SparseArray<>();
    public final NavigationBarItemView[] buttons;

    // The chosen item shows in the theme's primary colour, the others in grey; the first starts chosen.
    public NavigationMenuView(Context context, Menu menu, NavigationBarView bar) {
        super(context);
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        ColorStateList colors = new ColorStateList(new int[][]{NavigationBarConstants.STATE_SET, {}},
                new int[]{theme.getColor(0, Color.BLUE), Color.GRAY});
        theme.recycle();
        this.buttons = new NavigationBarItemView[menu.size()];
        for (int i = 0; i < this.buttons.length; i++) {
            NavigationBarItemView button = new NavigationBarItemView(context, menu.getItem(i), colors);
            button.setOnClickListener(v -> bar.select((NavigationBarItemView) v));
            // All items get equal width here, while Material's bottom menu view can give the
            // chosen item more width in shifting mode.
            addView(button, new LayoutParams(0, -1, 1));
            this.buttons[i] = button;
        }
        if (this.buttons.length > 0) {
            setChecked(this.buttons[0]);
        }
    }

    public void setChecked(NavigationBarItemView chosen) {
        for (NavigationBarItemView button : this.buttons) {
            button.setSelected(button == chosen);
            button.item.setChecked(button == chosen);
        }
    }
}

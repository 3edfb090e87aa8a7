// Stand-in for Material's NavigationBarItemView: icon and title of one menu item, with an optional badge.
package navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import badges.BadgeDrawable;

public final class NavigationBarItemView extends LinearLayout {
    public final MenuItem item;
    public final ImageView icon;
    public BadgeDrawable badge;

    public NavigationBarItemView(Context context, MenuItem item, ColorStateList colors) {
        super(context);
        this.item = item;
        setId(item.getItemId());
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        this.icon = new ImageView(context);
        this.icon.setImageDrawable(item.getIcon());
        this.icon.setImageTintList(colors);
        addView(this.icon, -2, -2);
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTextColor(colors);
        addView(title, -2, -2);
    }

    public void setBadge(BadgeDrawable badge) {
        this.badge = badge;
        badge.setCallback(this);
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == this.badge || super.verifyDrawable(who);
    }

    // The badge sits on the icon's top right corner, a third of the icon's height across.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.badge != null) {
            // Here the badge's size comes from the icon, with a floor of 8 pixels, while
            // Material's BadgeDrawable sizes itself from its own dimensions and is placed on the
            // icon by offsets.
            int size = Math.max(this.icon.getHeight() / 3, 8);
            this.badge.setBounds(this.icon.getRight() - size, this.icon.getTop(), this.icon.getRight(), this.icon.getTop() + size);
            this.badge.draw(canvas);
        }
    }
}

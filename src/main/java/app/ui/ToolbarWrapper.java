/*
 * Mirrors a set of display option bits onto a Toolbar. setDisplayOptions compares the new bits
 * with the stored ones and updates only the navigation icon, logo, title and custom view whose
 * bits changed, drawing on the stored drawables and texts. updateNavDescription and updateLogo
 * read displayOptions, so they must run after the new value is stored.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarWrapper implements DecorToolbar {
    public Toolbar toolbar;

    public int displayOptions;

    public View customView;

    public Drawable logo;

    public Drawable icon;

    public Drawable navIcon;

    public boolean titleSet;

    public CharSequence title;

    public CharSequence subtitle;

    public CharSequence navDescription;

    public Window.Callback windowCallback;

    public boolean menuPrepared;

    public MenuPresenter actionMenuPresenter;

    public int navDescriptionRes;

    public Drawable defaultLogo;

    public final void setDisplayOptions(int options) {
        // XOR gives the bits that differ. Going from 10 (8|2) to 12 (8|4) gives 6, so the
        // navigation icon and logo are updated and the title is left as is.
        int changed = this.displayOptions ^ options;
        this.displayOptions = options;
        if (changed != 0) {
            if ((changed & 4) != 0) {
                if ((options & 4) != 0) {
                    updateNavDescription();
                }
                if ((options & 4) != 0) {
                    Drawable navigationIcon = this.navIcon;
                    // When no navigation icon is set, the default logo is shown in its place.
                    toolbar.setNavigationIcon(navigationIcon != null ? navigationIcon : this.defaultLogo);
                } else {
                    toolbar.setNavigationIcon((Drawable) null);
                }
            }
            if ((changed & 3) != 0) {
                updateLogo();
            }
            if ((changed & 8) != 0) {
                if ((options & 8) != 0) {
                    toolbar.setTitle(this.title);
                    toolbar.setSubtitle(this.subtitle);
                } else {
                    toolbar.setTitle(null);
                    toolbar.setSubtitle(null);
                }
            }
            if ((changed & 0x10) != 0) {
                View customView = this.customView;
                if (customView != null) {
                    if ((options & 0x10) != 0) {
                        this.toolbar.addView(customView);
                    } else {
                        this.toolbar.removeView(customView);
                    }
                }
            }
        }
    }

    public final void updateNavDescription() {
        if ((this.displayOptions & 4) != 0) {
            if (TextUtils.isEmpty(this.navDescription)) {
                this.toolbar.setNavigationContentDescription(this.navDescriptionRes);
            } else {
                this.toolbar.setNavigationContentDescription(this.navDescription);
            }
        }
    }

    public final void updateLogo() {
        int options = this.displayOptions;
        this.toolbar.setLogo(
                (options & 2) != 0 ? ((options & 1) != 0 ? this.icon == null ? this.logo : this.icon : this.logo) : null);
    }
}

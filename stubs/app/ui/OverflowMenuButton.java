// Stand-in for AppCompat's overflow menu button: a tap or a drag opens the presenter's overflow menu.
package app.ui;

import android.content.Context;
import android.widget.ImageButton;

public final class OverflowMenuButton extends ImageButton {
    public final MenuPresenter presenter;

    public OverflowMenuButton(Context context, MenuPresenter presenter) {
        super(context);
        this.presenter = presenter;
        setImageResource(android.R.drawable.ic_menu_more);
        setOnTouchListener(new ActionProviderWrapper(this, this, null, 0));
    }

    @Override
    public boolean performClick() {
        // No click sound plays here, unlike AppCompat, which plays one before opening the overflow
        // menu.
        if (!super.performClick()) {
            this.presenter.showOverflowMenu();
        }
        return true;
    }
}

// Stand-in for Material's focus-bound end icon: shown while its field has focus and text.
package textfield;

import android.view.View;
import android.widget.EditText;

import app.chat.FocusChangeListener;

public final class FocusIconDelegate {
    public final EditText field;
    public final View icon;

    public FocusIconDelegate(EditText field, View icon) {
        this.field = field;
        this.icon = icon;
        field.setOnFocusChangeListener(new FocusChangeListener(1, this));
        updateIcon(shouldShowIcon());
    }

    public boolean shouldShowIcon() {
        return this.field.hasFocus() && this.field.length() > 0;
    }

    public void updateIcon(boolean show) {
        this.icon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}

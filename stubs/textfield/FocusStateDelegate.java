// Stand-in for Material's dropdown end icon state: activated while its field has focus, checked while open.
package textfield;

import android.view.View;
import android.widget.EditText;

import app.chat.FocusChangeListener;

public final class FocusStateDelegate {
    public final View icon;
    public boolean focused;
    public boolean dirty;

    public FocusStateDelegate(EditText field, View icon) {
        this.icon = icon;
        field.setOnFocusChangeListener(new FocusChangeListener(2, this));
    }

    public void refreshState() {
        this.icon.setActivated(this.focused);
    }

    public void setChecked(boolean checked) {
        this.icon.setSelected(checked);
    }
}

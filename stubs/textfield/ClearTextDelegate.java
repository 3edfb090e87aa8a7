// Stand-in for Material's clear-text end icon: a button that empties its field, shown while the field has text.
package textfield;

import android.view.View;
import android.widget.EditText;

import app.chat.ActionClickListener;

public final class ClearTextDelegate {
    public final EditText editText;
    public final View button;

    public ClearTextDelegate(EditText editText, View button) {
        this.editText = editText;
        this.button = button;
        button.setOnClickListener(new ActionClickListener(6, this));
        refreshState();
    }

    public void refreshState() {
        // Shown whenever there is text here, while Material's clear icon also needs the field or
        // the icon to have focus.
        this.button.setVisibility(this.editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}

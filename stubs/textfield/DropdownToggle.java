// Stand-in for Material's dropdown end icon: a button that opens or closes its field's dropdown.
package textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.chat.ActionClickListener;

public final class DropdownToggle {
    public final AutoCompleteTextView field;

    public DropdownToggle(AutoCompleteTextView field, View button) {
        this.field = field;
        button.setOnClickListener(new ActionClickListener(7, this));
    }

    public void toggle() {
        if (this.field.isPopupShowing()) {
            this.field.dismissDropDown();
        } else {
            this.field.showDropDown();
        }
    }
}

// Stand-in for Material's password toggle end icon: a button that shows or masks its field's text.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.chat.ActionClickListener;

public final class PasswordToggleDelegate {
    public final EditText editText;
    public final View button;

    public PasswordToggleDelegate(EditText editText, View button) {
        this.editText = editText;
        this.button = button;
        button.setOnClickListener(new ActionClickListener(8, this));
        refreshState();
    }

    // The button is selected while the text shows.
    public void refreshState() {
        this.button.setSelected(!(this.editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}

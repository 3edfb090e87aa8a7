/*
 * Checks both registration fields on every change of the text it watches, then lets the activity
 * update its submit button. Once the age has two or more characters, it is cleared unless it is a
 * whole number from 18 to 99. The name is stripped to letters and whitespace and given an
 * uppercase first letter.
 */
package app.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garmedex.mobile.GarmedexRegisterActivity;

public final class NameTextWatcher implements TextWatcher {
    public final GarmedexRegisterActivity activity;

    public NameTextWatcher(GarmedexRegisterActivity garmedexRegisterActivity) {
        this.activity = garmedexRegisterActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        GarmedexRegisterActivity activity = this.activity;
        String ageText = activity.ageField.getText().toString();
        // A single character is left alone so a second digit can follow: "1" stays, "17" is
        // cleared, "25" stays, "123" is cleared, and "2a" fails to parse and is cleared.
        if (ageText.length() >= 2) {
            try {
                int parseInt = Integer.parseInt(ageText);
                if (parseInt < 18 || parseInt > 99) {
                    activity.ageField.setText("");
                    EditText editText = activity.ageField;
                    editText.setSelection(editText.getText().length());
                }
            } catch (NumberFormatException e) {
                activity.ageField.setText("");
            }
        }
        // Keep only letters and spaces in the name and capitalize its first letter
        String nameText = activity.nameField.getText().toString();
        // \p{L} matches any Unicode letter, so "an3a!" becomes "ana" while accented letters
        // survive.
        String replaceAll = nameText.replaceAll("[^\\p{L}\\s]", "");
        if (!nameText.equals(replaceAll)) {
            // Detaching inputWatcher around setText keeps the rewrite from firing that watcher
            // again.
            activity.nameField.removeTextChangedListener(activity.inputWatcher);
            activity.nameField.setText(replaceAll);
            activity.nameField.setSelection(replaceAll.length());
            activity.nameField.addTextChangedListener(activity.inputWatcher);
        }
        // Works on the filtered text, so "ana" becomes "Ana"; text starting with whitespace, an
        // uppercase letter or an uncased letter is left as it is.
        if (!replaceAll.isEmpty() && Character.isLowerCase(replaceAll.charAt(0))) {
            activity.nameField.removeTextChangedListener(activity.inputWatcher);
            activity.nameField.setText(Character.toUpperCase(replaceAll.charAt(0)) + replaceAll.substring(1));
            EditText editText2 = activity.nameField;
            // setText moves the cursor to the start, and this puts it back at the end.
            editText2.setSelection(editText2.getText().length());
            activity.nameField.addTextChangedListener(activity.inputWatcher);
        }
        activity.updateSubmitButton();
    }
}

/*
 * After each edit to the message input, shows the fragment's scroll-down button only when the text
 * has non-whitespace content. It also upper-cases a leading lowercase letter and keeps the cursor
 * at the end.
 */
package app.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class CapitalizingTextWatcher implements TextWatcher {

    /**
     * setText inside afterTextChanged fires this watcher again. The flag makes that nested call
     * return before it tries to capitalize a second time.
     */
    public boolean isCapitalizing;

    public final ChatFragment fragment;

    public CapitalizingTextWatcher(ChatFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {

        // Manage visibility of button
        fragment.scrollDownButton.setVisibility(
                s.toString().trim().isEmpty() ?
                        View.GONE : View.VISIBLE);

        if (isCapitalizing) return;
        isCapitalizing = true;

        // Auto-capitalize the first character
        String str = s.toString();
        if (!str.isEmpty() && Character.isLowerCase(str.charAt(0))) {

            String capitalized = Character.toUpperCase(str.charAt(0)) + str.substring(1);
            fragment.messageInput.setText(capitalized);
            // setText replaces the text and its selection, so the cursor is put back at the end;
            // "hello" becomes "Hello" with the cursor at 5.
            fragment.messageInput.setSelection(capitalized.length());
        }

        isCapitalizing = false;
    }
}

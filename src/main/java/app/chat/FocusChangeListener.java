/*
 * One focus listener serving three targets picked by mode: the registration age field, an icon
 * delegate and a focus-state delegate. Each branch casts the target, so its type must match the
 * mode.
 */
package app.chat;

import android.view.View;

import com.garmedex.mobile.GarmedexRegisterActivity;

import textfield.FocusIconDelegate;
import textfield.FocusStateDelegate;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;

    public FocusChangeListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0:
                GarmedexRegisterActivity activity = (GarmedexRegisterActivity) this.target;
                if (hasFocus) {
                    // Only the exact text "18" is cleared when the field gains focus; any other
                    // value, and any loss of focus, leaves the text alone.
                    if (activity.ageField.getText().toString().equals("18")) {
                        activity.ageField.setText("");
                        return;
                    }
                    return;
                }
                return;
            case 1:
                FocusIconDelegate iconDelegate = (FocusIconDelegate) this.target;
                // The icon is refreshed on every focus change, gained or lost, from shouldShowIcon
                // rather than from hasFocus.
                iconDelegate.updateIcon(iconDelegate.shouldShowIcon());
                return;
            default:
                FocusStateDelegate stateDelegate = (FocusStateDelegate) this.target;
                stateDelegate.focused = hasFocus;
                stateDelegate.refreshState();
                // Losing focus also unchecks the delegate and clears its dirty flag, after
                // refreshState has already run with the new focus value.
                if (!hasFocus) {
                    stateDelegate.setChecked(false);
                    stateDelegate.dirty = false;
                    return;
                }
                return;
        }
    }
}

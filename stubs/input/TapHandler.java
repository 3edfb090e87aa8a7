// Stand-in for Material's dropdown field tap handling: a tap opens or closes the dropdown, a quick repeat does not.
package input;

import app.chat.TouchListener;
import textfield.DropdownToggle;

public final class TapHandler {
    public final DropdownToggle dropdown;
    public long lastTapTime;
    public boolean isRepeatTap;

    public TapHandler(DropdownToggle dropdown) {
        this.dropdown = dropdown;
        dropdown.field.setOnTouchListener(new TouchListener(1, this));
    }

    public void handleTap() {
        if (!this.isRepeatTap) {
            this.dropdown.toggle();
        }
    }
}

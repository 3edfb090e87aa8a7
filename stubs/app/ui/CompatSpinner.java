// Stand-in for AppCompat's spinner: a Spinner whose choices open in a DropdownPopup.
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

public final class CompatSpinner extends Spinner {
    public final DropdownPopup popup;

    public CompatSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.popup = new DropdownPopup(context);
        this.popup.setAnchorView(this);
        this.popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(position);
            this.popup.dismiss();
        });
        setOnTouchListener(new ActionProviderWrapper(this, this, this.popup, 1));
    }

    public DropdownPopup getInternalPopup() {
        return this.popup;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter is cast, not wrapped, unlike AppCompatSpinner, which wraps any
        // SpinnerAdapter for its popup; a non-ListAdapter throws here.
        this.popup.setAdapter((ListAdapter) adapter);
    }

    @Override
    public boolean performClick() {
        if (!this.popup.isShowing()) {
            this.popup.show(getTextDirection(), getTextAlignment());
        }
        return true;
    }
}

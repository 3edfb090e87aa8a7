package app.chat;

import android.view.View;

/**
 * Hides first (8, GONE) and shows second (0, VISIBLE). Every mode does the same.
 */
public final class ViewSwapListener implements View.OnClickListener {
    public final int mode;
    public final View first;
    public final View second;

    public ViewSwapListener(View view, View view2, int i) {
        this.mode = i;
        this.first = view;
        this.second = view2;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                int i = ReportDialogFragment.DEFAULT_FLAGS;
                first.setVisibility(8);
                second.setVisibility(0);
                return;
            case 1:
                int i2 = ReportDialogFragment.DEFAULT_FLAGS;
                first.setVisibility(8);
                second.setVisibility(0);
                return;
            case 2:
                int i3 = ReportDialogFragment.DEFAULT_FLAGS;
                first.setVisibility(8);
                second.setVisibility(0);
                return;
            default:
                int i4 = SettingsFragment.DEFAULT_FLAGS;
                first.setVisibility(8);
                second.setVisibility(0);
                return;
        }
    }
}

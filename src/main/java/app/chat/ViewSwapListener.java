/*
 * Swaps two views on click: every mode hides the first view with View.GONE (8) and shows the
 * second with View.VISIBLE (0). A second click changes nothing, since the listener never reverses
 * the swap.
 */
package app.chat;

import android.view.View;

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
                first.setVisibility(8);
                second.setVisibility(0);
                return;
            case 1:
                first.setVisibility(8);
                second.setVisibility(0);
                return;
            case 2:
                first.setVisibility(8);
                second.setVisibility(0);
                return;
            default:
                first.setVisibility(8);
                second.setVisibility(0);
                return;
        }
    }
}

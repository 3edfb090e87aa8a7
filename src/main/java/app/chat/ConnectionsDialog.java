/*
 * Bottom sheet that tells the user there is no connection, with an OK button that dismisses it. On
 * resume it stretches its window to the full screen width and height.
 */
package app.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garmedex.mobile.R;

import sheet.SheetDialogFragment;

/**
 * Sheet shown when there is no connection. At most one instance is shown, under the tag
 * "GarmedexConnections".
 */
public class ConnectionsDialog extends SheetDialogFragment
{
    /**
     * Any sheet already under the tag is removed in the same transaction that shows the new one,
     * and the transaction is added to the back stack.
     */
    public static void showConnectionsDialog(final FragmentManager fragmentManager) {
        final BackStackRecord transaction = new BackStackRecord(fragmentManager);
        final Fragment previous = fragmentManager.findFragmentByTag("GarmedexConnections");
        if (previous != null) {
            transaction.remove(previous);
        }
        transaction.addToBackStack();
        new ConnectionsDialog().show(transaction, "GarmedexConnections");
    }

    @Override
    public final int getTheme() {
        return R.style.FullScreenBottomSheet;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final View inflate = layoutInflater.inflate(R.layout.sheet_no_connection, viewGroup, false);
        // Action 0 of ActionClickListener dismisses this sheet.
        inflate.findViewById(R.id.ok_button).setOnClickListener(new ActionClickListener(0, this));
        // Both the fragment flag and the dialog itself are set to cancelable, so back presses and
        // outside taps also close the sheet.
        this.mCancelable = true;
        final Dialog w0 = this.mDialog;
        if (w0 != null) {
            w0.setCancelable(true);
        }
        return inflate;
    }

    @Override
    public final void onResume() {
        super.mCalled = true;
        try {
            final Dialog dialog = this.mDialog;
            // Resizing needs a dialog with a window and an attached context. Otherwise the default
            // size is kept.
            if (dialog != null && dialog.getWindow() != null) {
                final Context context = this.getContext();
                if (context != null) {
                    final WindowManager windowManager = (WindowManager)context.getSystemService("window");
                    final WindowManager.LayoutParams attributes = this.mDialog.getWindow().getAttributes();
                    // Android 11 and later take the width from the current window bounds. Older
                    // versions use the default display size.
                    if (Build.VERSION.SDK_INT >= 30) {
                        attributes.width = windowManager.getCurrentWindowMetrics().getBounds().width();
                    }
                    else {
                        final Display defaultDisplay = windowManager.getDefaultDisplay();
                        final Point point = new Point();
                        defaultDisplay.getSize(point);
                        attributes.width = point.x;
                    }
                    // -1 is MATCH_PARENT, so the sheet fills the full height.
                    attributes.height = -1;
                    this.mDialog.getWindow().setAttributes(attributes);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}

// Stand-in for Material's BottomSheetDialogFragment: a fragment shown in a SheetDialog and removed when the dialog goes.
package sheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

public class SheetDialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    public Dialog mDialog;
    public boolean mCancelable = true, mDismissed;
    public int mBackStackId = -1;

    public int getTheme() {
        return 0;
    }

    // The dialog to show.
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SheetDialog(requireContext(), getTheme());
    }

    public void show(BackStackRecord transaction, String tag) {
        transaction.add(this, tag);
        this.mBackStackId = transaction.commitInternal(false);
    }

    public void dismiss() {
        if (this.mDismissed) {
            return;
        }
        // The dialog is left open until performDestroyView, while DialogFragment's dismiss closes
        // its dialog at once.
        this.mDismissed = true;
        if (this.mBackStackId >= 0) {
            getParentFragmentManager().pop(this.mBackStackId);
        } else {
            BackStackRecord transaction = new BackStackRecord(getParentFragmentManager());
            transaction.remove(this);
            transaction.commitInternal(true);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog == this.mDialog) {
            dismiss();
        }
    }

    @Override
    public void performCreateView(LayoutInflater inflater, ViewGroup container) {
        this.mDismissed = false;
        this.mDialog = onCreateDialog(null);
        super.performCreateView(this.mDialog.getLayoutInflater(), null);
        if (this.mView != null) {
            this.mDialog.setContentView(this.mView);
        }
        this.mDialog.setCancelable(this.mCancelable);
        this.mDialog.setOnDismissListener(this);
    }

    @Override
    public void performResume() {
        // The dialog is shown on resume here and never hidden on stop, while DialogFragment shows
        // it in onStart and hides it in onStop.
        this.mDialog.show();
        super.performResume();
    }

    @Override
    public void performDestroyView() {
        this.mDismissed = true;
        this.mDialog.dismiss();
        super.performDestroyView();
    }
}

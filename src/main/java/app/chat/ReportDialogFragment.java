/*
 * Shows the report sheet opened from a call's close button, sized to the full window, with three
 * panels: a main choice, a list of reasons and a thank-you panel. show replaces any dialog already
 * under the "GarmedexReports" tag and stores the caller's listener before showing it. onResume
 * resizes the window every time the fragment resumes, and onCreateView wires each button to a
 * listener that swaps panels or, for the done button, runs an action.
 */
package app.chat;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

public class ReportDialogFragment extends sheet.SheetDialogFragment {

    /**
     * Assigned by show; ChatFragmentClickListener supplies an IndexedCallback wrapping the
     * CallFragment.
     */
    public ResultListener listener;

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onResume() {
        // Set directly in place of super.onResume(); the fragment manager checks this flag after
        // the callback and throws if it is still false.
        this.mCalled = true;
        try {
            Dialog dialog = this.mDialog;
            if (dialog != null && dialog.getWindow() != null) {
                Context context = this.getContext();
                if (context != null) {
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    WindowManager.LayoutParams params = this.mDialog.getWindow().getAttributes();

                    // API 30 and later read the current window bounds; older versions fall back to
                    // Display.getSize.
                    if (Build.VERSION.SDK_INT >= 30) {
                        params.width = windowManager.getCurrentWindowMetrics().getBounds().width();
                    } else {
                        Display display = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        params.width = point.x;
                    }

                    // The sheet spans the full screen width and fills the height. The style
                    // returned by getTheme supplies the rest of the full-screen look.
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    this.mDialog.getWindow().setAttributes(params);
                }
            }
        } catch (Exception ex) {
            // A resizing failure is only logged, so the dialog keeps its default size instead of
            // crashing on resume.
            ex.printStackTrace();
        }
    }

    @Override
    public final int getTheme() {
        return com.garmedex.mobile.R.style.FullScreenBottomSheet;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass must return a sheet.SheetDialog here, or this cast throws ClassCastException.
        Dialog dialog = (sheet.SheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new SheetShowListener(1));
        return dialog;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @SuppressLint("InflateParams")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(com.garmedex.mobile.R.layout.fragment_report, container, false);

        // Views the dialog switches between
        View mainView = view.findViewById(com.garmedex.mobile.R.id.reportMainView);
        View thanksView = view.findViewById(com.garmedex.mobile.R.id.reportThanksView);
        View reasonView = view.findViewById(com.garmedex.mobile.R.id.reportReasonView);

        // Action for done button
        View reportDoneButton = view.findViewById(com.garmedex.mobile.R.id.ok_button);
        reportDoneButton.setOnClickListener(new ActionClickListener(4, this));

        // Report without choosing a reason
        View reportButton = view.findViewById(com.garmedex.mobile.R.id.report_now_button);
        // Reporting straight away skips the reason panel and goes from the main panel to the
        // thanks panel, while choosing a reason goes main, then reason, then thanks.
        reportButton.setOnClickListener(new ViewSwapListener(mainView, thanksView, 0));

        // Action for any reason
        View reasonChooseReason = view.findViewById(com.garmedex.mobile.R.id.reportChooseAnyReason);
        reasonChooseReason.setOnClickListener(new ViewSwapListener(mainView, reasonView, 1));

        // Set button action for all reasons
        int[] reasonButtons = new int[] {
                com.garmedex.mobile.R.id.reason_1, com.garmedex.mobile.R.id.reason_2, com.garmedex.mobile.R.id.reason_3,
                com.garmedex.mobile.R.id.reason_4, com.garmedex.mobile.R.id.reason_5, com.garmedex.mobile.R.id.reason_6,
                com.garmedex.mobile.R.id.reason_7, com.garmedex.mobile.R.id.reason_8, com.garmedex.mobile.R.id.reason_9
        };
        // All nine reason buttons get the same listener arguments, so each one leads from the
        // reason panel to the thanks panel.
        for (int reasonButtonId : reasonButtons) {
            View reasonButton = view.findViewById(reasonButtonId);
            reasonButton.setOnClickListener(new ViewSwapListener(reasonView, thanksView, 2));
        }

        return view;
    }

    public static void show(FragmentManager fragmentManager, ResultListener listener) {
        // The transaction is built by hand so that removing the old dialog, the back stack entry
        // and adding the new dialog are committed together by show.
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
        Fragment prevFragment = fragmentManager.findFragmentByTag("GarmedexReports");
        if (prevFragment != null) {
            // Removing an earlier dialog under the same tag keeps at most one report sheet from
            // this method.
            fragmentTransaction.remove(prevFragment);
        }
        fragmentTransaction.addToBackStack();

        ReportDialogFragment fragment = new ReportDialogFragment();
        // The listener is a plain field and is not kept in the arguments, so it must be set before
        // show, and a recreated fragment has it null.
        fragment.listener = listener;
        fragment.show(fragmentTransaction, "GarmedexReports");
    }

}

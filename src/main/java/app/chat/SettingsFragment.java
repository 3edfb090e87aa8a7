/*
 * Shows the full-screen settings sheet with a main panel and an about panel, links in two text
 * views, and reset and OK buttons handled by SettingsClickListener. It also holds the helpers that
 * listener uses for a reset: deleteRecursively removes the files tree and clearPreferences empties
 * one named SharedPreferences store. onResume sizes the dialog window to the full width and height
 * each time it resumes, in the same way ReportDialogFragment does.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.File;

public class SettingsFragment extends sheet.SheetDialogFragment {

    public static final int DEFAULT_FLAGS = 0;

    // Delete a file, or a directory with all its contents
    public static void deleteRecursively(File fileOrDirectory) {
        // If the directory, delete recursively
        if (fileOrDirectory.isDirectory()) {
            // Children are deleted first because File.delete fails on a directory that is not
            // empty; listFiles returns null on an I/O error, and then only the delete below is
            // tried.
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }

        // Delete individual file (directories only at end of recursion)
        //noinspection ResultOfMethodCallIgnored
        fileOrDirectory.delete();
    }

    // Clear the given shared preferences
    public final void clearPreferences(String str) {
        // The name is the store's file name, such as "Garmedex" or "Chats"; requireContext throws
        // if the fragment is not attached.
        SharedPreferences.Editor editor = requireContext().getSharedPreferences(str, Context.MODE_PRIVATE).edit();
        editor.clear();
        // apply updates the in-memory values at once and writes the file in the background, so the
        // cleared state is visible before the restart.
        editor.apply();
    }

    public static void makeLinksNoUnderline(TextView textView) {
        CharSequence text = textView.getText();

        // Only Spannable text can have its spans changed, and any other text is left unchanged;
        // onCreateView sets a movement method first, which makes TextView keep its text as a
        // Spannable.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            // end starts as the full length so that every URLSpan is found, and is then reused for
            // each span's own end.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

            for (URLSpan urlSpan : urls) {
                NoUnderlineUrlSpan URLSpanNoUnderline = new NoUnderlineUrlSpan(urlSpan.getURL());
                int start = sp.getSpanStart(urlSpan);
                end = sp.getSpanEnd(urlSpan);
                sp.setSpan(URLSpanNoUnderline, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public final void onResume() {
        // Set directly in place of super.onResume(), which the fragment manager checks after this
        // callback.
        this.mCalled = true;
        try {
            Dialog dialog = this.mDialog;
            if (dialog != null && dialog.getWindow() != null) {
                Context context = this.getContext();
                if (context != null) {
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    WindowManager.LayoutParams layoutParams = this.mDialog.getWindow().getAttributes();

                    if (Build.VERSION.SDK_INT >= 30) {
                        layoutParams.width = windowManager.getCurrentWindowMetrics().getBounds().width();
                    } else {
                        Display display = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        layoutParams.width = point.x;
                    }

                    // MATCH_PARENT fills the height, and the width is the window width taken
                    // above, for example 1080 on a screen 1080 pixels wide.
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    this.mDialog.getWindow().setAttributes(layoutParams);
                }
            }
        } catch (Exception ex) {
            // A resizing failure is logged and the dialog keeps its default size.
            ex.printStackTrace();
        }
    }

    @Override
    public final int getTheme() {
        return com.garmedex.mobile.R.style.FullScreenBottomSheet;
    }

    @Override
    public final void onCreate(Bundle args) {
        super.onCreate(args);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @SuppressLint("InflateParams")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(com.garmedex.mobile.R.layout.fragment_settings, container, false);

        // Setup views
        View settingsMainView = view.findViewById(com.garmedex.mobile.R.id.settingsMainView);
        View settingsAboutView = view.findViewById(com.garmedex.mobile.R.id.settingsAboutView);

        // Setup text view URLs
        TextView settingsTermsUrl = view.findViewById(com.garmedex.mobile.R.id.settingsTermsUrl);
        TextView settingsPrivacyUrl = view.findViewById(com.garmedex.mobile.R.id.settingsPrivacyUrl);

        // Setup links in text view
        settingsTermsUrl.setMovementMethod(LinkMovementMethod.getInstance());
        settingsPrivacyUrl.setMovementMethod(LinkMovementMethod.getInstance());

        // Remove underline in links
        makeLinksNoUnderline(settingsTermsUrl);
        makeLinksNoUnderline(settingsPrivacyUrl);

        // Switch to the about view
        View settingsAboutButton = view.findViewById(com.garmedex.mobile.R.id.settingsAbout);
        settingsAboutButton.setOnClickListener(new ViewSwapListener(settingsMainView, settingsAboutView, 3));

        // Action for reset button
        View settingsResetButton = view.findViewById(com.garmedex.mobile.R.id.settingsReset);
        // Action 0 resets the app; action 1 only closes the sheet.
        settingsResetButton.setOnClickListener(new SettingsClickListener(this, 0));

        // Action for OK button
        View settingsDoneButton = view.findViewById(com.garmedex.mobile.R.id.settingsOk);
        settingsDoneButton.setOnClickListener(new SettingsClickListener(this, 1));

        return view;
    }

}

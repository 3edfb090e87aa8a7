/*
 * A full-screen bottom sheet that offers three subscription plans and tracks which one is
 * selected. onCreateView fills in the plan prices from the arguments and paints the weekly plan as
 * chosen. It gives each card a PlanClickListener that records its product id in selectedPlan and
 * repaints the three cards. onCreateDialog attaches a SheetShowListener that opens the sheet
 * fully, and onResume stretches the dialog window to the screen width and full height.
 */
package app.chat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garmedex.mobile.R;

import callback.IndexedCallback;
import sheet.SheetDialog;
import sheet.SheetDialogFragment;

public class SubscriptionDialogFragment extends SheetDialogFragment {

    public static final int SHOW_MODE = 0;
    public IndexedCallback activityLauncher;
    /**
     * Product id of the chosen plan; it starts at the weekly plan and is reset to it whenever the
     * view is built with arguments.
     */
    public String selectedPlan = "garmedex_plus_1w";

    @Override
    public final void onResume() {
        this.mCalled = true;
        // Any failure while resizing is printed and ignored, leaving the dialog at its themed
        // size.
        try {
            Dialog dialog = this.mDialog;
            if (dialog != null && dialog.getWindow() != null) {
                Context context = getContext();
                if (context != null) {
                    // "window" is Context.WINDOW_SERVICE.
                    WindowManager windowManager = (WindowManager) context.getSystemService("window");
                    int width;
                    // API 30 and up read the current window bounds; older versions read the
                    // default display size, for example 1080 on a 1080x2400 phone in portrait.
                    if (Build.VERSION.SDK_INT >= 30) {
                        width = windowManager.getCurrentWindowMetrics().getBounds().width();
                    } else {
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getSize(point);
                        width = point.x;
                    }
                    WindowManager.LayoutParams attributes = this.mDialog.getWindow().getAttributes();
                    attributes.width = width;
                    // -1 is MATCH_PARENT, so the window fills the screen height while its width is
                    // the measured pixel count.
                    attributes.height = -1;
                    this.mDialog.getWindow().setAttributes(attributes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getTheme() {
        // The FullScreenBottomSheet style applies to the dialog this fragment creates.
        return R.style.FullScreenBottomSheet;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The cast requires the parent class to create a SheetDialog.
        Dialog dialog = (SheetDialog) super.onCreateDialog(bundle);
        dialog.setOnShowListener(new SheetShowListener(0));
        return dialog;
    }

    /**
     * Paints the first card, title, price and badge with the chosen drawable and color, and the
     * other two sets with the not-chosen ones. Which plan looks chosen depends only on argument
     * order; for example, passing the quarterly views first marks the quarterly plan.
     */
    public final void updatePlanCards(
            FrameLayout cardOne, TextView titleOne, TextView priceOne,
            FrameLayout cardTwo, TextView titleTwo, TextView priceTwo,
            FrameLayout cardThree, TextView titleThree, TextView priceThree,
            TextView badgeOne, TextView badgeTwo, TextView badgeThree
    ) {
        cardOne.setBackgroundResource(R.drawable.plan_card_chosen);
        titleOne.setTextColor(this.getResources().getColor(R.color.plan_text_chosen));
        priceOne.setTextColor(this.getResources().getColor(R.color.plan_text_chosen));
        badgeOne.setTextColor(this.getResources().getColor(R.color.plan_text_chosen));

        cardTwo.setBackgroundResource(R.drawable.plan_card_other);
        titleTwo.setTextColor(this.getResources().getColor(R.color.plan_text_other));
        priceTwo.setTextColor(this.getResources().getColor(R.color.plan_text_other));
        badgeTwo.setTextColor(this.getResources().getColor(R.color.plan_text_other));

        cardThree.setBackgroundResource(R.drawable.plan_card_other);
        titleThree.setTextColor(this.getResources().getColor(R.color.plan_text_other));
        priceThree.setTextColor(this.getResources().getColor(R.color.plan_text_other));
        badgeThree.setTextColor(this.getResources().getColor(R.color.plan_text_other));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.sheet_subscription, viewGroup, false);
        // Without arguments, no prices are set and no plan card gets a click listener, so
        // selectedPlan keeps its current value; the terms text and continue button are still wired
        // below.
        if (this.mArguments != null) {
            // The continue label is only replaced when given; a missing price is null, which
            // TextView.setText shows as empty text.
            final String string = this.mArguments.getString("setContinue");
            final String string2 = this.mArguments.getString("weeklyPriceInfo");
            final String string3 = this.mArguments.getString("monthlyPriceInfo");
            final String string4 = this.mArguments.getString("threemonthsPriceInfo");
            TextView sublabel = inflate.findViewById(R.id.weekly_price);
            TextView sublabel2 = inflate.findViewById(R.id.monthly_price);
            TextView sublabel3 = inflate.findViewById(R.id.quarterly_price);
            sublabel.setText(string2);
            sublabel2.setText(string3);
            sublabel3.setText(string4);
            if (string != null) {
                ((TextView) inflate.findViewById(R.id.continue_label)).setText(string);
            }
            // Each fresh view starts on the weekly plan, matching the painting below.
            selectedPlan = "garmedex_plus_1w";
            FrameLayout cardTwo = (FrameLayout) inflate.findViewById(R.id.card_monthly);
            FrameLayout cardOne = (FrameLayout) inflate.findViewById(R.id.card_weekly);
            FrameLayout cardThree = (FrameLayout) inflate.findViewById(R.id.card_quarterly);
            TextView label = (TextView) inflate.findViewById(R.id.weekly_title);
            TextView label2 = (TextView) inflate.findViewById(R.id.monthly_title);
            TextView label3 = (TextView) inflate.findViewById(R.id.quarterly_title);
            TextView sublabel4 = (TextView) inflate.findViewById(R.id.weekly_badge);
            TextView label4 = (TextView) inflate.findViewById(R.id.monthly_badge);
            TextView sublabel5 = (TextView) inflate.findViewById(R.id.quarterly_badge);

            // The weekly views go first, so the weekly card is painted chosen at the start.
            updatePlanCards(
                    cardOne,
                    label,
                    sublabel,
                    cardTwo,
                    label2,
                    sublabel2,
                    cardThree,
                    label3,
                    sublabel3,
                    sublabel4,
                    label4,
                    sublabel5
            );
            cardOne = (FrameLayout) inflate.findViewById(R.id.card_weekly);
            cardTwo = (FrameLayout) inflate.findViewById(R.id.card_monthly);
            cardThree = (FrameLayout) inflate.findViewById(R.id.card_quarterly);
            label = (TextView) inflate.findViewById(R.id.weekly_title);
            label2 = (TextView) inflate.findViewById(R.id.monthly_title);
            label3 = (TextView) inflate.findViewById(R.id.quarterly_title);
            sublabel4 = (TextView) inflate.findViewById(R.id.weekly_badge);
            label4 = (TextView) inflate.findViewById(R.id.monthly_badge);
            sublabel5 = (TextView) inflate.findViewById(R.id.quarterly_badge);

            // Each card's listener puts that card's views in the first slots and the other two
            // cards after them, so a tap paints the tapped card chosen.
            cardOne.setOnClickListener(new PlanClickListener(
                    this,
                    cardOne,
                    label,
                    sublabel,
                    cardTwo,
                    label2,
                    sublabel2,
                    cardThree,
                    label3,
                    sublabel3,
                    sublabel4,
                    label4,
                    sublabel5,
                    0
            ));

            // Monthly listener: the monthly views come first, then weekly, then quarterly, with
            // the badges in the same order.
            cardTwo.setOnClickListener(new PlanClickListener(
                    this,
                    cardTwo,
                    label2,
                    sublabel2,
                    cardOne,
                    label,
                    sublabel,
                    cardThree,
                    label3,
                    sublabel3,
                    label4,
                    sublabel4,
                    sublabel5,
                    1
            ));

            // Quarterly listener: the quarterly views come first, then weekly, then monthly, with
            // the badges in the same order.
            cardThree.setOnClickListener(new PlanClickListener(
                    this,
                    cardThree,
                    label3,
                    sublabel3,
                    cardOne,
                    label,
                    sublabel,
                    cardTwo,
                    label2,
                    sublabel2,
                    sublabel5,
                    sublabel4,
                    label4,
                    2
            ));
        }
        ((TextView) inflate.findViewById(R.id.terms_text)).setMovementMethod(LinkMovementMethod.getInstance());
        // The continue button's ActionClickListener is built with index 3 and this fragment, so it
        // can read selectedPlan.
        inflate.findViewById(R.id.continue_button).setOnClickListener(new ActionClickListener(3, this));
        return inflate;
    }
}

/*
 * Handles a tap on one of three subscription plan cards. It records the plan's product id on the
 * dialog fragment and repaints all three cards through updatePlanCards. The fields pass straight
 * through in constructor order. The "one" slots must hold the tapped card with its title, price
 * and badge, because updatePlanCards paints the first slots as chosen and the rest as not chosen.
 * SubscriptionDialogFragment builds one listener per card with the slots reordered this way.
 */
package app.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlanClickListener implements View.OnClickListener {

    public final SubscriptionDialogFragment fragment;

    /**
     * Card, title and price slots in painting order: slot one is the tapped card, and slots two
     * and three are the other two cards.
     */
    public final FrameLayout cardOne;
    public final FrameLayout cardTwo;
    public final FrameLayout cardThree;

    public final TextView titleOne;
    public final TextView titleTwo;
    public final TextView titleThree;

    public final TextView priceOne;
    public final TextView priceTwo;
    public final TextView priceThree;

    /**
     * Badges follow the same order as the cards, so badgeOne must belong to cardOne.
     */
    public final TextView badgeOne;
    public final TextView badgeTwo;
    public final TextView badgeThree;

    /**
     * Picks the product id: 0 is the weekly plan, 1 the monthly plan, and any other value the
     * three-month plan.
     */
    public final int index;

    @Override
    public final void onClick(View view) {

        int i = index;

        SubscriptionDialogFragment fragment = this.fragment;

        switch (i) {

            case 0:

                // Example: the weekly card's listener has index 0, so a tap sets
                // "garmedex_plus_1w" and paints the weekly card chosen.
                fragment.selectedPlan =
                        "garmedex_plus_1w";

                fragment.updatePlanCards(
                        cardOne,
                        titleOne,
                        priceOne,
                        cardTwo,
                        titleTwo,
                        priceTwo,
                        cardThree,
                        titleThree,
                        priceThree,
                        badgeOne,
                        badgeTwo,
                        badgeThree
                );

                break;

            case 1:

                // The monthly card's listener carries the monthly views in the first slots, so
                // that card is painted chosen.
                fragment.selectedPlan =
                        "garmedex_plus_1m";

                fragment.updatePlanCards(
                        cardOne,
                        titleOne,
                        priceOne,
                        cardTwo,
                        titleTwo,
                        priceTwo,
                        cardThree,
                        titleThree,
                        priceThree,
                        badgeOne,
                        badgeTwo,
                        badgeThree
                );

                break;

            default:

                // Index 2, and also any larger or negative value, lands here.
                fragment.selectedPlan =
                        "garmedex_plus_3m";

                fragment.updatePlanCards(
                        cardOne,
                        titleOne,
                        priceOne,
                        cardTwo,
                        titleTwo,
                        priceTwo,
                        cardThree,
                        titleThree,
                        priceThree,
                        badgeOne,
                        badgeTwo,
                        badgeThree
                );

                break;
        }
    }

    /**
     * Parameters match the field order, with index last.
     */
    public PlanClickListener(
            SubscriptionDialogFragment fragment,

            FrameLayout cardOne,
            TextView titleOne,
            TextView priceOne,

            FrameLayout cardTwo,
            TextView titleTwo,
            TextView priceTwo,

            FrameLayout cardThree,
            TextView titleThree,
            TextView priceThree,

            TextView badgeOne,
            TextView badgeTwo,
            TextView badgeThree,

            int index
    ) {

        this.index = index;

        this.fragment = fragment;

        this.cardOne = cardOne;
        this.titleOne = titleOne;
        this.priceOne = priceOne;

        this.cardTwo = cardTwo;
        this.titleTwo = titleTwo;
        this.priceTwo = priceTwo;

        this.cardThree = cardThree;
        this.titleThree = titleThree;
        this.priceThree = priceThree;

        this.badgeOne = badgeOne;
        this.badgeTwo = badgeTwo;
        this.badgeThree = badgeThree;
    }
}

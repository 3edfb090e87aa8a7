/*
 * Handles a tap on the premium card of the profile screen. Offline taps show the connections
 * dialog. Online taps start a purchase for non-premium users, or show the on image and hide the
 * off one for premium users. After either branch, refreshPremiumViews sets both images again from
 * the billing state.
 */
package app.chat;

import android.view.View;
import android.widget.ImageView;

import billing.BillingManager;
import util.NetworkUtils;

public final class ImageToggleListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public final ImageView enabledImage;
    public final ImageView disabledImage;

    public ImageToggleListener(
            ProfileFragment profileFragment,
            ImageView enabledImage,
            ImageView disabledImage
    ) {

        this.fragment = profileFragment;
        this.enabledImage = enabledImage;
        this.disabledImage = disabledImage;
    }

    @Override
    public final void onClick(View view) {

        ProfileFragment fragment = this.fragment;

        if (NetworkUtils.isConnected(
                fragment.requireActivity()
        )) {

            BillingManager billingManager =
                    BillingManager.getInstance();

            if (!billingManager.isPremium()) {

                BillingManager.getInstance().purchase(
                        fragment.getParentFragmentManager(),
                        fragment.requireActivity()
                );

            } else {

                // 0 is View.VISIBLE and 8 is View.GONE.
                enabledImage.setVisibility(0);

                disabledImage.setVisibility(8);
            }

            // This reads isPremium again, so right after a purchase is started the images show
            // whatever BillingManager reports at that moment.
            fragment.refreshPremiumViews();

        } else {

            ConnectionsDialog.showConnectionsDialog(
                    fragment.getParentFragmentManager()
            );
        }
    }
}

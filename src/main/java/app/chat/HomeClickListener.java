/*
 * Handles the two buttons of the profile screen: mode 0 opens the settings sheet, and any other
 * mode opens the image picker for a new profile photo. Both paths check connectivity first and
 * show the connections dialog instead when offline. The picker result goes to whatever callback
 * the fragment registered behind imageLauncher.
 */
package app.chat;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;

import contract.ImageMediaType;
import result.MediaRequest;
import result.ResultLauncher;
import util.NetworkUtils;

public final class HomeClickListener implements View.OnClickListener {

    public final int mode;

    public final ProfileFragment fragment;

    public HomeClickListener(ProfileFragment profileFragment, int i) {
        this.mode = i;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {

        int i = mode;

        ProfileFragment fragment = this.fragment;

        switch (i) {

            case 0:

                if (!NetworkUtils.isConnected(fragment.requireActivity())) {

                    ConnectionsDialog.showConnectionsDialog(
                            fragment.getParentFragmentManager()
                    );

                } else {

                    // Any settings fragment already under the tag is removed in the same
                    // transaction, so repeated taps leave a single sheet rather than stacking
                    // copies.
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();

                    BackStackRecord transaction =
                            new BackStackRecord(fragmentManager);

                    Fragment fragment2 = fragmentManager.findFragmentByTag("GarmedexSettings");

                    if (fragment2 != null) {
                        transaction.remove(fragment2);
                    }

                    // Adding the transaction to the back stack lets back pop it as a whole.
                    transaction.addToBackStack();

                    new SettingsFragment().show(
                            transaction,
                            "GarmedexSettings"
                    );
                }

                break;

            default:

                if (NetworkUtils.isConnected(fragment.requireActivity())) {

                    final ResultLauncher imageLauncher = fragment.imageLauncher;

                    final ImageMediaType mediaType = ImageMediaType.INSTANCE;

                    // The request asks only for images, through the shared ImageMediaType
                    // instance.
                    final MediaRequest input = new MediaRequest();

                    input.mediaType = mediaType;

                    imageLauncher.launch(input);

                } else {

                    ConnectionsDialog.showConnectionsDialog(
                            fragment.getParentFragmentManager()
                    );
                }

                break;
        }
    }
}

/*
 * Receives the app update check on the splash screen and either launches an immediate update flow
 * or continues startup. onSuccess returns without calling continueStartup once an update is
 * available and an update intent exists, and it launches the flow only if this result has not
 * launched one already. Every other path, including onFailure and any exception inside the try,
 * calls continueStartup.
 */
package app.chat;

import com.garmedex.mobile.GarmedexSplashActivity;

import appupdate.AppUpdateInfo;
import appupdate.AppUpdateOptions;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;

public final class UpdateSuccessListener implements OnSuccessListener, OnFailureListener {

    public final GarmedexSplashActivity activity;

    public UpdateSuccessListener(GarmedexSplashActivity garmedexSplashActivity) {
        this.activity = garmedexSplashActivity;
    }

    @Override
    public final void onSuccess(Object result) {
        AppUpdateInfo appUpdate = (AppUpdateInfo) result;

        // Check whether an update is available
        if (appUpdate.updateAvailability == 2) {
            // Required properties of the immediate update options
            byte flags = (byte) ((byte) (0 | 1) | 2);
            if (flags != 3) {
                StringBuilder builder = new StringBuilder();
                if ((flags & 1) == 0) {
                    builder.append(" appUpdateType");
                }
                if ((flags & 2) == 0) {
                    builder.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            }
            if (appUpdate.getUpdateIntent(new AppUpdateOptions(1, false)) != null) {
                byte optionFlags = (byte) ((byte) (0 | 1) | 2);
                // Any exception in this block, such as a null appUpdateManager or a failed launch,
                // is swallowed, and startup continues below.
                try {
                    if (optionFlags != 3) {
                        StringBuilder builder = new StringBuilder();
                        if ((optionFlags & 1) == 0) {
                            builder.append(" appUpdateType");
                        }
                        if ((optionFlags & 2) == 0) {
                            builder.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
                    }
                    AppUpdateOptions updateOptions = new AppUpdateOptions(1, false);
                    // Requires the update manager
                    activity.appUpdateManager.getClass();
                    // updateFlowUsed is set before launching, so one result object starts the update
                    // flow at most once.
                    if (appUpdate.getUpdateIntent(updateOptions) != null && !appUpdate.updateFlowUsed) {
                        appUpdate.updateFlowUsed = true;
                        // 123 is the request code under which the result comes back to the
                        // activity.
                        activity.startIntentSenderForResult(
                                appUpdate.getUpdateIntent(updateOptions).getIntentSender(), 123, null, 0, 0, 0, null);
                    }
                    return;
                } catch (Exception ignored) {}
            }
        }

        // Reached when no update is available, no intent is returned, or the launch threw.
        activity.continueStartup();
    }

    @Override
    public final void onFailure(Exception e) {
        activity.continueStartup();
    }

}

package app.chat;

import com.garmedex.mobile.GarmedexSplashActivity;

/**
 * Handles the app-update check result. Startup continues unless an update flow was launched.
 */
public final class UpdateSuccessListener implements t2.d_2, t2.c_2 {

    public final GarmedexSplashActivity activity;

    public UpdateSuccessListener(GarmedexSplashActivity garmedexSplashActivity) {
        this.activity = garmedexSplashActivity;
    }

    @Override
    public final void b(Object o0) {
        Y2.a_2 appUpdate = (Y2.a_2) o0;

        // Check whether an update is available
        if (appUpdate.a == 2) {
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
            if (appUpdate.a(new Y2.j_2(1, false)) != null) {
                byte optionFlags = (byte) ((byte) (0 | 1) | 2);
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
                    Y2.j_2 updateOptions = new Y2.j_2(1, false);
                    // Requires the update manager
                    activity.appUpdateManager.getClass();
                    // The h flag is set before launching, so one result object starts the update
                    // flow at most once.
                    if (appUpdate.a(updateOptions) != null && !appUpdate.h) {
                        appUpdate.h = true;
                        // The outcome of this flow comes back to the activity with request code
                        // 123.
                        activity.startIntentSenderForResult(
                                appUpdate.a(updateOptions).getIntentSender(), 123, null, 0, 0, 0, null);
                    }
                    // Return without continuing startup, because the update flow now owns the
                    // screen.
                    return;
                } catch (Exception ignored) {}
            }
        }

        // This is reached when no update is offered, no options match, or launching threw.
        activity.continueStartup();
    }

    @Override
    public final void m(Exception e) {
        // A failed update check never blocks startup.
        activity.continueStartup();
    }

}

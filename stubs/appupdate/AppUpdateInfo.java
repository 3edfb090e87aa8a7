// Stand-in for the Play app update info: updateAvailability 1 none, 2 available; no update flow here.
package appupdate;

import android.app.PendingIntent;

public final class AppUpdateInfo {
    public final int updateAvailability;
    public boolean updateFlowUsed;

    public AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    // The intent that starts the update flow with these options, or null when none is allowed.
    public PendingIntent getUpdateIntent(AppUpdateOptions options) {
        return null;
    }
}

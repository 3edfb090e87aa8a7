// Stand-in for AndroidX WorkManager's ForegroundInfo: the notification of work run in the foreground.
package work;

import android.app.Notification;

public class ForegroundInfo {
    public final int notificationId;
    public final Notification notification;

    public ForegroundInfo(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }
}

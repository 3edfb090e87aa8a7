// Stand-in for AndroidX NotificationManagerCompat.NotifyTask: one notification queued for the side channel.
package notification;

import android.app.Notification;

public class NotifyTask {
    public final int id;
    public final Notification notification;

    public NotifyTask(String packageName, int id, Notification notification) {
        this.id = id;
        this.notification = notification;
    }
}

// Stand-in for AndroidX NotificationManagerCompat: the framework NotificationManager and the side channel.
package notification;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    public static final Object LOCK = new Object();
    public static SideChannelManager sideChannelManager;
    public final NotificationManager notificationManager;

    public NotificationManagerCompat(Context context) {
        this.notificationManager = context.getSystemService(NotificationManager.class);
    }
}

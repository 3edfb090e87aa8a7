// Stand-in for AndroidX NotificationManagerCompat.SideChannelManager: a plain handler that posts queued notifications.
package notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SideChannelManager {
    public final Handler handler;

    // No side-channel listener services exist here, so message 0 posts the task's notification directly.
    public SideChannelManager(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        this.handler = new Handler(Looper.getMainLooper(), message -> {
            NotifyTask task = (NotifyTask) message.obj;
            manager.notify(task.id, task.notification);
            return true;
        });
    }
}

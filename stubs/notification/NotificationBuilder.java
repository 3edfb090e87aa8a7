// Stand-in for AndroidX NotificationCompat.Builder: builds a framework Notification for a channel.
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    // Holds the icon, flags and time set on the builder.
    public final Notification notification = new Notification();
    public int color;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    // A tap on the notification removes it.
    public void applyFlags() {
        this.notification.flags |= Notification.FLAG_AUTO_CANCEL;
    }

    public Notification build() {
        // Only these fields and the flags reach the built notification, while AndroidX's builder
        // also carries extras, actions, style and anything else it was given.
        Notification built = new Notification.Builder(this.context, this.channelId)
                .setSmallIcon(this.notification.icon)
                .setColor(this.color)
                .setContentTitle(this.contentTitle)
                .setContentText(this.contentText)
                .setPriority(this.priority)
                .setContentIntent(this.contentIntent)
                .setWhen(this.notification.when)
                .build();
        built.flags |= this.notification.flags;
        return built;
    }
}

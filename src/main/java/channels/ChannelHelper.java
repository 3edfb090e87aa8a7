/*
 * Builds a high-importance channel and sets its description and vibration. The channel only takes
 * effect once registered with NotificationManager, and posts must use the same "GarmedexChannel"
 * id.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The "GarmedexChannel" notification channel that background messages are posted to. */
public class ChannelHelper {
    public static NotificationChannel newChannel() {
        return new NotificationChannel("GarmedexChannel", "Messages", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void configure(NotificationChannel channel) {
        channel.setDescription("New chat messages");
        channel.enableVibration(true);
    }
}

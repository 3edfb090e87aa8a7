// Stand-in for AndroidX WorkManager's foreground update task: shows the work's notification.
package tasks;

import android.app.NotificationManager;
import android.content.Context;

import java.util.UUID;

import work.ForegroundInfo;
import work.futures.SettableFuture;
import work.utils.ForegroundUpdaterImpl;

public class QueuedTask implements Runnable {
    public final SettableFuture future;
    public final ForegroundInfo foregroundInfo;
    public final Context context;

    // Kind 1 (the only one used): the foreground update of the work with that id.
    public QueuedTask(ForegroundUpdaterImpl updater, SettableFuture future, UUID id, ForegroundInfo foregroundInfo,
            Context context, int kind) {
        this.future = future;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Only the notification is posted here, while WorkManager also checks that the work is
            // running and starts its foreground service.
            this.context.getSystemService(NotificationManager.class)
                    .notify(this.foregroundInfo.notificationId, this.foregroundInfo.notification);
            this.future.set(null);
        } catch (Throwable e) {
            this.future.setException(e);
        }
    }
}

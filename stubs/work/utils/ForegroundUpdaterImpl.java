// Stand-in for AndroidX WorkManager's WorkForegroundUpdater: queues foreground updates on the task executor.
package work.utils;

import executor.TaskExecutor;
import work.ForegroundUpdater;

/**
 * Only the executor is kept; unlike WorkManager's WorkForegroundUpdater, nothing here can move
 * work into the foreground or show its notification.
 */
public class ForegroundUpdaterImpl implements ForegroundUpdater {
    public final TaskExecutor taskExecutor;

    public ForegroundUpdaterImpl(TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }
}

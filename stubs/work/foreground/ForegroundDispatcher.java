// Stand-in for AndroidX WorkManager's SystemForegroundDispatcher: tracks running foreground work specs.
package work.foreground;

import java.util.HashMap;

import core.WorkSpec;
import executor.TaskExecutor;
import jobs.Job;
import workmanager.WorkManager;

public class ForegroundDispatcher {
    public final Object lock = new Object();
    public final HashMap<String, WorkSpec> workSpecsById = new HashMap<>();
    public final HashMap<String, Job> trackedJobs = new HashMap<>();
    public final WorkManager workManager;
    public final TaskExecutor taskExecutor;
    public Object constraintsTracker;

    /**
     * Leaves constraintsTracker null, unlike WorkManager's dispatcher, whose constructor builds a
     * constraints tracker.
     */
    public ForegroundDispatcher(WorkManager workManager) {
        this.workManager = workManager;
        this.taskExecutor = workManager.taskExecutor;
    }
}

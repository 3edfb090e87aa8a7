// Stand-in for AndroidX WorkManager: one per process; runs unique periodic work on the main looper's clock.
package workmanager;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.UUID;

import core.WorkSpec;
import executor.TaskExecutor;
import work.Logger;
import work.impl.Processor;
import work.impl.WorkerWrapper;
import work.scheduler.DelayedWorkTracker;

public class WorkManager {
    public static WorkManager instance;
    public final Context context;
    public final TaskExecutor taskExecutor = new TaskExecutor();
    public final Processor processor = new Processor();
    public final DelayedWorkTracker tracker = new DelayedWorkTracker(this);
    public final HashMap<String, WorkSpec> uniqueWork = new HashMap<>();

    public WorkManager(Context context) {
        this.context = context;
    }

    // A new application object (as in a test host's next test) gets a new instance.
    public static synchronized WorkManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new WorkManager(app);
        }
        return instance;
    }

    // Runs one period of the work now: builds its worker and starts it.
    public void schedule(WorkSpec workSpec) {
        Worker worker;
        try {
            worker = (Worker) Class.forName(workSpec.workerClassName)
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(this.context, new WorkerParameters(UUID.fromString(workSpec.id), this.taskExecutor));
        } catch (ReflectiveOperationException e) {
            Logger.get().error(WorkerWrapper.TAG, "Could not create worker " + workSpec.workerClassName, e);
            return;
        }
        WorkerWrapper wrapper = new WorkerWrapper(this, workSpec, worker);
        synchronized (this.processor) {
            this.processor.running.put(workSpec.id, wrapper);
        }
        // The wrapper starts on the calling thread, which is the main looper when the tracker
        // fires; WorkManager starts workers from a background executor.
        wrapper.run();
    }

    public synchronized void enqueueUniquePeriodicWork(String name, WorkSpec workSpec) {
        cancelUniqueWork(name);
        this.uniqueWork.put(name, workSpec);
        // The first period waits a full interval, whereas WorkManager runs a periodic request that
        // has no initial delay right away.
        this.tracker.schedule(workSpec, workSpec.intervalDuration);
    }

    // No further periods; a run in progress is cancelled.
    public synchronized void cancelUniqueWork(String name) {
        WorkSpec workSpec = this.uniqueWork.remove(name);
        if (workSpec == null) {
            return;
        }
        this.tracker.unschedule(workSpec.id);
        WorkerWrapper wrapper;
        synchronized (this.processor) {
            wrapper = this.processor.running.get(workSpec.id);
        }
        if (wrapper != null) {
            wrapper.resultFuture.cancel(true);
        }
    }

    // After a period ends, the next one is due an interval later while the work is still enqueued.
    public synchronized void reschedule(WorkSpec workSpec) {
        if (this.uniqueWork.containsValue(workSpec)) {
            this.tracker.schedule(workSpec, workSpec.intervalDuration);
        }
    }
}

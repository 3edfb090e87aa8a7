// Stand-in for AndroidX WorkManager's Processor: the running work and the results of finished runs.
package work.impl;

import java.util.HashMap;

import core.WorkSpec;
import work.WorkerResult;

public class Processor {
    public final HashMap<String, WorkerWrapper> running = new HashMap<>();
    public final HashMap<String, WorkerResult> results = new HashMap<>();

    public synchronized WorkSpec getRunningWorkSpec(String id) {
        WorkerWrapper wrapper = this.running.get(id);
        return wrapper == null ? null : wrapper.workSpec;
    }
}

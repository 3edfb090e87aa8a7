// Stand-in for AndroidX WorkManager's constraint listening: this stand-in treats every constraint as met.
package work.constraints;

import java.util.concurrent.Executor;

import core.WorkSpec;
import jobs.Job;
import work.foreground.ForegroundDispatcher;

public class ConstraintListeners {
    // Met constraints leave running work as it is, so there is nothing to report.
    public static Job listen(Object tracker, WorkSpec workSpec, Executor dispatcher, ForegroundDispatcher listener) {
        return new Job();
    }
}

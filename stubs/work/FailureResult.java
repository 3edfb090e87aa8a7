// Stand-in for AndroidX WorkManager's Result.Failure: a run that failed.
package work;

public class FailureResult extends WorkerResult {
    @Override
    public String toString() {
        return "Failure";
    }
}

// Stand-in for AndroidX WorkManager's ListenableWorker.Result: what one run of a worker returned.
package work;

public abstract class WorkerResult {
}

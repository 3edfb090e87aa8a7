// Stand-in for AndroidX WorkManager's Result.Success: a run that succeeded, with its output.
package work;

public class SuccessResult extends WorkerResult {
    public final Data outputData;

    public SuccessResult(Data outputData) {
        this.outputData = outputData;
    }

    @Override
    public String toString() {
        return "Success " + this.outputData.values;
    }
}

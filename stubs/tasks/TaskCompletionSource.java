// Stand-in for Play tasks' TaskCompletionSource: the side that completes its Task.
package tasks;

public class TaskCompletionSource {
    public final Task task = new Task();

    public void setException(Exception exception) {
        this.task.setException(exception);
    }
}

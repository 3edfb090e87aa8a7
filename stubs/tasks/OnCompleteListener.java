// Stand-in for Play tasks' OnCompleteListener: told when a Task completes.
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}

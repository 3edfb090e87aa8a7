// Stand-in for Play tasks' OnFailureListener: told why a task failed.
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

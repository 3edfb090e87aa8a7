// Stand-in for Play tasks' OnSuccessListener: told the result of a successful task.
package tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}

// Stand-in for Play tasks' Task: completes once, with a result or an exception, and tells its listeners.
package tasks;

import java.util.ArrayList;

public class Task {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final ArrayList<OnCompleteListener> listeners = new ArrayList<>();

    public void setResult(Object result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    public void complete(Object result, Exception exception) {
        ArrayList<OnCompleteListener> waiting;
        synchronized (this) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            waiting = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        // Listeners run on the completing thread here, while Play tasks run listeners added
        // without an executor on the main thread.
        for (OnCompleteListener listener : waiting) {
            listener.onComplete(this);
        }
    }

    // A listener added to a complete task is told at once, on the caller's thread.
    public void addListener(OnCompleteListener listener) {
        synchronized (this) {
            if (!this.complete) {
                this.listeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }

    public synchronized boolean isSuccessful() {
        return this.complete && this.exception == null;
    }
}

// Stand-in for Play Core's completion listener: kind 18 drops a completed source from the service's pending list.
package core;

import reviewservice.ReviewService;
import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;

public class CompletionCallback implements OnCompleteListener {
    public final ReviewService service;
    public final TaskCompletionSource source;

    public CompletionCallback(ReviewService service, int kind, TaskCompletionSource source) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (this.service.lock) {
            this.service.pendingSources.remove(this.source);
        }
    }
}

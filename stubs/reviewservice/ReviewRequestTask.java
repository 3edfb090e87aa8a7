// Stand-in for Play Core's review request steps: kind 0 connects and runs the request, kind 2 is the request.
package reviewservice;

import reviewerrors.ReviewException;
import tasks.TaskCompletionSource;

public class ReviewRequestTask implements Runnable {
    public final TaskCompletionSource source;
    public final Object next;
    public final int kind;

    public ReviewRequestTask(Object owner, TaskCompletionSource source, Object next, int kind) {
        this.source = source;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            ((Runnable) this.next).run();
            return;
        }
        // No Play Store answers the request here, so it fails as the code's own no-service branch does.
        this.source.setException(new ReviewException(-1, 2));
    }
}

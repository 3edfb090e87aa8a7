// Stand-in for Play's ReviewManager: wraps the manager that does the work.
package core;

import android.app.Activity;

import review.PlayReviewManager;
import review.ReviewInfo;
import tasks.Task;

public class ReviewManager {
    public final PlayReviewManager delegate;

    public ReviewManager(PlayReviewManager delegate) {
        this.delegate = delegate;
    }

    // Without a Play Store no review dialog shows; the flow is over at once, as after a dialog.
    public Task launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Task task = new Task();
        task.setResult(null);
        return task;
    }
}

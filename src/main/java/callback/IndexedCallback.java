/*
 * One class serves several callback interfaces: the caller picks the method, and each method casts
 * target without checking it, so kind and target's type must agree. onConfirmed ends a call.
 * onComplete starts the review flow once the review request succeeds. onActivityResult copies a
 * picked image into app storage and tells the profile or register screen to reload it.
 */
package callback;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.garmedex.mobile.GarmedexMainActivity;
import com.garmedex.mobile.GarmedexRegisterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.chat.CallFragment;
import app.chat.ProfileFragment;
import app.chat.ResultListener;
import results.ActivityResultCallback;
import review.ReviewInfo;
import tasks.OnCompleteListener;
import tasks.Task;

/**
 * The app's callbacks by kind, each with its target: 1 the call screen's report confirmed
 * (CallFragment), 2 the grid adapter's listener (GridFragment), 3 the review task done
 * (GarmedexMainActivity), 4 the plans sheet's launcher (BillingManager), 5 / 6 an image picked on
 * the profile (ProfileFragment) / register screen (GarmedexRegisterActivity).
 */
public final class IndexedCallback implements ResultListener, OnCompleteListener, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfirmed() {
        ((CallFragment) this.target).endCall();
    }

    @Override
    public final void onComplete(Task task) {
        // A failed review request does nothing, and nothing is shown.
        if (task.isSuccessful()) {
            GarmedexMainActivity activity = (GarmedexMainActivity) this.target;
            activity.reviewInfo = (ReviewInfo) task.result;
            // reviewInfo is stored on the activity before the flow is launched with it.
            activity.reviewManager.launchReviewFlow(activity, activity.reviewInfo);
        }
    }

    /** Copies the picked image (null when none was picked) to profile_img.jpg, then shows it. */
    @Override
    public final void onActivityResult(Object uri) {
        if (uri == null) {
            return;
        }
        // Kind 5 reaches its Context through the fragment; any other kind here must be the
        // register activity, which is its own Context.
        Context context = this.kind == 5 ? ((ProfileFragment) this.target).requireContext() : (Context) this.target;
        // try-with-resources closes both streams even when the copy fails; the file is overwritten
        // on each pick.
        try (InputStream in = context.getContentResolver().openInputStream((Uri) uri);
             OutputStream out = new FileOutputStream(new File(context.getFilesDir(), "profile_img.jpg"))) {
            in.transferTo(out);
        } catch (IOException e) {
            Log.e("Garmedex", "Could not copy the picked image", e);
            // On failure the screen is not told to reload, so it keeps the picture it shows.
            return;
        }
        // The same kind test decides which screen reloads the image.
        if (this.kind == 5) {
            ((ProfileFragment) this.target).loadProfileImage();
        } else {
            ((GarmedexRegisterActivity) this.target).loadProfileImage();
        }
    }
}

// Stand-in for the Play app update manager: the check succeeds and reports no update available.
package appupdate;

import android.os.Handler;
import android.os.Looper;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;

public final class AppUpdateManager {
    // The check never fails here, so onFailure is not called.
    public void check(OnSuccessListener onSuccess, OnFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> onSuccess.onSuccess(new AppUpdateInfo(1)));
    }
}

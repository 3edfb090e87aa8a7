// Stand-in for the Play app update manager: the check succeeds and reports no update available.
package Y2;

import android.os.Handler;
import android.os.Looper;

public final class AppUpdateManager {
    // The check never fails here, so onFailure is not called.
    public void check(t2.d_2 onSuccess, t2.c_2 onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> onSuccess.b(new a_2(1)));
    }
}

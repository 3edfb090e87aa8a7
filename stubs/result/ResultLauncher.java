// Stand-in for AndroidX ActivityResultLauncher: asks through its contract from the host activity, which hands the answer to the callback.
package result;

import androidx.fragment.app.Fragment;

import appcompat.BaseActivity;
import contract.ResultContract;
import results.ActivityResultCallback;

public class ResultLauncher {
    // A BaseActivity, or a Fragment whose activity is looked up at launch.
    public final Object host;
    public final ActivityResultCallback callback;
    public final ResultContract contract;

    public ResultLauncher(Object host, ActivityResultCallback callback, ResultContract contract) {
        this.host = host;
        this.callback = callback;
        this.contract = contract;
    }

    public void launch(Object input) {
        BaseActivity activity = this.host instanceof Fragment ? ((Fragment) this.host).requireActivity() : (BaseActivity) this.host;
        // Request codes are handed out at first launch here, as LAUNCHER_CODE plus the launcher's
        // place in mLaunchers, while AndroidX assigns them at registration.
        int i = activity.mLaunchers.indexOf(this);
        if (i < 0) {
            i = activity.mLaunchers.size();
            activity.mLaunchers.add(this);
        }
        this.contract.launch(activity, BaseActivity.LAUNCHER_CODE + i, input);
    }
}

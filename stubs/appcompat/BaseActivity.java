// Stand-in for AppCompatActivity: a framework activity with fragments, view models and activity-result launchers.
package appcompat;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.activity.FragmentHost;
import contract.ResultContract;
import result.ResultLauncher;
import results.ActivityResultCallback;

public class BaseActivity extends Activity {
    // Request codes of launchers: LAUNCHER_CODE + index in mLaunchers.
    public static final int LAUNCHER_CODE = 0xF000;
    public final FragmentHost mFragments = new FragmentHost(this);
    public final HashMap<Class, Object> mViewModels = new HashMap<>();
    public final ArrayList<ResultLauncher> mLaunchers = new ArrayList<>();

    public ResultLauncher registerForActivityResult(ActivityResultCallback callback, ResultContract contract) {
        return new ResultLauncher(this, callback, contract);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fragments resume here in onResume, unlike FragmentActivity, which resumes them later, in
        // onPostResume through onResumeFragments.
        this.mFragments.getSupportFragmentManager().dispatchResume();
    }

    @Override
    protected void onPause() {
        this.mFragments.getSupportFragmentManager().dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        this.mFragments.getSupportFragmentManager().dispatchDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = this.mFragments.getSupportFragmentManager();
        if (fm.mBackStack.isEmpty()) {
            super.onBackPressed();
        } else {
            fm.pop(fm.mBackStack.size() - 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultLauncher launcher = launcher(requestCode);
        if (launcher != null) {
            launcher.callback.onActivityResult(launcher.contract.parsePermissions(permissions, grantResults));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultLauncher launcher = launcher(requestCode);
        if (launcher != null) {
            launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
        }
    }

    public ResultLauncher launcher(int requestCode) {
        int i = requestCode - LAUNCHER_CODE;
        return i >= 0 && i < this.mLaunchers.size() ? this.mLaunchers.get(i) : null;
    }
}

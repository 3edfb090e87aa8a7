// Stand-in for AndroidX RequestPermission: kind 0 asks one permission (answer: Boolean), other kinds several (answer: Map of permission to Boolean).
package contract;

import android.app.Activity;

import java.util.HashMap;

public class PermissionRequestContract extends ResultContract {
    public final int kind;

    public PermissionRequestContract(int kind) {
        this.kind = kind;
    }

    @Override
    public void launch(Activity activity, int requestCode, Object input) {
        activity.requestPermissions(input instanceof String ? new String[] {(String) input} : (String[]) input, requestCode);
    }

    @Override
    public Object parsePermissions(String[] permissions, int[] grantResults) {
        if (this.kind == 0) {
            return grantResults.length > 0 && grantResults[0] == 0;
        }
        HashMap<String, Boolean> granted = new HashMap<>();
        for (int i = 0; i < grantResults.length; i++) {
            granted.put(permissions[i], grantResults[i] == 0);
        }
        return granted;
    }
}

// Stand-in for AndroidX ActivityResultContract: how to ask the activity, and what its answer means.
package contract;

import android.app.Activity;
import android.content.Intent;

public abstract class ResultContract {
    public abstract void launch(Activity activity, int requestCode, Object input);

    public Object parseResult(int resultCode, Intent data) {
        return null;
    }

    public Object parsePermissions(String[] permissions, int[] grantResults) {
        return null;
    }
}

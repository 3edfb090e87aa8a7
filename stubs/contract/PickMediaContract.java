// Stand-in for AndroidX PickVisualMedia: opens the system's media picker; the answer is the picked Uri or null.
package contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import result.MediaRequest;

public class PickMediaContract extends ResultContract {
    @Override
    public void launch(Activity activity, int requestCode, Object input) {
        // Below API 33, AndroidX falls back to ACTION_OPEN_DOCUMENT; this stub uses
        // ACTION_GET_CONTENT.
        Intent pick = new Intent(Build.VERSION.SDK_INT >= 33 ? MediaStore.ACTION_PICK_IMAGES : Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(pick.setType(((MediaRequest) input).mediaType.mimeType), requestCode);
    }

    @Override
    public Object parseResult(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }
}

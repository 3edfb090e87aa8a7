// Stand-in for AndroidX ActivityCompat.requestPermissions: the answer comes to the activity's onRequestPermissionsResult.
package activitycompat;

import android.app.Activity;

public final class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // No check of the names is made in this stub; AndroidX throws IllegalArgumentException for
        // a null or empty permission before asking the activity.
        activity.requestPermissions(permissions, requestCode);
    }
}

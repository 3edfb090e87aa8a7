// Stand-in for the Play app update info: availability a (1 none, 2 available); no update flow here.
package Y2;

import android.app.PendingIntent;

public final class a_2 {
    public final int a;
    public boolean h;

    public a_2(int availability) {
        this.a = availability;
    }

    public PendingIntent a(j_2 options) {
        return null;
    }
}

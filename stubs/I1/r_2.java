// Stand-in for the Mobile Ads client registry: its flag store reads each flag's default.
package I1;

import com.google.android.gms.internal.ads.r8;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(r8 flag) {
            return flag.m();
        }
    }
}

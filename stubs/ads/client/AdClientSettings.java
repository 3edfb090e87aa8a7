// Stand-in for the AdMob client settings: every flag has its default value.
package ads.client;

import com.google.android.gms.internal.ads.r8;

public final class AdClientSettings {
    public static final AdClientSettings instance = new AdClientSettings();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(r8 flag) {
            return flag.m();
        }
    }
}

// Stand-in for the AdMob signal collector: passes converted signals to its sink.
package ads.signals;

import com.google.android.gms.internal.ads.VC;

import java.util.function.Consumer;

public final class SignalCollector {
    public Consumer<VC> sink;
}

// Stand-in for an AdMob signal.
package com.google.android.gms.internal.ads;

public final class Hn {
}

// Stand-in for the AdMob click signal error.
package com.google.android.gms.internal.ads;

public final class s5 extends Exception {
}

// Stand-in for an AdMob flag: a named setting with its default value.
package com.google.android.gms.internal.ads;

public final class r8 {
    public final Object value;

    public r8(Object value) {
        this.value = value;
    }

    public Object m() {
        return this.value;
    }
}

// Stand-in for Play Billing's immutable list: this one is empty.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public class d_2 extends AbstractList {
    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}

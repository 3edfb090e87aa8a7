// Stand-in for the AdMob banner view: inflatable from a layout, shows an empty banner-sized area.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import ads.BaseAdView;

public final class AdView extends BaseAdView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for Glide's RequestManager: starts image requests for one context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class RequestManager {
    public final Glide p;
    public final Context q;

    public RequestManager(Glide glide, Context context) {
        this.p = glide;
        this.q = context;
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(this.p, this, Drawable.class, this.q).load(model);
    }
}

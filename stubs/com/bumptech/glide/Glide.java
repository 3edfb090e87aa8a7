// Stand-in for Glide: hands out request managers that load images into views.
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class Glide {
    public static Glide glide;
    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever(this);

    public static final class RequestManagerRetriever {
        public final Glide glide;

        public RequestManagerRetriever(Glide glide) {
            this.glide = glide;
        }

        public RequestManager get(Context context) {
            return new RequestManager(this.glide, context);
        }
    }

    public static Glide get(Context context) {
        // Not synchronized, unlike Glide, whose get builds the single instance under a lock so
        // only one is ever made.
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }

    public static RequestManager with(Fragment fragment) {
        Context context = fragment.requireContext();
        return get(context).requestManagerRetriever.get(context);
    }
}

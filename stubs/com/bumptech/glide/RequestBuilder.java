// Stand-in for Glide's RequestBuilder: puts a resource id or an image file into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

import request.BaseOptions;

public final class RequestBuilder extends BaseOptions<RequestBuilder> {
    public Object model;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> resourceClass, Context context) {
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    // Loads at once, with no cache: a file is read afresh on every load, so a new photo shows.
    public void into(ImageView view) {
        if (this.model instanceof File) {
            view.setImageDrawable(Drawable.createFromPath(((File) this.model).getPath()));
        } else {
            // A null model throws here on unboxing, unlike Glide, which clears the view and shows
            // any fallback or placeholder.
            view.setImageResource((Integer) this.model);
        }
    }
}

// Stand-in for Glide's BaseRequestOptions: takes the options; with no cache and images at their own size none alters a load.
package request;

import caching.DiskCacheStrategy;
import signatures.SignatureKey;

@SuppressWarnings("unchecked")
public abstract class BaseOptions<T extends BaseOptions<T>> {
    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        // The strategy is ignored here, null included, while Glide stores it and rejects null.
        return (T) this;
    }

    public T signature(SignatureKey key) {
        return (T) this;
    }

    public T override(int width, int height) {
        return (T) this;
    }
}

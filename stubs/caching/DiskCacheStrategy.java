// Stand-in for Glide's DiskCacheStrategy: which loads may be cached (this stand-in caches none).
package caching;

public enum DiskCacheStrategy {
    DEFAULT, NONE
}

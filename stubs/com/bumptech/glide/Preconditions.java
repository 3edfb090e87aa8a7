// Stand-in for Glide's Preconditions: fails fast on a missing argument.
package com.bumptech.glide;

public final class Preconditions {
    public static <T> T checkNotNull(T arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }
}

// Stand-in for Glide's executor uncaught-throwable strategy: 20 ignore, 21 log, any other throw.
package images;

public final class ThrowableStrategy {
    public final int kind;

    public ThrowableStrategy(int kind) {
        this.kind = kind;
    }
}

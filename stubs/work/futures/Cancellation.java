// Stand-in for AndroidX concurrent's AbstractFuture.Cancellation: the value a cancelled future holds.
package work.futures;

public final class Cancellation {
}

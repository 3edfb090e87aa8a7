// Stand-in for an AndroidX Fragment-internal pending operation; complete() ends it.
package androidx.fragment.app;

public interface PendingOperation {
    void complete();
}

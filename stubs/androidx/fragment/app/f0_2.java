// Stand-in for an AndroidX Fragment-internal pending step; c() completes it.
package androidx.fragment.app;

public interface f0_2 {
    void c();
}

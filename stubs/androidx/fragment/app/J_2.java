// Stand-in for AndroidX FragmentManager's pop action: id -1 pops the top back-stack entry.
package androidx.fragment.app;

public class J_2 {
    public final int id;

    public J_2(FragmentManager fm, int id, int flags) {
        this.id = id;
    }
}

// Stand-in for AndroidX BackStackRecord: a fragment transaction, run when committed; once on the back stack, a pop undoes it.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord {
    public final FragmentManager fm;
    // Enter, exit, pop-enter and pop-exit animations.
    public int mEnterAnim, mExitAnim, mPopEnterAnim, mPopExitAnim;
    // Each op is {command, fragment}: 0 remove, 1 add, 2 replace (run as removes and an add).
    public final ArrayList<Object[]> ops = new ArrayList<>();
    public boolean mAddToBackStack;

    public BackStackRecord(FragmentManager fm) {
        this.fm = fm;
    }

    // Replace what is in container id.
    public void replace(int id, Fragment f) {
        f.mContainerId = id;
        this.ops.add(new Object[] {2, f});
    }

    public void add(Fragment f, String tag) {
        f.mTag = tag;
        f.mContainerId = 0;
        this.ops.add(new Object[] {1, f});
    }

    public void remove(Fragment f) {
        this.ops.add(new Object[] {0, f});
    }

    public void addToBackStack() {
        this.mAddToBackStack = true;
    }

    // Runs the ops; returns the back-stack index, or -1.
    public int commitInternal(boolean allowStateLoss) {
        // Runs the ops at once, unlike AndroidX, where commit only queues the transaction for the
        // FragmentManager to run later on the main thread; a second commit also throws
        // IllegalStateException in AndroidX but reruns the ops here.
        ArrayList<Object[]> done = new ArrayList<>();
        for (Object[] op : this.ops) {
            Fragment f = (Fragment) op[1];
            if ((int) op[0] == 2) {
                for (Fragment old : new ArrayList<>(this.fm.mAdded)) {
                    if (old.mContainerId == f.mContainerId && this.fm.remove(old, this.mExitAnim)) {
                        done.add(new Object[] {0, old});
                    }
                }
            }
            if ((int) op[0] != 0) {
                this.fm.add(f, this.mEnterAnim);
                done.add(new Object[] {1, f});
            } else if (this.fm.remove(f, this.mExitAnim)) {
                done.add(op);
            }
        }
        this.ops.clear();
        this.ops.addAll(done);
        if (!this.mAddToBackStack) {
            return -1;
        }
        this.fm.mBackStack.add(this);
        return this.fm.mBackStack.size() - 1;
    }

    public void undo() {
        for (int k = this.ops.size() - 1; k >= 0; k--) {
            Fragment f = (Fragment) this.ops.get(k)[1];
            if ((int) this.ops.get(k)[0] == 0) {
                this.fm.add(f, this.mPopEnterAnim);
            } else {
                this.fm.remove(f, this.mPopExitAnim);
            }
        }
    }
}

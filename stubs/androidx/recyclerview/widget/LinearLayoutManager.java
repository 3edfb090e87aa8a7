// Stand-in for RecyclerView's LinearLayoutManager: a vertical list, one item per row.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public int spanCount = 1;

    // Only the vertical orientation (1) is used and laid out.
    public LinearLayoutManager(int orientation) {
    }
}

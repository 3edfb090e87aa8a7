// Stand-in for RecyclerView's GridLayoutManager: rows of spanCount items (2 by default).
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager() {
        super(1);
        this.spanCount = 2;
    }
}

// Stand-in for RecyclerView's RecycledViewPool: spare view holders by view type.
package recycler;

import android.util.SparseArray;

public final class RecycledViewPool {
    public final SparseArray<ScrapData> scrap = new SparseArray<>();

    public ScrapData getScrapData(int viewType) {
        ScrapData data = this.scrap.get(viewType);
        if (data == null) {
            data = new ScrapData();
            this.scrap.put(viewType, data);
        }
        return data;
    }
}

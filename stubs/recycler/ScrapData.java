// Stand-in for RecyclerView's pooled holders of one view type.
package recycler;

import java.util.ArrayList;

public final class ScrapData {
    public final ArrayList<ViewHolderBase> scrapHeap = new ArrayList<>();
    public int maxScrap = 5;
}

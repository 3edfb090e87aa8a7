// Stand-in for AndroidX RecyclerView: a scrolling column of rows holding one bound view per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import recycler.AdapterBase;
import recycler.RecycledViewPool;
import recycler.ScrapData;
import recycler.ViewHolderBase;

public class RecyclerView extends ScrollView {
    public final LinearLayout content;
    public final ArrayList<ViewHolderBase> holders = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public RecycledViewPool pool = new RecycledViewPool();
    public AdapterBase adapter;
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            update();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.content = new LinearLayout(context);
        this.content.setOrientation(LinearLayout.VERTICAL);
        addView(this.content, -1, -2);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        this.pool = pool;
    }

    public void setAdapter(AdapterBase adapter) {
        this.adapter = adapter;
        // The previous adapter keeps this observer in this stub; AndroidX unregisters it and
        // recycles the old views when the adapter changes.
        adapter.observable.registerObserver(this.observer);
        update();
    }

    // Keeps one holder per item (spares go to the pool, new ones come from it or the adapter),
    // binds each at its position and lays them out in rows of spanCount.
    public void update() {
        int count = this.adapter.getItemCount();
        int span = this.layoutManager.spanCount;
        ScrapData scrap = this.pool.getScrapData(0);
        while (this.holders.size() > count) {
            ViewHolderBase holder = this.holders.remove(this.holders.size() - 1);
            if (scrap.scrapHeap.size() < scrap.maxScrap) {
                scrap.scrapHeap.add(holder);
            }
        }
        while (this.holders.size() < count) {
            this.holders.add(scrap.scrapHeap.isEmpty() ? this.adapter.onCreateViewHolder(this)
                    : scrap.scrapHeap.remove(scrap.scrapHeap.size() - 1));
        }
        this.content.removeAllViews();
        LinearLayout row = null;
        // Every item is bound and added on each change, unlike AndroidX, which binds only what is
        // on screen and updates only changed positions.
        for (int i = 0; i < count; i++) {
            ViewHolderBase holder = this.holders.get(i);
            this.adapter.onBindViewHolder(holder, i);
            View view = holder.itemView;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (i % span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                this.content.addView(row);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) view.getLayoutParams());
            params.width = 0;
            params.weight = 1;
            row.addView(view, params);
        }
    }
}

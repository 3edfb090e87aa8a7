/*
 * Shows a shuffled grid of chat users as picture cards through ChatListAdapter in card mode.
 * onCreate prepares a private shuffled copy of the registry list and a recycled view pool capped
 * at 50 views. onCreateView then attaches both to the grid.
 */
package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.mobile.R;

import java.util.ArrayList;
import java.util.Collections;

import callback.IndexedCallback;
import recycler.RecycledViewPool;
import recycler.ScrapData;

public class GridFragment extends Fragment
{
    public ArrayList shuffledChats;
    public ChatListAdapter adapter;
    public RecycledViewPool recycledViewPool;
    public RecyclerView gridList;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The list is copied before shuffling, so the registry's own order is left unchanged. The
        // order is reshuffled each time the fragment is created.
        this.shuffledChats = new ArrayList(ChatItemRegistry.shuffledChats);
        Collections.shuffle(this.shuffledChats);
        // Keep at most 50 recycled views of type 0.
        final ScrapData scrapData = (this.recycledViewPool = new RecycledViewPool()).getScrapData(0);
        scrapData.maxScrap = 50;
        final ArrayList scrapHeap = scrapData.scrapHeap;
        // Drops views from the end of the heap until at most 50 are left.
        while (scrapHeap.size() > 50) {
            scrapHeap.remove(scrapHeap.size() - 1);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container) {
        final View gridList = layoutInflater.inflate(R.layout.fragment_grid, container, false);
        this.gridList = gridList.findViewById(R.id.grid_list);
        this.requireContext();
        this.gridList.setLayoutManager(new GridLayoutManager());
        // The pool is created in onCreate, so it outlives the view and is reused if the view is
        // rebuilt.
        this.gridList.setRecycledViewPool(this.recycledViewPool);
        // Mode 1 selects cards. The IndexedCallback is only stored as the adapter's listener.
        this.adapter = new ChatListAdapter(this.shuffledChats, new IndexedCallback(2, this), 1);
        this.gridList.setAdapter(this.adapter);
        return gridList;
    }
}

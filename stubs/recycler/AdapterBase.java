// Stand-in for RecyclerView's Adapter: item count, holder creation and binding, change observable.
package recycler;

import android.database.DataSetObservable;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterBase {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getItemCount();

    public abstract ViewHolderBase onCreateViewHolder(RecyclerView parent);

    public abstract void onBindViewHolder(ViewHolderBase holder, int position);
}

// Stand-in for RecyclerView's ViewHolder: holds one item view.
package recycler;

import android.view.View;

public class ViewHolderBase {
    public final View itemView;

    public ViewHolderBase(View itemView) {
        // A null itemView is stored here, while RecyclerView's ViewHolder throws
        // IllegalArgumentException.
        this.itemView = itemView;
    }
}

/*
 * Holds the avatar and caption views of one grid card, filled in by ChatListAdapter.
 */
package app.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ViewHolderBase;

public final class CardViewHolder extends ViewHolderBase {
    public ImageView avatar;
    public TextView nameText;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Holds the views of one chat row: avatar, title, last message, time and unread dot, filled in by
 * ChatListAdapter.
 */
package app.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ViewHolderBase;

public final class ChatViewHolder extends ViewHolderBase {
    public com.google.android.material.imageview.ShapeableImageView avatar;
    public TextView titleText;
    public TextView lastMessageText;
    public TextView timeText;
    public ImageView badge;

    public ChatViewHolder(View itemView) {
        super(itemView);
    }
}

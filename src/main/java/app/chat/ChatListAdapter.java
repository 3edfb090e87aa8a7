/*
 * Binds ChatUser items to a RecyclerView in one of two layouts chosen at construction: chat rows
 * with the last message, time and unread dot, or picture cards with a caption. Rows read the
 * last-message details from the "Chats" SharedPreferences file each time they bind.
 * ChatListObserver and ChatsFragment replace the items list and call notifyChanged to refresh the
 * view.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Preconditions;
import com.garmedex.mobile.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import caching.DiskCacheStrategy;
import recycler.AdapterBase;
import recycler.ViewHolderBase;

public final class ChatListAdapter extends AdapterBase {
    /**
     * Shared by reference with whoever passes it in, and replaced wholesale on updates rather than
     * changed in place.
     */
    public List items;
    /**
     * 0 selects chat rows, and any other value selects cards.
     */
    public final int mode;
    /**
     * Stored here only. Binding does not read it.
     */
    public final Object listener;

    @Override
    public final int getItemCount() {
        // Both modes count every item in the list.
        switch (this.mode) {
            case 0: {
                return this.items.size();
            }
            default: {
                return this.items.size();
            }
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(final RecyclerView recyclerView) {
        switch (this.mode) {
            case 0: {
                final View view = LayoutInflater.from(recyclerView.getContext())
                        .inflate(R.layout.item_chat, recyclerView, false);
                final ChatViewHolder chatViewHolder = new ChatViewHolder(view);
                chatViewHolder.avatar = view.findViewById(R.id.avatar);
                chatViewHolder.titleText = view.findViewById(R.id.title_text);
                chatViewHolder.lastMessageText = view.findViewById(R.id.last_message);
                chatViewHolder.timeText = view.findViewById(R.id.time_text);
                chatViewHolder.badge = view.findViewById(R.id.unread_dot);
                return chatViewHolder;
            }
            default: {
                final View view = LayoutInflater.from(recyclerView.getContext())
                        .inflate(R.layout.item_card, recyclerView, false);
                final CardViewHolder cardViewHolder = new CardViewHolder(view);
                cardViewHolder.avatar = view.findViewById(R.id.avatar);
                cardViewHolder.nameText = view.findViewById(R.id.card_caption);
                return cardViewHolder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(final ViewHolderBase viewHolderBase, final int n) {
        // Both layouts load avatars with the same disk cache strategy.
        final DiskCacheStrategy signatureOf = DiskCacheStrategy.DEFAULT;
        switch (this.mode) {
            case 0: {
                final ChatViewHolder obj = (ChatViewHolder) viewHolderBase;
                final ChatUser chatUser = (ChatUser) this.items.get(n);
                final String name = chatUser.name;
                obj.titleText.setText(name);
                final View itemView = obj.itemView;
                final Context context = itemView.getContext();
                // Throws NullPointerException with this message if the item view has no context.
                Preconditions.checkNotNull(context,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                Glide.get(context).requestManagerRetriever.get(context).load(chatUser.photo)
                        .diskCacheStrategy(signatureOf).into(obj.avatar);
                // The stored value has the form timestamp|text|readFlag. Index 1 is the message
                // text.
                obj.lastMessageText.setText(itemView.getContext()
                        .getSharedPreferences("Chats", 0)
                        .getString(name + "_lastMessage", "Message").split("\\|")[1]);
                // Index 0 is the time in epoch milliseconds.
                final long timestamp = Long.parseLong(itemView.getContext()
                        .getSharedPreferences("Chats", 0)
                        .getString(name + "_lastMessage", "Timestamp").split("\\|")[0]);
                final Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(timestamp);
                final Calendar instance2 = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat;
                // The time shows as HH:mm only when both the day of the year and the year match
                // today. The same date in an earlier year, or yesterday, shows as dd/MM/yyyy.
                if (instance.get(6) == instance2.get(6)
                        && instance.get(1) == instance2.get(1)) {
                    simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                } else {
                    simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                }
                obj.timeText.setText(simpleDateFormat.format(instance.getTime()));
                final String string = itemView.getContext()
                        .getSharedPreferences("Chats", 0)
                        .getString(name + "_lastMessage", null);
                int visibility;
                // With no stored value the dot is hidden (GONE). Otherwise index 2 goes through
                // Boolean.parseBoolean, so only "true" in any case hides it, and "false" or "0"
                // shows it.
                if (string != null && !Boolean.parseBoolean(string.split("\\|")[2])) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                obj.badge.setVisibility(visibility);
                // Rows pass 0 to the click listener and cards pass 1.
                itemView.setOnClickListener(new ChatItemClickListener(this, chatUser, 0));
                break;
            }
            default: {
                final CardViewHolder obj2 = (CardViewHolder) viewHolderBase;
                final ChatUser chatUser2 = (ChatUser) this.items.get(n);
                final View itemView = obj2.itemView;
                final Context context = itemView.getContext();
                Preconditions.checkNotNull(context,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                Glide.get(context).requestManagerRetriever.get(context)
                        .load(chatUser2.photo)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .diskCacheStrategy(signatureOf).into(obj2.avatar);
                // The caption is the name and the details joined by a comma and a space.
                obj2.nameText.setText(chatUser2.name + ", " + chatUser2.details);
                itemView.setOnClickListener(new ChatItemClickListener(this, chatUser2, 1));
                break;
            }
        }
    }

    public ChatListAdapter(final List items, final Object listener, final int mode) {
        this.mode = mode;
        this.items = items;
        this.listener = listener;
    }
}

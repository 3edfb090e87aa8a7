/*
 * Receives a new chat list from the view model's LiveData, hands it to the fragment's adapter and
 * shows either the list or the empty image. Both mode branches do the same thing.
 */
package app.chat;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ChatListObserver implements Observer {
    public final ChatsFragment fragment;

    public ChatListObserver(final ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final List list = (List) o;
        final ChatsFragment fragment = this.fragment;
        final ChatListAdapter adapter = fragment.adapter;
        switch (adapter.mode) {
            case 0: {
                adapter.items = list;
                adapter.observable.notifyChanged();
                // An empty list shows the empty image and removes the list from layout (GONE). A
                // non-empty list does the reverse.
                if (list.isEmpty()) {
                    fragment.emptyView.setVisibility(0);
                    fragment.chatList.setVisibility(8);
                    return;
                }
                fragment.emptyView.setVisibility(8);
                fragment.chatList.setVisibility(0);
                break;
            }
            default: {
                adapter.items = list;
                adapter.observable.notifyChanged();
                if (list.isEmpty()) {
                    fragment.emptyView.setVisibility(0);
                    fragment.chatList.setVisibility(8);
                    return;
                }
                fragment.emptyView.setVisibility(8);
                fragment.chatList.setVisibility(0);
                break;
            }
        }
    }
}

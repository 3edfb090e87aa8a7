/*
 * Holds the chat list LiveData that ChatsFragment observes.
 */
package app.chat;

import androidx.lifecycle.MutableLiveData;

public final class ChatsViewModel extends androidx.lifecycle.ViewModel
{
    public final MutableLiveData chatsLiveData;
    
    public ChatsViewModel() {
        this.chatsLiveData = new MutableLiveData();
    }
}

/*
 * Each tab selection builds a new fragment and replaces the container's content, so a tab's state
 * is not kept across switches. The top bar is switched between logo and settings button in the
 * same step.
 */
package navlisteners;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import com.garmedex.mobile.GarmedexMainActivity;
import com.garmedex.mobile.R;

import app.chat.ChatsFragment;
import app.chat.GridFragment;
import app.chat.ProfileFragment;
import app.chat.RandomChatFragment;
import navigation.NavigationBarView;

/**
 * The main screen's bottom tabs: a tab puts its fragment into fragment_container. The top bar shows
 * the logo on every tab but the profile, whose settings button (wired by ProfileFragment) takes
 * its place there.
 */
public final class NavigationItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final GarmedexMainActivity activity;
    public final ImageView logo;

    /** kind is 1 (the main screen's tabs), the only one. */
    public NavigationItemSelectedListener(GarmedexMainActivity activity, int kind, ImageView logo) {
        this.activity = activity;
        this.logo = logo;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any id that is not grid, chats or profile gives RandomChatFragment, so an added tab
        // falls through to it unless listed here.
        Fragment fragment = id == R.id.menu_grid ? new GridFragment() : id == R.id.menu_chats ? new ChatsFragment()
                : id == R.id.menu_profile ? new ProfileFragment() : new RandomChatFragment();
        boolean profile = id == R.id.menu_profile;
        // Logo and settings button are toggled opposite ways, so exactly one of them shows.
        this.logo.setVisibility(profile ? View.GONE : View.VISIBLE);
        this.activity.findViewById(R.id.settings_button).setVisibility(profile ? View.VISIBLE : View.GONE);
        BackStackRecord transaction = new BackStackRecord(this.activity.mFragments.getSupportFragmentManager());
        // replace removes whatever fragment the container held before adding the new one.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commitInternal(false);
        // Returning true lets the bar mark the item as selected.
        return true;
    }
}

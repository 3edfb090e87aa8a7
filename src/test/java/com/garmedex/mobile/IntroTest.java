/*
 * Builds the intro activity under Robolectric, reads which resource its image drawable came from,
 * and clicks its card. The first test rebuilds the intro a dozen times to check that the avatar is
 * always a mipmap and that the choice varies. It then checks that, when online, the card starts
 * registration and finishes the intro. The second test removes the active network after setup. The
 * same click must then show the connections sheet, let its OK button remove it, and never stack a
 * second sheet on repeated clicks.
 */
package com.garmedex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.chat.ConnectionsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The intro, and the no-connection sheet: one at a time, OK closes it. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void randomAvatarAndCardOpensRegistration() {
        Set<Integer> shown = new HashSet<>();
        // With only two equally likely avatars, all twelve builds would match with odds 2 ×
        // (1/2)^12, about 1 in 2048, so a false failure is unlikely.
        for (int i = 0; i < 12; i++) {
            GarmedexIntroActivity intro = Robolectric.buildActivity(GarmedexIntroActivity.class).setup().get();
            // getCreatedFromResId gives the resource id the drawable was loaded from, so avatars
            // are compared by id, not by pixels.
            int id = shadowOf(intro.introImage.getDrawable()).getCreatedFromResId();
            assertEquals("mipmap", intro.getResources().getResourceTypeName(id));
            shown.add(id);
        }
        assertTrue("random, not always the same avatar", shown.size() > 1);

        GarmedexIntroActivity intro = Robolectric.buildActivity(GarmedexIntroActivity.class).setup().get();
        intro.introCard.performClick();
        assertEquals(GarmedexRegisterActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void offlineTheCardOpensOneNoConnectionSheetThatOkCloses() {
        GarmedexIntroActivity intro = Robolectric.buildActivity(GarmedexIntroActivity.class).setup().get();
        // The network is removed only after setup, so the intro is built while online and only the
        // click sees the missing connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FragmentManager fm = intro.mFragments.getSupportFragmentManager();
        intro.introCard.performClick();
        // The sheet is added by a fragment transaction, so the looper is idled before it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertFalse(intro.isFinishing());
        ConnectionsDialog sheet = (ConnectionsDialog) fm.findFragmentByTag("GarmedexConnections");
        assertTrue(sheet.mDialog.isShowing());
        sheet.mView.findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("GarmedexConnections"));
        assertFalse(sheet.mDialog.isShowing());

        // Two clicks in a row, then a count of every ConnectionsDialog in the added fragments:
        // exactly one shows the second click did not add another sheet.
        intro.introCard.performClick();
        intro.introCard.performClick();
        int sheets = 0;
        for (Fragment f : fm.mAdded) {
            sheets += f instanceof ConnectionsDialog ? 1 : 0;
        }
        assertEquals(1, sheets);
    }
}

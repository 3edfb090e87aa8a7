/*
 * Robolectric tests for the profile tab and its settings sheet. Setup writes a name and age to the
 * app's main preferences before building the main activity, idles so the plans sheet shown at
 * start exists, dismisses it and opens the profile tab. Profile views are found through whatever
 * fragment sits in the main container, and settings opens through a helper that idles after the
 * click. Photo picking is simulated with the content resolver shadow and a delivered activity
 * result; reset is checked against files, four preference files and the intro launch.
 */
package app.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garmedex.mobile.GarmedexIntroActivity;
import com.garmedex.mobile.GarmedexMainActivity;
import com.garmedex.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import sheet.SheetDialogFragment;

/** The profile tab and the settings sheet, reached through the main screen's bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private GarmedexMainActivity main;
    private FragmentManager fm;

    @Before
    public void openProfile() {
        // Written before the activity is built so the profile reads them when it first shows; they
        // reappear joined as "name, age".
        RuntimeEnvironment.getApplication().getSharedPreferences("Garmedex", 0).edit()
                .putString("UserName", "Anna").putInt("UserAge", 30).commit();
        this.main = Robolectric.buildActivity(GarmedexMainActivity.class).setup().get();
        this.fm = this.main.mFragments.getSupportFragmentManager();
        shadowOf(Looper.getMainLooper()).idle();
        // The plans sheet offered at start is closed first.
        ((SheetDialogFragment) this.fm.findFragmentByTag("GarmedexSubscription")).dismiss();
        this.main.findViewById(R.id.menu_profile).performClick();
    }

    /**
     * Searches the fragment currently in the main container, so it only finds profile views while
     * that tab is shown.
     */
    private View view(int id) {
        return this.fm.findFragmentById(R.id.fragment_container).mView.findViewById(id);
    }

    /**
     * Sheets are added through a pending transaction, so the looper is idled before the tag
     * lookup.
     */
    private SettingsFragment settings() {
        this.main.findViewById(R.id.settings_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) this.fm.findFragmentByTag("GarmedexSettings");
    }

    @Test
    public void profileShowsUserOffersPlansPicksPhotoAndOpensSettings() throws Exception {
        assertEquals("Anna, 30", ((TextView) view(R.id.user_info_text)).getText().toString());
        // No photo is stored and no plan bought yet, so the placeholder and the off badge show.
        assertEquals(View.VISIBLE, view(R.id.profile_placeholder).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.premium_off_image).getVisibility());
        assertEquals(View.GONE, view(R.id.premium_on_image).getVisibility());

        view(R.id.premium_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(this.fm.findFragmentByTag("GarmedexSubscription") instanceof SubscriptionDialogFragment);
        ((SheetDialogFragment) this.fm.findFragmentByTag("GarmedexSubscription")).dismiss();

        // A real 4x4 PNG, so the stored file can be compared byte for byte.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] image = png.toByteArray();
        Uri uri = Uri.parse("content://media/picked/2");
        // The resolver serves these bytes for the URI the picker result will carry.
        shadowOf(this.main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        view(R.id.profile_photo_row).performClick();
        // The photo row starts an activity for result; feeding back RESULT_OK with the URI as data
        // drives the profile's result handling.
        ShadowActivity.IntentForResult pick = shadowOf(this.main).getNextStartedActivityForResult();
        shadowOf(this.main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The picked bytes are copied unchanged into profile_img.jpg in the files directory,
        // whatever their format.
        assertArrayEquals(image, Files.readAllBytes(new File(this.main.getFilesDir(), "profile_img.jpg").toPath()));
        assertEquals(View.GONE, view(R.id.profile_placeholder).getVisibility());
        // The stored photo shows when the tab opens again.
        this.main.findViewById(R.id.menu_grid).performClick();
        this.main.findViewById(R.id.menu_profile).performClick();
        assertEquals(View.GONE, view(R.id.profile_placeholder).getVisibility());
        assertNotNull(((ImageView) view(R.id.profile_avatar)).getDrawable());

        // Settings opens as a dialog sheet, which must be showing.
        assertTrue(settings().mDialog.isShowing());
    }

    @Test
    public void offlineEachProfileButtonOpensTheNoConnectionSheet() {
        // Removing the active network sends every gated button down its offline path.
        shadowOf((ConnectivityManager) this.main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View[] buttons = {this.main.findViewById(R.id.settings_button), view(R.id.premium_card), view(R.id.profile_photo_row)};
        for (View button : buttons) {
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each sheet is dismissed before the next click, so the lookup by tag finds the one
            // that click opened.
            SheetDialogFragment sheet = (SheetDialogFragment) this.fm.findFragmentByTag("GarmedexConnections");
            assertTrue(sheet instanceof ConnectionsDialog);
            sheet.dismiss();
        }
        // Offline, no settings sheet, plans sheet or picker activity was opened.
        assertNull(this.fm.findFragmentByTag("GarmedexSettings"));
        assertNull(this.fm.findFragmentByTag("GarmedexSubscription"));
        assertNull(shadowOf(this.main).getNextStartedActivityForResult());
    }

    @Test
    public void settingsShowsAboutPlainLinksAndOkCloses() {
        SettingsFragment sheet = settings();
        View about = sheet.mView.findViewById(R.id.settingsAboutView);
        // About starts hidden; its row swaps the main view for the about view.
        assertEquals(View.GONE, about.getVisibility());
        sheet.mView.findViewById(R.id.settingsAbout).performClick();
        assertEquals(View.VISIBLE, about.getVisibility());
        assertEquals(View.GONE, sheet.mView.findViewById(R.id.settingsMainView).getVisibility());

        // Both link texts carry a URLSpan, yet applying every style span to a fresh paint leaves
        // underline off, so the spans in effect must switch off the underline a plain URLSpan
        // would draw.
        for (int id : new int[] {R.id.settingsTermsUrl, R.id.settingsPrivacyUrl}) {
            Spanned text = (Spanned) ((TextView) sheet.mView.findViewById(id)).getText();
            assertTrue(text.getSpans(0, text.length(), URLSpan.class).length > 0);
            TextPaint paint = new TextPaint();
            for (CharacterStyle span : text.getSpans(0, text.length(), CharacterStyle.class)) {
                span.updateDrawState(paint);
            }
            assertFalse(paint.isUnderlineText());
        }

        // OK removes only the sheet; the activity keeps running.
        sheet.mView.findViewById(R.id.settingsOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(this.fm.findFragmentByTag("GarmedexSettings"));
        assertFalse(sheet.mDialog.isShowing());
        assertFalse(this.main.isFinishing());
    }

    @Test
    public void resetDeletesFilesAndPreferencesAndOpensTheIntro() throws Exception {
        // A nested folder and the photo file make sure the wipe reaches subfolders and the stored
        // image.
        File dir = new File(this.main.getFilesDir(), "sub");
        dir.mkdirs();
        Files.write(new File(dir, "a.txt").toPath(), new byte[] {1});
        Files.write(new File(this.main.getFilesDir(), "profile_img.jpg").toPath(), new byte[] {1});
        // Each preference file gets one entry that reset must remove.
        String[] files = {"Garmedex", "Chats", "AutoMessages", "RespondedUsers"};
        for (String name : files) {
            this.main.getSharedPreferences(name, 0).edit().putString("k", "v").commit();
        }
        settings().mView.findViewById(R.id.settingsReset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // listFiles() gives null if the directory itself is gone, which also counts as wiped.
        File[] left = this.main.getFilesDir().listFiles();
        assertTrue(left == null || left.length == 0);
        for (String name : files) {
            // The file name is the failure message, so a failure names the file that kept data.
            assertTrue(name, this.main.getSharedPreferences(name, 0).getAll().isEmpty());
        }
        // Reset launches the intro activity and finishes the main one, with the settings sheet
        // gone.
        assertEquals(GarmedexIntroActivity.class.getName(),
                shadowOf(this.main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(this.main.isFinishing());
        assertNull(this.fm.findFragmentByTag("GarmedexSettings"));
    }
}

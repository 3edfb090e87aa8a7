/*
 * Builds the registration activity under Robolectric and drives its fields, buttons and photo
 * picker directly through the activity's fields. The name and age fields filter what is typed, and
 * the submit button is enabled and tinted from both fields together. Submit stores the name and
 * age in the "Garmedex" preferences and opens the main screen. If an interstitial loaded, the main
 * screen opens only after the ad's tasks run on the looper. The photo row copies the picked image
 * into profile_img.jpg. With no network, submit and the photo row show a single connections sheet
 * and change nothing else. The static ad-fill flag is reset after each test so it cannot leak.
 */
package com.garmedex.mobile;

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
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.chat.ConnectionsDialog;
import interstitial.LoadedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Registration: its rules, its photo pick, submit (with or without an interstitial) and offline. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private GarmedexRegisterActivity reg;

    @Before
    public void start() {
        this.reg = Robolectric.buildActivity(GarmedexRegisterActivity.class).setup().get();
        // Runs tasks posted during setup, such as an ad load, before a test touches the activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void noFill() {
        // LoadedAd.fill is static, so it is reset here or a filled ad would reach later tests.
        LoadedAd.fill = false;
    }

    private SharedPreferences prefs() {
        return this.reg.getSharedPreferences("Garmedex", 0);
    }

    private void fill(String name, String age) {
        this.reg.nameField.setText(name);
        this.reg.ageField.setText(age);
    }

    private void opensMain() {
        assertEquals(GarmedexMainActivity.class.getName(),
                shadowOf(this.reg).getNextStartedActivity().getComponent().getClassName());
        assertTrue(this.reg.isFinishing());
    }

    @Test
    public void submitStoresNameAndAgeAndOpensTheMainScreen() {
        fill("Anna", "25");
        this.reg.submitButton.performClick();
        assertEquals("Anna", prefs().getString("UserName", null));
        assertEquals(25, prefs().getInt("UserAge", 0));
        opensMain();
    }

    @Test
    public void submitGoesThroughALoadedInterstitial() {
        LoadedAd.fill = true;
        // The @Before activity was built without fill, so a second one is built now that an ad
        // will load.
        start();
        assertNotNull(this.reg.dialogHelper);
        fill("Anna", "25");
        this.reg.submitButton.performClick();
        // dialogHelper is cleared once the ad is shown, so it is used once. The main screen has
        // not started yet; it starts only after the looper runs.
        assertNull("ad shown once", this.reg.dialogHelper);
        assertNull(shadowOf(this.reg).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        opensMain();
    }

    @Test
    public void nameKeepsLettersAndSpacesWithTheFirstUpperCase() {
        fill("anna-maria 2!", "25");
        // '-', '2' and '!' are dropped and the space kept, giving "annamaria ", and then only the
        // first letter is raised.
        assertEquals("Annamaria ", this.reg.nameField.getText().toString());
        fill("élise b", "25");
        // 'é' counts as a letter and becomes 'É', and the later "b" stays lower case.
        assertEquals("Élise b", this.reg.nameField.getText().toString());
    }

    @Test
    public void ageMustBe18To99AndSubmitIsEnabledOnlyForANameAndAValidAge() {
        View submit = this.reg.submitButton;
        assertFalse("no name yet", submit.isEnabled());
        // Each row holds the name, the typed age and the text left in the field. "17" and "100"
        // are refused outright, "2" stays as a possible first digit, "x5" is refused, and a blank
        // name with a good age is accepted as typed.
        String[][] cases = {{"Anna", "18", "18"}, {"Anna", "99", "99"}, {"Anna", "17", ""}, {"Anna", "2", "2"},
                {"Anna", "x5", ""}, {"Anna", "100", ""}, {"   ", "25", "25"}};
        for (String[] c : cases) {
            fill(c[0], c[1]);
            assertEquals(c[2], this.reg.ageField.getText().toString());
            // Since 17 and under and 100 and up are refused, any two digits left in the field lie
            // in 18 to 99. Valid also needs a name that is not blank.
            boolean valid = c[0].trim().length() > 0 && c[2].length() == 2;
            assertEquals(c[0] + " " + c[1], valid, submit.isEnabled());
            // The button's tint follows the same rule as enabled, blue when valid and gray
            // otherwise.
            assertEquals(this.reg.getColor(valid ? R.color.blue_primary : R.color.gray_disabled_bg),
                    submit.getBackgroundTintList().getDefaultColor());
        }
    }

    @Test
    public void focusClearsTheDefaultAgeAndATapOutsideHidesTheKeyboard() {
        assertEquals("18", this.reg.ageField.getText().toString());
        this.reg.ageField.requestFocus();
        // The first focus clears the default 18, but later focus keeps a typed 25.
        assertEquals("", this.reg.ageField.getText().toString());
        this.reg.ageField.setText("25");
        this.reg.nameField.requestFocus();
        this.reg.ageField.requestFocus();
        assertEquals("25", this.reg.ageField.getText().toString());

        InputMethodManager imm = (InputMethodManager) this.reg.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.reg.ageField, 0);
        // Set so that getCurrentFocus returns the age field while the touches are dispatched.
        shadowOf(this.reg).setCurrentFocus(this.reg.ageField);
        Rect field = new Rect();
        this.reg.ageField.getGlobalVisibleRect(field);
        this.reg.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, field.centerX(), field.centerY(), 0));
        assertTrue(this.reg.ageField.hasFocus());
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // 100 px below the field's bottom edge lies outside its rectangle, so the tap there clears
        // focus and hides the keyboard.
        this.reg.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, field.centerX(), field.bottom + 100, 0));
        assertFalse(this.reg.ageField.hasFocus());
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void photoRowPicksAnImageThatBecomesTheProfilePhoto() throws Exception {
        File photo = new File(this.reg.getFilesDir(), "profile_img.jpg");
        this.reg.photoButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(this.reg).getNextStartedActivityForResult();
        // A cancelled pick carries no data, so no file may be written.
        shadowOf(this.reg).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertFalse("nothing picked", photo.exists());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4×4 PNG from ImageIO, so the bytes are valid image data and can be compared
        // exactly after saving.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] image = png.toByteArray();
        Uri uri = Uri.parse("content://media/picked/1");
        // The content resolver will return these bytes when the activity opens this URI.
        shadowOf(this.reg.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        this.reg.photoButton.performClick();
        pick = shadowOf(this.reg).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        shadowOf(this.reg).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // An exact byte match shows the picked stream is copied as is into the app's files.
        assertArrayEquals(image, Files.readAllBytes(photo.toPath()));
        assertEquals(View.GONE, this.reg.cameraIcon.getVisibility());
        assertNotNull(this.reg.profileImage.getDrawable());
    }

    @Test
    public void offlineSubmitAndPhotoRowOpenTheNoConnectionSheet() {
        shadowOf((ConnectivityManager) this.reg.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fill("Anna", "25");
        this.reg.submitButton.performClick();
        assertTrue(this.reg.mFragments.getSupportFragmentManager().findFragmentByTag("GarmedexConnections") instanceof ConnectionsDialog);
        // Offline, submit stores nothing.
        assertNull(prefs().getString("UserName", null));
        this.reg.photoButton.performClick();
        // The photo click while the sheet is up leaves one fragment, so no second sheet is stacked
        // and no picker starts.
        assertEquals(1, this.reg.mFragments.getSupportFragmentManager().mAdded.size());
        assertNull(shadowOf(this.reg).getNextStartedActivity());
        assertFalse(this.reg.isFinishing());
    }
}

/*
 * Collects a name, an age and an optional profile photo for registration. onCreate binds the
 * views, shows a photo already saved in app storage, starts an ad load through LoadedAd, and wires
 * listeners on both fields and both buttons. updateSubmitButton keeps the submit button enabled
 * only when the name is non-blank and the age is from 18 to 99, and onResume reruns it. Touches
 * outside a focused text field drop its focus and hide the keyboard.
 */
package com.garmedex.mobile;

import ads.AdRequest;
import ads.AdRequestBuilder;

import interstitial.LoadedAd;

import callback.IndexedCallback;

import caching.DiskCacheStrategy;

import compat.ColorCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import result.ResultLauncher;

import contract.PickMediaContract;

import appcompat.BaseActivity;

import signatures.SignatureKey;

import java.io.File;

import app.chat.FocusChangeListener;
import app.chat.RegisterClickListener;
import app.chat.NameTextWatcher;
import app.chat.AdLoadCallback;

import util.AppStorage;

public class GarmedexRegisterActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public ImageView cameraIcon;
    public EditText nameField;
    public EditText ageField;
    public RelativeLayout photoButton;
    public ImageView profileImage;
    public ImageView submitButton;
    public LoadedAd dialogHelper;

    /**
     * Registered as a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    public final ResultLauncher imagePickerLauncher = registerForActivityResult(new IndexedCallback(6, this), new PickMediaContract());
    /**
     * One watcher instance is attached to both the name and the age field.
     */
    public final NameTextWatcher inputWatcher = new NameTextWatcher(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getWindow().setSoftInputMode(16);
        this.nameField = (EditText) findViewById(R.id.name_field);
        this.ageField = (EditText) findViewById(R.id.age_field);
        this.photoButton = (RelativeLayout) findViewById(R.id.photo_row);
        this.profileImage = (ImageView) findViewById(R.id.profile_image_preview);
        this.cameraIcon = (ImageView) findViewById(R.id.camera_icon);
        this.submitButton = (ImageView) findViewById(R.id.enter_button);
        // Runs after the views are looked up, because it writes to profileImage and cameraIcon.
        loadProfileImage();
        AdRequest request = new AdRequest(new AdRequestBuilder(3));
        LoadedAd.load(this, getResources().getString(R.string.chat_screen_btn_shuffle), request, new AdLoadCallback(this, 0));
        this.nameField.requestFocus();
        this.nameField.addTextChangedListener(this.inputWatcher);
        this.ageField.addTextChangedListener(this.inputWatcher);
        this.ageField.setOnFocusChangeListener(new FocusChangeListener(0, this));
        this.submitButton.setOnClickListener(new RegisterClickListener(this, 0));
        this.photoButton.setOnClickListener(new RegisterClickListener(this, 1));
    }

    public final void loadProfileImage() {
        // The photo is read from profile_img.jpg in the files directory. If that file is absent,
        // the preview and camera icon stay unchanged.
        File imageFile = new File(getFilesDir(), "profile_img.jpg");
        if (imageFile.exists()) {
            RequestManager requestManager = Glide.get(this).requestManagerRetriever.get(this);
            Context context = requestManager.context;
            Glide glide = requestManager.glide;
            // The Glide request is built from the request manager bound to this activity and loads
            // the file as a Drawable.
            RequestBuilder builder = (RequestBuilder) new RequestBuilder(glide, requestManager, Drawable.class, context)
                    .load(imageFile).diskCacheStrategy(DiskCacheStrategy.DEFAULT);
            // The current time as signature forces a fresh load of the profile image
            Long signatureTime = System.currentTimeMillis();
            ((RequestBuilder) builder.signature(new SignatureKey(signatureTime))).into(this.profileImage);
            // The camera hint is hidden once a photo is shown.
            this.cameraIcon.setVisibility(8);
        }
    }

    public final void updateSubmitButton() {
        String name = this.nameField.getText().toString().trim();
        String ageStr = this.ageField.getText().toString().trim();
        boolean validAge = false;
        // Age counts only when non-blank and within 18 to 99 inclusive. "17" and "100" disable the
        // button, while "18" and "99" enable it if the name is also non-blank.
        if (!ageStr.isEmpty() && Integer.parseInt(ageStr) >= 18 && Integer.parseInt(ageStr) <= 99) {
            validAge = true;
        }
        // The colour filter and background tint switch with the enabled state: gray_disabled tones
        // when off, and a blue_primary background when on.
        if (name.isEmpty() || !validAge) {
            this.submitButton.setEnabled(false);
            this.submitButton.setColorFilter(ColorCompat.getColor(this, R.color.gray_disabled));
            this.submitButton.setBackgroundTintList(ColorStateList.valueOf(ColorCompat.getColor(this, R.color.gray_disabled_bg)));
        } else {
            this.submitButton.setEnabled(true);
            this.submitButton.setColorFilter(ColorCompat.getColor(this, R.color.gray_dark));
            this.submitButton.setBackgroundTintList(ColorStateList.valueOf(ColorCompat.getColor(this, R.color.blue_primary)));
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial touch (action 0) is checked. If a text field has focus and the raw
        // screen point lies outside its visible rectangle, the field loses focus and the keyboard
        // is hidden. The event still goes to super in every case, so the touched view receives it.
        if (event.getAction() == 0) {
            View viewCurrentFocus = getCurrentFocus();
            if (viewCurrentFocus instanceof EditText) {
                Rect rView = new Rect();
                viewCurrentFocus.getGlobalVisibleRect(rView);
                if (!rView.contains((int) event.getRawX(), (int) event.getRawY())) {
                    viewCurrentFocus.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
                    imm.hideSoftInputFromWindow(viewCurrentFocus.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppStorage.init(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppStorage.init(this);
        // Rerun on resume so the button matches any field contents restored with the activity.
        updateSubmitButton();
    }
}

/*
 * Sets up the intro screen. After setting window flags and making both system bars colour 0,
 * onCreate shows a randomly chosen R.mipmap resource in the intro image and hands clicks on the
 * card to an ActionClickListener(2, this). The lifecycle overrides only call through to the base
 * class.
 */
package com.garmedex.mobile;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import appcompat.BaseActivity;

import java.lang.reflect.Field;
import java.util.Random;

import app.chat.ActionClickListener;

public class GarmedexIntroActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public CardView introCard;
    public ImageView introImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        getWindow().clearFlags(67108864);
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().getDecorView().setSystemUiVisibility(1024);
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(0);
        this.introImage = (ImageView) findViewById(R.id.intro_image);
        this.introCard = (CardView) findViewById(R.id.card_viewer);
        TextView description = (TextView) findViewById(R.id.description);
        description.setMovementMethod(LinkMovementMethod.getInstance());
        try {
            // Pick a random mipmap resource as the intro image
            Field[] drawables = R.mipmap.class.getFields();
            // Sized for every field of R.mipmap. Only int-typed fields are kept, with i counting
            // them, and the array is then trimmed to the first i names.
            String[] resourceNames = new String[drawables.length];
            int i = 0;
            for (Field field : drawables) {
                if (field.getType().equals(Integer.TYPE)) {
                    resourceNames[i] = field.getName();
                    i++;
                }
            }
            String[] validDrawables = new String[i];
            System.arraycopy(resourceNames, 0, validDrawables, 0, i);
            // With no int fields, nothing is set and the layout's own image stays.
            if (validDrawables.length > 0) {
                String selectedDrawable = validDrawables[new Random().nextInt(validDrawables.length)];
                // The chosen name is turned back into an id by lookup. Any reflection or lookup
                // exception is printed, and the image is left as it was.
                int resourceId = getResources().getIdentifier(selectedDrawable, "mipmap", getPackageName());
                this.introImage.setImageResource(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.introCard.setOnClickListener(new ActionClickListener(2, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}

// Stand-in for Play's in-app review manager: there is no Play Store here, so no review service.
package review;

import android.content.Context;

import androidx.emoji2.text.s_2;

import reviewservice.ReviewService;

public class PlayReviewManager {
    public static final s_2 LOGGER = new s_2("PlayReviewManager");
    public final String packageName;
    // Stays null: the code then fails the review task itself.
    public ReviewService service;

    public PlayReviewManager(Context context) {
        this.packageName = context.getPackageName();
    }
}

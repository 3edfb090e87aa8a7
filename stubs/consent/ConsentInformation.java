// Stand-in for the consent information and form: no consent is needed here, ads may be requested, no form shows.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class ConsentInformation {
    // Ads may be requested.
    public boolean canRequestAds() {
        return true;
    }

    // The update succeeds and needs no form, so the form callback gets no error.
    public void update(Activity activity, Consumer<FormError> onFormDone) {
        new Handler(Looper.getMainLooper()).post(() -> onFormDone.accept(null));
    }
}

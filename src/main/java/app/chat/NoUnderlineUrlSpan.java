/*
 * A URLSpan that keeps the link's colour and click but draws no underline.
 */
package app.chat;

import android.text.TextPaint;
import android.text.style.URLSpan;

public final class NoUnderlineUrlSpan extends URLSpan {

    public NoUnderlineUrlSpan(String url) {
        super(url);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Runs first, so the underline it turns on is then cleared.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

}

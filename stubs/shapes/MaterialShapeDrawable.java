// Stand-in for Material's MaterialShapeDrawable: an oval filled with its fill colour.
package shapes;

import android.content.res.ColorStateList;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public final class MaterialShapeDrawable extends ShapeDrawable {
    public static final class State {
        public ColorStateList fillColor;
    }

    public final State drawableState = new State();

    public MaterialShapeDrawable() {
        // Always an oval here, while a MaterialShapeDrawable with no shape appearance draws a
        // rectangle.
        super(new OvalShape());
    }

    public void setFillColor(ColorStateList fillColor) {
        this.drawableState.fillColor = fillColor;
        getPaint().setColor(fillColor.getColorForState(getState(), fillColor.getDefaultColor()));
        invalidateSelf();
    }
}

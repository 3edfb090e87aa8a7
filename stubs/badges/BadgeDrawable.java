// Stand-in for Material's BadgeDrawable: a dot in the badge colour, drawn only while visible.
package badges;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.DrawableWrapper;

import shapes.MaterialShapeDrawable;

public final class BadgeDrawable extends DrawableWrapper {
    public final BadgeState state = new BadgeState();
    public final MaterialShapeDrawable shapeDrawable;

    // A saved state is not restored here: the badge starts from BadgeState's defaults.
    public BadgeDrawable(Context context, BadgeState.State savedState) {
        super(new MaterialShapeDrawable());
        this.shapeDrawable = (MaterialShapeDrawable) getDrawable();
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(this.state.current.backgroundColor));
        setVisible(this.state.current.visible, false);
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the dot is drawn, unlike Material's BadgeDrawable, which also draws the badge
        // number inside it.
        if (isVisible()) {
            super.draw(canvas);
        }
    }
}

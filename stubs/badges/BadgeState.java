// Stand-in for Material's BadgeState: the badge's current and overriding colour and visibility.
package badges;

import android.graphics.Color;

public final class BadgeState {
    public static final class State {
        public Integer backgroundColor = Color.RED;
        public Boolean visible = true;
    }

    public final State current = new State();
    public final State overriding = new State();
}

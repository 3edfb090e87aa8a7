// Stand-in for Material's navigation bar constants: the state set of the chosen item.
package navigation;

public final class NavigationBarConstants {
    public static final int[] STATE_SET = {android.R.attr.state_selected};
}

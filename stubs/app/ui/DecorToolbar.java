// Stand-in for AppCompat's DecorToolbar: the action bar's toolbar, set by display options.
package app.ui;

public interface DecorToolbar {
    void setDisplayOptions(int options);
}

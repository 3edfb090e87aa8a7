// Stand-in for AppCompat's recreation lifecycle callbacks: keeps the token of the activity being recreated.
package app.compat;

import android.app.Application;

public abstract class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentToken;
}

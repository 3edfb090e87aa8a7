// Stand-in for the AdMob click signal appender: adds signals to a click URL.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

public interface Rw {
    Uri a(Uri uri, Context context, View view, Activity activity) throws s5;
}

// Stand-in for the ironSource ad SDK's lifecycle entry, as the app calls it: a on resume, b on
// pause. The SDK is not served here; this only logs what it is told.
package com.ironsource.d;

import android.app.Activity;
import android.util.Log;

public class w {
    private static final String TAG = "IronSource";

    public static void a(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void b(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }
}

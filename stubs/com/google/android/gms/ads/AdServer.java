// Part of the stand-in for the Google Mobile Ads SDK, which is not served here: every request
// fills while the device has a connected network, and the listeners hear of it later, on the main
// looper, as they would from the SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.IntConsumer;

/**
 * Answers the stand-in's ad requests; each request is written to the log.
 */
public final class AdServer {
    /** The error code of a request that failed for want of a network. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdServer() {
    }

    public static void request(Context context, String adUnitId, Runnable onFill, IntConsumer onFailure) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            Log.i("Ads", "request for " + adUnitId + " filled");
            later(onFill);
        } else {
            Log.i("Ads", "request for " + adUnitId + " failed: " + ERROR_CODE_NETWORK_ERROR);
            later(() -> onFailure.accept(ERROR_CODE_NETWORK_ERROR));
        }
    }

    public static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}

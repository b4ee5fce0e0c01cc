/*
 * Shared base for the ad wrappers, holding the activity every subclass uses.
 */
package com.lorbebex.minigames.sushipuzzle.ads;

import android.app.Activity;

public abstract class AdBase {
    protected final Activity activity;

    protected AdBase(Activity activity) {
        this.activity = activity;
    }
}

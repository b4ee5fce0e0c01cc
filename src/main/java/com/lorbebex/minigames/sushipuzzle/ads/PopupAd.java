/*
 * Base for ads displayed in a PopupWindow anchored to the bottom of the activity. The constructor
 * asks the subclass for its view through createView and wraps that view in the popup. It also adds
 * an empty LinearLayout to the activity's content to act as the anchor. show later places the
 * popup over that anchor on the UI thread.
 */
package com.lorbebex.minigames.sushipuzzle.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public abstract class PopupAd extends AdBase {
    private LinearLayout container;
    private PopupWindow popupWindow;

    protected PopupAd(Activity activity) {
        super(activity);

        // createView runs here, inside the base constructor, before the subclass constructor body
        // executes.
        View layout = createView();

        popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(layout.getWidth());
        popupWindow.setHeight(layout.getHeight());
        popupWindow.setClippingEnabled(false);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setContentView(layout);

        //create a holder view to add the ad to
        container = new LinearLayout(activity);
        activity.addContentView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    //builds the view shown inside the popup
    protected abstract View createView();

    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(container, Gravity.BOTTOM, 0, 0);
            }
        });
    }
}

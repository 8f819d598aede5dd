/*
 * Inflates the quit layout, tints it black at alpha Constants.ALPHA_QUIT_UI, places the MRect ad
 * view in its ad slot when one exists, and wires OK to finish the activity and Cancel back to
 * AdPlugin. Both public entry points go through one private builder and differ only in the
 * LinearLayout orientation they pass.
 */
package com.telmeren.ad.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telmeren.ad.AdPlugin;
import com.telmeren.ad.Constants;
import com.telmeren.ad.adapter.admob.AdMobMRectAdapter;
import com.vellano.crazycandy.R;

/**
 * Builds the quit view: the quit image, the MRect ad and the OK and Cancel buttons, stacked in
 * portrait and side by side in landscape.
 */
public class AdViewCreator {

    public static View createAdQuitView(AdPlugin adPlugin, AdMobMRectAdapter mRect, Activity activity) {
        return createAdQuitView(adPlugin, mRect, activity, LinearLayout.VERTICAL);
    }

    public static View createAdQuitViewLandscape(AdPlugin adPlugin, AdMobMRectAdapter mRect, Activity activity) {
        return createAdQuitView(adPlugin, mRect, activity, LinearLayout.HORIZONTAL);
    }

    private static View createAdQuitView(final AdPlugin adPlugin, AdMobMRectAdapter mRect,
            final Activity activity, int orientation) {
        // With a null parent, the root's layout_ attributes in the XML are dropped, and the caller
        // has to add the returned view to a parent itself.
        LinearLayout quitView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ad_quit, null);
        quitView.setOrientation(orientation);
        quitView.setBackgroundColor(Color.argb(Constants.ALPHA_QUIT_UI, 0, 0, 0));
        // mAdMRect stays null when no banner unit ID was set, and the ad slot is then left empty.
        if (mRect.mAdMRect != null) {
            ((ViewGroup) quitView.findViewById(R.id.ad_layout)).addView(mRect.mAdMRect);
        }
        // OK quits the game, Cancel hides the quit view again.
        quitView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        quitView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not touch the view directly: AdPlugin toggles it. AdPluginTest shows
                // the click hiding the view and the next back press showing it again.
                adPlugin.switchQuitViewInUIThread();
            }
        });
        return quitView;
    }
}

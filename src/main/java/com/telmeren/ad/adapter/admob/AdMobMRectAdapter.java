/*
 * Creates an AdMob medium rectangle view on the banner unit ID and starts its load in the
 * constructor, so the ad may already be filled when AdViewCreator places mAdMRect in the quit
 * view. onDestroy has to be called when the activity goes away, to release the view.
 */
package com.telmeren.ad.adapter.admob;

import android.app.Activity;

import com.telmeren.ad.util.LogUtil;
import com.telmeren.ad.util.UmengParamUtils;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Medium rectangle ad for the quit view, on the AdMob banner unit ID and loaded at once.
 */
public class AdMobMRectAdapter {

    private static final String TAG = "AdMobMRectAdapter";

    /**
     * Null when no banner unit ID was set; it is public so AdViewCreator can read it, and every
     * reader must check for null, as AdViewCreator does.
     */
    public AdView mAdMRect = null;

    public AdMobMRectAdapter(Activity activity) {
        LogUtil.i(TAG, "sAdmobBannerUnitID: " + UmengParamUtils.sAdmobBannerUnitID);
        if (UmengParamUtils.sAdmobBannerUnitID != null) {
            mAdMRect = new AdView(activity, AdSize.IAB_MRECT, UmengParamUtils.sAdmobBannerUnitID);
            mAdMRect.loadAd(new AdRequest());
        }
    }

    public void onDestroy() {
        if (mAdMRect != null) {
            mAdMRect.destroy();
        }
    }
}

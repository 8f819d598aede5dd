/*
 * Wraps one AdMob InterstitialAd on the interstitial unit ID that UmengParamUtils holds, and
 * requests a new ad whenever the shown one is dismissed, so the next show finds one cached.
 * Without a unit ID the field stays null: isReady answers false, and load and show do nothing.
 * load and show both return false at once; how a request went is seen only through adListener,
 * which here just logs.
 */
package com.telmeren.ad.adapter.admob;

import android.app.Activity;

import com.telmeren.ad.AdPlugin;
import com.telmeren.ad.Constants;
import com.telmeren.ad.adapter.AdInterface;
import com.telmeren.ad.util.LogUtil;
import com.telmeren.ad.util.UmengParamUtils;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;

/**
 * AdMob interstitial adapter. The ad is created only when the interstitial unit ID is set, and
 * preloaded when the AdMob vender weight is above zero.
 */
public class AdMobInterstitialAdapter implements AdInterface {

    private static final String TAG = "AdMobInterstitialAdapter";

    Activity mActivity;

    InterstitialAd mInterstitial;

    public AdMobInterstitialAdapter(Activity activity) {
        mActivity = activity;
        LogUtil.i(TAG, "sAdmobInterstialUnitID: " + UmengParamUtils.sAdmobInterstialUnitID);
        if (UmengParamUtils.sAdmobInterstialUnitID != null) {
            mInterstitial = new InterstitialAd(activity, UmengParamUtils.sAdmobInterstialUnitID);
            mInterstitial.setAdListener(adListener);
            // With a weight of 0, no request is made at construction, and the ad stays empty until
            // load is called.
            if (UmengParamUtils.sVenderWeight[Constants.VENDER_INDEX_ADMOB] > 0) {
                load();
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so adListener is already assigned when
     * the constructor hands it to setAdListener.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onDismissScreen(Ad ad) {
            LogUtil.i(TAG, "interstitial dismissed, recache");
            // Reloading here keeps one interstitial cached after each show without the caller
            // having to call load.
            load();
        }

        @Override
        public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
            LogUtil.e(TAG, "receive interstitial failed, the error code is:" + errorCode);
        }

        @Override
        public void onLeaveApplication(Ad ad) {
        }

        @Override
        public void onPresentScreen(Ad ad) {
            LogUtil.i(TAG, "interstitial presented");
        }

        @Override
        public void onReceiveAd(Ad ad) {
            LogUtil.i(TAG, "Received interstitial");
        }
    };

    @Override
    public boolean isReady() {
        return mInterstitial == null ? false : mInterstitial.isReady();
    }

    @Override
    public boolean load() {
        if (mInterstitial != null) {
            mInterstitial.loadAd(new AdRequest());
        }
        // Always false, even when a request went out; the outcome arrives later through
        // adListener.
        return false;
    }

    @Override
    public boolean show() {
        // The static flag shared with AdPlugin is cleared on every call, before anything is shown,
        // even when no interstitial exists.
        AdPlugin.sCancelInterstitial = false;
        if (mInterstitial != null) {
            mInterstitial.show();
        }
        // Always false, whether or not an interstitial was shown.
        return false;
    }
}

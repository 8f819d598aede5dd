/*
 * Shows an AdMob banner on top of the activity's content. initBanner creates the AdView only when
 * a unit ID is configured. It wraps the view in a full-screen RelativeLayout, adds that layout
 * with addContentView, and places the banner at the bottom center unless setBannerPos has stored
 * other layout params. showBanner and hideBanner change the banner's visibility, and both do
 * nothing unless UmengParamUtils.sIsBannerShow is true. load sends the shared request.
 */
package com.telmeren.ad.adapter.admob;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.telmeren.ad.adapter.AdInterface;
import com.telmeren.ad.util.LogUtil;
import com.telmeren.ad.util.UmengParamUtils;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdMobBannerAdapter implements AdInterface {

    private static final String TAG = "AdMobBannerAdapter";

    Activity mActivity;

    // banner ad
    public AdView mAdBanner = null;
    /**
     * Created once and reused for every loadAd call.
     */
    public AdRequest mRequest = new AdRequest();

    /**
     * Chooses SMART_BANNER over BANNER when initBanner creates the view.
     */
    boolean mIsSmartBanner;

    /**
     * Stays null until setBannerPos runs; after that, initBanner uses these params instead of the
     * bottom-center default.
     */
    LayoutParams mAdViewLayoutParams;

    public AdMobBannerAdapter(Activity activity, boolean showBanner, boolean isSmartBanner) {
        mActivity = activity;
        mIsSmartBanner = isSmartBanner;
        initBanner();
        // Loads right away only if the caller asked for it, the remote switch is on, and
        // initBanner actually created a view.
        if (showBanner && UmengParamUtils.sIsBannerShow && mAdBanner != null) {
        	LogUtil.i(TAG, "mAdBanner created, start load banner");
            load();
        }
    }

    public void initBanner() {
    	LogUtil.i(TAG, "sAdmobBannerUnitID: " + UmengParamUtils.sAdmobBannerUnitID);
        if (UmengParamUtils.sAdmobBannerUnitID != null) {
            // With a null unit ID nothing is created, so mAdBanner stays null and the other
            // methods skip their work.
            mAdBanner = new AdView(mActivity, mIsSmartBanner ? AdSize.SMART_BANNER : AdSize.BANNER, UmengParamUtils.sAdmobBannerUnitID);
            // Keeps the banner view from taking input focus.
            mAdBanner.setFocusable(false);
            RelativeLayout bannerContainer = new RelativeLayout(mActivity);
            // The full-screen container lets the rules set on the banner place it relative to the
            // whole screen.
            bannerContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            // Add banner into the activity
            LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Keeps a position set earlier by setBannerPos, for example top center from
            // setBannerPos(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL).
            mAdBanner.setLayoutParams(mAdViewLayoutParams != null ? mAdViewLayoutParams : adViewLayoutParams);
            bannerContainer.addView(mAdBanner);

            // Adds the container over the existing content instead of replacing it.
            mActivity.addContentView(bannerContainer, new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            // Setup the banner ad callback
            mAdBanner.setAdListener(adListener);
        }
    }

    public void onDestroy() {
        // banner ad destroy
        if (mAdBanner != null) {
            mAdBanner.destroy();
        }
    }

    public void setBannerPos(int bannerGravityInParent, int bannerAlign) {
        // Does nothing until a banner exists, so calling it before the banner is created stores no
        // position.
        if (mAdBanner != null) {
            //reset the position of the banner.
            mAdViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Each argument is a single RelativeLayout rule verb; together the two rules replace
            // the default bottom-center placement.
            mAdViewLayoutParams.addRule(bannerGravityInParent);
            mAdViewLayoutParams.addRule(bannerAlign);
            mAdBanner.setLayoutParams(mAdViewLayoutParams);
        }
    }

    public void showBanner() {
        if (UmengParamUtils.sIsBannerShow) {
        	// The first show after a failed or skipped initialization tries to create the view
        	// again and loads it.
        	if(mAdBanner == null) {
        		initBanner();
        		load();
        	} else {
	            if (mAdBanner.getVisibility() != View.VISIBLE) {
	                mAdBanner.setVisibility(View.VISIBLE);
	            }
        	}
        }
    }

    public void hideBanner() {
        if (UmengParamUtils.sIsBannerShow) {
            // GONE removes the banner from layout instead of only hiding it; the check skips the
            // call when it is already gone.
            if (mAdBanner != null && View.GONE != mAdBanner.getVisibility()) {
                mAdBanner.setVisibility(View.GONE);
            }
        }
    }

    private AdListener adListener = new AdListener() {
        public void onDismissScreen(Ad ad) {
            LogUtil.i(TAG, "advertise dismissed:");
        }

        public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
            LogUtil.e(TAG, "receive advertise failed, the error code is:" + errorCode);
        }

        @Override
        public void onLeaveApplication(Ad ad) {
        }

        @Override
        public void onPresentScreen(Ad ad) {

        }

        @Override
        public void onReceiveAd(Ad ad) {
            LogUtil.i(TAG, "Received ad");
        }
    };

    @Override
    public boolean isReady() {
    	// False when no view exists; otherwise the SDK view reports whether it is ready.
    	return mAdBanner == null ? false : mAdBanner.isReady();
    }

    @Override
    public boolean load() {
        if (mAdBanner != null) {
            // Loads into the existing view; showBanner controls visibility separately.
            mAdBanner.loadAd(mRequest);
        }
        return false;
    }

    @Override
    public boolean show() {
        // Returns false and does nothing; banner display is handled by showBanner and hideBanner.
        return false;
    }
}

/*
 * Wraps the Chartboost SDK as an AdInterface for interstitial and more-apps ads. The SDK instance
 * is kept in a static field, so every adapter instance shares it, and each construction re-runs
 * initChartboost, which sets that field only when both Chartboost credentials from UmengParamUtils
 * are present. Callers forward activity lifecycle and back-button events through onStart, onStop,
 * onDestroy and onBackPressed. Showing an interstitial clears AdPlugin.sCancelInterstitial, and
 * the delegate's shouldDisplayInterstitial reads that flag when the ad is about to appear. Dismiss
 * callbacks request new content so another ad can be cached.
 */
package com.telmeren.ad.adapter;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.telmeren.ad.AdPlugin;
import com.telmeren.ad.Constants;
import com.telmeren.ad.util.LogUtil;
import com.telmeren.ad.util.UmengParamUtils;

public class ChartBoostAdapter implements AdInterface {

    private static final String TAG = "ChartBoostAdapter";

    private Activity mActivity;
    
    /**
     * Static, so one instance's setup is seen by all instances; every method checks it for null
     * because it stays null until some instance finds both credentials.
     */
    private static Chartboost sChartboost;

    public ChartBoostAdapter(Activity activity) {
        // Uses the preloading constructor.
        this(activity, true);
    }
    
    /**
     * With isPreLoad false nothing is cached here. With it true, more-apps content is always
     * cached, but the interstitial is cached only when the Chartboost vendor weight is above zero.
     */
    public ChartBoostAdapter(Activity activity, boolean isPreLoad) {
        mActivity = activity;
        // Runs before any caching; if the credentials are missing, sChartboost keeps whatever an
        // earlier instance stored, which may be null.
        initChartboost();
        if (sChartboost != null && isPreLoad) {
            if(UmengParamUtils.sVenderWeight[Constants.VENDER_INDEX_CHARTBOOST] > 0) {
                sChartboost.cacheInterstitial();
            }
            sChartboost.cacheMoreApps();
        }
    }

    public void initChartboost() {
        LogUtil.i(TAG, "start initChartboost，" + " sChartboostAppID："
                + UmengParamUtils.sChartboostAppID);
        // Both the app ID and the signature must be set, otherwise no SDK session is created.
        if (UmengParamUtils.sChartboostAppID != null && UmengParamUtils.sChartboostAppSignature != null) {
            // Configure Chartboost
            sChartboost = Chartboost.sharedChartboost();
            // chartBoostDelegate is an instance field initializer, so it has already run before
            // the constructor body calls this method and is not null here.
            sChartboost.onCreate(mActivity, UmengParamUtils.sChartboostAppID,
                    UmengParamUtils.sChartboostAppSignature, chartBoostDelegate);
            // The session is started right after onCreate, before any cache or show call made by
            // the constructor.
            sChartboost.startSession();
        }
    }
    
    public Chartboost getChartBoost() {
        return sChartboost;
    }

    public void showInterstitial(String location) {
        if (sChartboost != null) {
            // Clearing the flag first lets shouldDisplayInterstitial return true for this request,
            // unless the flag is set to true again before the ad appears.
            AdPlugin.sCancelInterstitial = false;
            // A null location falls back to the SDK's default-location call instead of passing
            // null through.
            if (location == null) {
                sChartboost.showInterstitial();
            } else {
                sChartboost.showInterstitial(location);
            }
        }
    }

    public void showMoreApps() {
        if (sChartboost != null) {
            sChartboost.showMoreApps();
        }
    }

    public void onStart() {
        if (sChartboost != null) {
            sChartboost.onStart(mActivity);
        }
    }

    public void onStop() {
        if (sChartboost != null) {
            sChartboost.onStop(mActivity);
        }
    }

    public void onDestroy() {
        // Destroy the Chartboost object
        if (sChartboost != null) {
            sChartboost.onDestroy(mActivity);
        }
    }

    public boolean onBackPressed() {
        // Without an SDK instance, false tells the caller that nothing handled the back press.
        if (sChartboost == null) {
            return false;
        }
        // Let Chartboost close its view if one is shown
        return sChartboost.onBackPressed();
    }

    /**
     * CHARTBOOST LISTENER
     */
    private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {
        /**
         * Interstitial delegate methods
         */
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            LogUtil.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + location + "'");
            LogUtil.d(TAG, "Interstitial ad is ready, and isCancelInterstitial:" + AdPlugin.sCancelInterstitial);
            // Inverts the shared cancel flag, so when the flag is true the SDK is told not to show
            // the ad that has just become ready.
            return !AdPlugin.sCancelInterstitial;

        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            LogUtil.i(TAG, "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
            // Every interstitial request is allowed.
            return true;
        }

        @Override
        public void didCacheInterstitial(String location) {
            LogUtil.i(TAG, "INTERSTITIAL '" + location + "' CACHED");
        }

        @Override
        public void didFailToLoadInterstitial(String location) {
            LogUtil.i(TAG, "INTERSTITIAL '" + location + "' REQUEST FAILED");
        }

        @Override
        public void didDismissInterstitial(String location) {
            LogUtil.i(TAG, "didDismissInterstitial: INTERSTITIAL '" + location + "' DISMISSED");
            // Re-caches the same location that was just dismissed, so a later show for that
            // location can use cached content.
            sChartboost.cacheInterstitial(location);
            LogUtil.i(TAG, "didDismissInterstitial: recache INTERSTITIAL '" + location);
        }

        @Override
        public void didCloseInterstitial(String location) {
            LogUtil.i(TAG, "INSTERSTITIAL '" + location + "' CLOSED");
        }

        @Override
        public void didClickInterstitial(String location) {
            LogUtil.i(TAG, "DID CLICK INTERSTITIAL '" + location + "'");
        }
        @Override
        public void didShowInterstitial(String location) {
            LogUtil.i(TAG, "INTERSTITIAL '" + location + "' SHOWN");
        }


        // CACHING
        @Override
        public boolean shouldRequestInterstitialsInFirstSession(){
                // Allows interstitial requests in the first session as well.
                return true;
        }

        /*
         * MoreApps delegate methods
         */
        // DISPLAY
        @Override
        public boolean shouldDisplayLoadingViewForMoreApps() {
            return true;
        }

        @Override
        public boolean shouldRequestMoreApps() {
            return true;
        }

        @Override
        public boolean shouldDisplayMoreApps() {
            LogUtil.i(TAG, "SHOULD DISPLAY MORE APPS?");
            return true;
        }

        // CACHING
        @Override
        public void didFailToLoadMoreApps() {
            LogUtil.i(TAG, "MORE APPS REQUEST FAILED");
        }

        @Override
        public void didCacheMoreApps() {
            LogUtil.i(TAG, "MORE APPS CACHED");

        }

        // DISMISS
        @Override
        public void didDismissMoreApps() {
            LogUtil.i(TAG, "MORE APPS DISMISSED");
            // cache more apps again if none is cached
            if (!sChartboost.hasCachedMoreApps()) {
                sChartboost.cacheMoreApps();
            }
        }

        @Override
        public void didCloseMoreApps() {
            LogUtil.i(TAG, "MORE APPS CLOSED");
        }

        // CLICKS
        @Override
        public void didClickMoreApps() {
            LogUtil.i(TAG, "MORE APPS CLICKED");
        }

        // VIEWS
        @Override
        public void didShowMoreApps() {
            LogUtil.i(TAG, "MORE APPS SHOWED");
        }

    };

    @Override
    public boolean isReady() {
        // False when there is no SDK instance; otherwise this reports only on interstitials, not
        // more-apps content.
        return sChartboost == null ?  false : sChartboost.hasCachedInterstitial();
    }

    @Override
    public boolean load() {
        if (sChartboost != null) {
            // Caches at the default location, with no location argument.
            sChartboost.cacheInterstitial();
        }
        // Returns false in every case, whether or not a cache request was made.
        return false;
    }

    @Override
    public boolean show() {
        // Clears the cancel flag the same way showInterstitial does, then shows at the default
        // location.
        AdPlugin.sCancelInterstitial = false;
        if (sChartboost != null) {
            sChartboost.showInterstitial();
        }
        return false;
    }

}

/*
 * Shared keys and values for the ad plugin: parameter-name keys with matching default values,
 * network identifiers, banner switch values, and the vendor indices into the weight array that
 * AdPlugin uses to choose interstitials.
 */
package com.telmeren.ad;

public interface Constants {

	public static final int ALPHA_QUIT_UI = 208;
    public static final boolean DEBUG = false;

    /**
     * Each constant ending in _DEFAULT pairs with the key of the same name without that suffix.
     */
    public static final String ADMOB_BANNER_UNIIT_ID = "adMobBannerId"; 
    public static final String ADMOB_BANNER_UNIIT_ID_DEFAULT = "YOUR_ADMOB_BANNER_UNIT_ID"; 
    public static final String ADMOB_INTERSTITIAL_UNIIT_ID = "adMobInterstitialId"; 
    public static final String ADMOB_INTERSTITIAL_UNIIT_ID_DEFAULT = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"; 
    
    public static final String ADMOB_TEST_DEVICE_UID = "YOUR_TEST_DEVICE_ID";
    public static final String CHARTBOOST_APP_ID = "chartboostAppId";
    public static final String CHARTBOOST_APP_SIGN = "chartboostAppSign";
    public static final String CHARTBOOST_APP_ID_DEFAULT = "YOUR_CHARTBOOST_APP_ID";
    public static final String CHARTBOOST_APP_SIGN_DEFAULT = "YOUR_CHARTBOOST_APP_SIGNATURE";
    public static final String PLAYHAVEN_TOKEN = "YOUR_PLAYHAVEN_TOKEN";
    public static final String PLAYHAVEN_SECRET = "YOUR_PLAYHAVEN_SECRET";
    public static final String PLAYHAVEN_DEFAULT_PLACEMENT = "default";
    public static final String AIRPLAY_APP_ID = "YOUR_AIRPLAY_APP_ID";
    public static final String AIRPLAY_API_KEY = "YOUR_AIRPLAY_API_KEY";
    
    // 混合插时的随机参数配置格式如下
    // ADMOB,CHARTBOOST,PLAYHAVEN,AIRPLAY
    // 0-11,0-3,0-4,0-0
    
    public static final String INTERSTITIAL_VENDER = "interstitial_vender";
    /**
     * Keys for the vendor ids and for the share title and text; AdPlugin.share replaces %s in
     * those texts with the app name and %u with the market URL.
     */
    public static final String VENDER_IDS = "ids";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_TEXT = "share_text";
    
    // banner show switch
    public static final String BANNER_SWITCH = "banner_switch";
    public static final String BANNER_SWITCH_ON = "1";
    public static final String BANNER_SWITCH_OFF = "0";
    
    // interstitial vender id
    public static final int VENDER_INDEX_ADMOB = 0;
    /**
     * These indices are positions in UmengParamUtils.sVenderWeight. AdPlugin's selection sends
     * index 3 and any higher index to AdMob, and its fallback reads index 2 only after checking
     * the array length.
     */
    public static final int VENDER_INDEX_CHARTBOOST = 1;
    public static final int VENDER_INDEX_PLAYHAVEN = 2;
    public static final int VENDER_INDEX_AIRPLAY = 3;
    
    /**
     * Joined with the package name to form a market URI, used by both the rate-app event and the
     * %u substitution in share text.
     */
    public static final String MARKET_URL_PREFIX = "market://details?id=";
}

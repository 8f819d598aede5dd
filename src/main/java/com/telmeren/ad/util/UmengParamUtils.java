/*
 * Holds ad vendor ids, interstitial vendor weights, a banner switch and share strings as static
 * fields filled from the Umeng analytics library's online config parameters. For an offline init,
 * initUmengOnlineParam first parses the locally stored values, then asks MobclickAgent to refresh
 * the config. Each non-null update re-parses only the vendor ids. Until parsing succeeds, readers
 * of the static fields see their defaults, and a value that fails its length checks leaves the
 * matching fields unchanged.
 */
package com.telmeren.ad.util;

import android.content.Context;
import android.text.TextUtils;

import com.telmeren.ad.Constants;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

public abstract class UmengParamUtils {

	public static String sAdmobBannerUnitID;
	public static String sAdmobInterstialUnitID;

	public static String sPlayHavenToken;
	public static String sPlayHavenSecret;

	public static String sChartboostAppID;
	public static String sChartboostAppSignature;

	public static String sAirPlayAppID;
	public static String sAirPlayApiKey;
	
	/**
	 * Holds one weight per interstitial vendor. initAdVenderRatio replaces it with as many entries
	 * as the config supplies, each at least 0.
	 */
	public static int[] sVenderWeight={0,0,0};

	public static boolean sIsBannerShow=false;

	public static String sShareTitle="%s - Best game to Play!";
	public static String sShareText="Tap %u download from Google play.";
	
	private static final String TAG = "UmengParamUtils";

	public static void initUmengOnlineParam(final Context context,
			boolean isOfflineInit) {
		if (isOfflineInit) {
			//parse the locally stored config params
			initAdBannerSwitch(context);
			initAdVenderRatio(context);
			initVenderParma(context);
			initShareText(context);
		}
		// On each update only initVenderParma runs again, so the banner switch, weights and share
		// text keep the values parsed earlier.
		MobclickAgent.updateOnlineConfig(context);
		MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {


			@Override
			public void onDataReceived(JSONObject data) {
				LogUtil.i(TAG, "umeng onlineConfig onDataReceived");
				if(data!=null){
					LogUtil.i(TAG, data.toString());
					initVenderParma(context);
				}
			}
		});
		LogUtil.i(TAG,MobclickAgent.getConfigParams(context, "version")+"");
	}

	private static void initAdVenderRatio(Context context) {
		String venderFactors=MobclickAgent.getConfigParams(context, Constants.INTERSTITIAL_VENDER);
		LogUtil.i(TAG, "interstitial vender weight:"+venderFactors);
		// Weights are colon-separated, so "3:1:0" gives {3,1,0}, while a value with no colon keeps
		// the previous weights. Non-numbers and negatives become 0, so "2:x:-1" gives {2,0,0}.
		String splitV[] = venderFactors.split(":");
		if(splitV.length<2){
			return;
		}
		sVenderWeight=new int[splitV.length];
		for (int i = 0; i < splitV.length; i++) {
			try{
				sVenderWeight[i]=	Integer.parseInt(splitV[i]);
			}catch(NumberFormatException  e){
				sVenderWeight[i]=0;
			}
			if(sVenderWeight[i]<0){
				sVenderWeight[i]=0;
			}
		}
	}

	private static void initVenderParma(Context context) {
		String ids = MobclickAgent.getConfigParams(context, Constants.VENDER_IDS);
		LogUtil.i(TAG, "interstitial vender ids:"+ids);
		// Groups are split on ']': first the AdMob banner and interstitial ids, then the
		// sChartboost pair, then the sPlayHaven pair. For example, "[a,b][c,d]" splits into "[a,b"
		// and "[c,d", and substring(1) turns "[a" into "a".
		String splitID[] = ids.split("]");
		if (splitID.length < 1) {
			LogUtil.e(TAG, "ad vender min length is 1 and curent length:"
					+ splitID.length);
			return;
		}
		String admobIds[] = splitID[0].split(",");
		// Fewer than two AdMob ids aborts before any field is set, so the later groups are skipped
		// as well.
		if (admobIds.length <2) {
			LogUtil.e(TAG, "admob id leng is wrong,curent length:"
					+ admobIds.length);
			return;
		}
		sAdmobBannerUnitID = admobIds[0].trim().substring(1);
		sAdmobInterstialUnitID = admobIds[1].trim();
		if(splitID.length>1){
			String chartboostIds[] = splitID[1].split(",");
			// A later group needs exactly two items. Otherwise it is only logged and its fields
			// keep their earlier values.
			if (chartboostIds.length != 2) {
				LogUtil.e(TAG, "ad vender's id leng is wrong,curent length:"
						+ chartboostIds.length);
			}else{
				sChartboostAppID= chartboostIds[0].trim().substring(1);
				sChartboostAppSignature= chartboostIds[1].trim();
			}
		}

		if (splitID.length >2) {
			String playHavenIds[] = splitID[2].split(",");
			if (playHavenIds.length != 2) {
				LogUtil.e(TAG, "playhaven id leng is wrong,curent length:"
						+ playHavenIds.length);
			}else{
				sPlayHavenToken= playHavenIds[0].trim().substring(1);
				sPlayHavenSecret= playHavenIds[1].trim();
			}
		}
	}

	private static void initAdBannerSwitch(Context context) {
		String bannerSwitch = MobclickAgent.getConfigParams(context,
				Constants.BANNER_SWITCH);
		// Any value other than BANNER_SWITCH_OFF, including a missing (null) one, turns the banner
		// on.
		sIsBannerShow=!Constants.BANNER_SWITCH_OFF.equals(bannerSwitch);
		LogUtil.i(TAG, "banner switch:"+sIsBannerShow);
	}
	private static void initShareText(Context context) {
		String paramStr = MobclickAgent.getConfigParams(context,
				Constants.SHARE_TITLE);
		// An empty or missing parameter keeps the current title. The share text below follows the
		// same rule.
		if(!TextUtils.isEmpty(paramStr)){
			sShareTitle=paramStr;
		}
		LogUtil.i(TAG, "share title:" + sShareTitle);
		
		paramStr = MobclickAgent.getConfigParams(context,
				Constants.SHARE_TEXT);
		if(!TextUtils.isEmpty(paramStr)){
			sShareText=paramStr;
		}
		LogUtil.i(TAG, "share text:" + sShareText);
		
	}
}

/*
 * Adapts a third-party banner view to the Google Ads custom-event banner interface used in AdMob
 * mediation. requestBannerAd builds an AdView tied to the calling activity and registers a
 * callback listener on it. That listener forwards load, failure, click and close events to the
 * mediation listener, and hands over the view itself once it has loaded.
 */
package com.telmeren.ad.adapter.admob.mediation;

import android.app.Activity;

import com.telmeren.ad.util.LogUtil;
import com.creyowglp.kteetqmli161222.AdCallbackListener;
import com.creyowglp.kteetqmli161222.AdView;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

public class AirpushBanner implements CustomEventBanner {
	private static final String TAG = "AirpushBanner";

	@Override
	public void destroy() {
		LogUtil.i(TAG, "AirpushBanner destroy");
	}

	@Override
	public void requestBannerAd(
			final CustomEventBannerListener bannerListener, Activity activity,
			String label, String serverParameter, AdSize size,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {
		LogUtil.i(TAG, "admob requestBannerAd");
		// Declared final so the anonymous listener below can pass this same view instance to
		// onReceivedAd.
		final AdView adView = new AdView(activity, "inappad", "inline", false,
				false, "fade");
		adView.setAdListener(new AdCallbackListener.MraidCallbackListener() {

			@Override
			public void onErrorListener(String error) {
				LogUtil.i(TAG, "onErrorListener:"+error);
				// An error and noAdAvailableListener both report the same failure to the mediation
				// listener.
				bannerListener.onFailedToReceiveAd();
			}

			@Override
			public void onCloseListener() {
				LogUtil.i(TAG, "onCloseListener");
				bannerListener.onDismissScreen();
			}

			// Loading and expansion events are not forwarded, so the mediation listener only hears
			// of load, failure, click and close.
			@Override
			public void onAdLoadingListener() {
			}

			@Override
			public void onAdLoadedListener() {
				LogUtil.i(TAG, "onAdLoadedListener");
				bannerListener.onReceivedAd(adView);
			}

			@Override
			public void onAdExpandedListner() {
				
			}

			@Override
			public void onAdClickListener() {
				LogUtil.i(TAG, "onAdClickListener");
				bannerListener.onClick();
			}

			@Override
			public void noAdAvailableListener() {
				LogUtil.i(TAG, "noAdAvailableListener");
				bannerListener.onFailedToReceiveAd();
			}
		});
	}
}

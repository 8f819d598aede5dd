/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk): no ad is fetched. A cache request is
 * answered on the main queue; a displayed interstitial or more-apps view stays open until
 * onBackPressed closes it.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static final String DEFAULT_LOCATION = "Default";

	private static Chartboost sInstance;

	private ChartboostDelegate mDelegate;
	private final Set<String> mCachedInterstitials = new HashSet<>();
	private boolean mMoreAppsCached;
	private String mOpenInterstitial;
	private boolean mMoreAppsOpen;

	public static Chartboost sharedChartboost() {
		if (sInstance == null) {
			sInstance = new Chartboost();
		}
		return sInstance;
	}

	/**
	 * The activity and the signature are ignored here; the SDK uses the app ID and signature to
	 * authenticate its requests.
	 */
	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		Log.i(TAG, "onCreate app " + appId);
		mDelegate = delegate;
		mCachedInterstitials.clear();
		mMoreAppsCached = false;
		mOpenInterstitial = null;
		mMoreAppsOpen = false;
	}

	/**
	 * Only logs; the SDK reports the session start to Chartboost's servers.
	 */
	public void startSession() {
		Log.i(TAG, "session started");
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
		onBackPressed();
	}

	public void cacheInterstitial() {
		cacheInterstitial(DEFAULT_LOCATION);
	}

	public void cacheInterstitial(final String location) {
		if (mDelegate.shouldRequestInterstitial(location)) {
			// The cache always succeeds here and didFailToLoadInterstitial is never called, unlike
			// in the SDK, which reports a failed load through it.
			post(() -> {
				mCachedInterstitials.add(location);
				Log.i(TAG, "interstitial cached '" + location + "'");
				mDelegate.didCacheInterstitial(location);
			});
		}
	}

	public boolean hasCachedInterstitial() {
		return mCachedInterstitials.contains(DEFAULT_LOCATION);
	}

	public void showInterstitial() {
		showInterstitial(DEFAULT_LOCATION);
	}

	public void showInterstitial(final String location) {
		if (mCachedInterstitials.contains(location)) {
			displayInterstitial(location);
		} else if (mDelegate.shouldRequestInterstitial(location)) {
			post(() -> displayInterstitial(location));
		}
	}

	private void displayInterstitial(String location) {
		if (!mDelegate.shouldDisplayInterstitial(location)) {
			Log.i(TAG, "interstitial refused '" + location + "'");
			return;
		}
		mCachedInterstitials.remove(location);
		mOpenInterstitial = location;
		Log.i(TAG, "interstitial shown '" + location + "'");
		mDelegate.didShowInterstitial(location);
	}

	public void cacheMoreApps() {
		if (mDelegate.shouldRequestMoreApps()) {
			post(() -> {
				mMoreAppsCached = true;
				Log.i(TAG, "more apps cached");
				mDelegate.didCacheMoreApps();
			});
		}
	}

	public boolean hasCachedMoreApps() {
		return mMoreAppsCached;
	}

	public void showMoreApps() {
		if (mMoreAppsCached) {
			displayMoreApps();
		} else if (mDelegate.shouldRequestMoreApps()) {
			post(this::displayMoreApps);
		}
	}

	private void displayMoreApps() {
		if (mDelegate.shouldDisplayMoreApps()) {
			mMoreAppsCached = false;
			mMoreAppsOpen = true;
			Log.i(TAG, "more apps shown");
			mDelegate.didShowMoreApps();
		}
	}

	/** Closes the open view, if any, and tells whether there was one. */
	public boolean onBackPressed() {
		if (mOpenInterstitial != null) {
			String location = mOpenInterstitial;
			mOpenInterstitial = null;
			Log.i(TAG, "interstitial closed '" + location + "'");
			mDelegate.didDismissInterstitial(location);
			mDelegate.didCloseInterstitial(location);
			return true;
		}
		if (mMoreAppsOpen) {
			mMoreAppsOpen = false;
			Log.i(TAG, "more apps closed");
			mDelegate.didDismissMoreApps();
			mDelegate.didCloseMoreApps();
			return true;
		}
		return false;
	}

	private static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}

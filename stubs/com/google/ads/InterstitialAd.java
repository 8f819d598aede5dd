/* Stand-in for the AdMob ads SDK (com.google.ads): no ad is fetched; a shown ad is closed at once, as no one looks at it here. */
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {
	private static final String TAG = "InterstitialAd";

	private final String mAdUnitId;
	private AdListener mListener;
	private boolean mReady;

	/**
	 * The activity is ignored here, unlike the AdMob SDK, which keeps it to show the interstitial
	 * over.
	 */
	public InterstitialAd(Activity activity, String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		request.answer(this, mAdUnitId, mListener, () -> mReady = true);
	}

	public boolean isReady() {
		return mReady;
	}

	public void show() {
		if (!mReady) {
			return;
		}
		mReady = false;
		Log.i(TAG, "interstitial shown for " + mAdUnitId);
		if (mListener != null) {
			mListener.onPresentScreen(this);
			mListener.onDismissScreen(this);
		}
	}
}

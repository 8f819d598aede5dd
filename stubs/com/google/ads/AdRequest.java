/* Stand-in for the AdMob ads SDK (com.google.ads): no ad is fetched; a request with a unit id is answered with a placeholder. */
package com.google.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class AdRequest {
	private static final String TAG = "AdRequest";

	public enum ErrorCode {
		/**
		 * Only INVALID_REQUEST here; the SDK's ErrorCode also has NO_FILL, NETWORK_ERROR and
		 * INTERNAL_ERROR.
		 */
		INVALID_REQUEST
	}

	/** Answers on the main queue, as the network would: a failure without a unit id, else loaded. */
	void answer(final Ad ad, final String adUnitId, final AdListener listener, final Runnable onLoaded) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (TextUtils.isEmpty(adUnitId)) {
				Log.i(TAG, "no ad unit id: " + ErrorCode.INVALID_REQUEST);
				if (listener != null) {
					listener.onFailedToReceiveAd(ad, ErrorCode.INVALID_REQUEST);
				}
				return;
			}
			onLoaded.run();
			Log.i(TAG, ad.getClass().getSimpleName() + " loaded for " + adUnitId);
			if (listener != null) {
				listener.onReceiveAd(ad);
			}
		});
	}
}

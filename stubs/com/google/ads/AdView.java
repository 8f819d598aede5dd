/* Stand-in for the AdMob ads SDK (com.google.ads): a loaded ad is a plain blue placeholder at its size. */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View implements Ad {
	private static final String TAG = "AdView";

	private final AdSize mSize;
	private final String mAdUnitId;
	private AdListener mListener;
	private boolean mReady;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		mSize = size;
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		// The request carries nothing here; the SDK's AdRequest also holds targeting such as
		// keywords and test devices.
		request.answer(this, mAdUnitId, mListener, () -> {
			float density = getResources().getDisplayMetrics().density;
			setMinimumWidth(mSize.mWidth < 0 ? getResources().getDisplayMetrics().widthPixels
					: (int) (mSize.mWidth * density));
			setMinimumHeight((int) (mSize.mHeight * density));
			setBackgroundColor(Color.rgb(40, 90, 200));
			mReady = true;
			requestLayout();
		});
	}

	public boolean isReady() {
		return mReady;
	}

	public void destroy() {
		mReady = false;
		Log.i(TAG, "destroyed " + mAdUnitId);
	}
}

/* Stand-in for the Airpush SDK (com.creyowglp.kteetqmli161222): no ad is fetched; a loaded ad is a plain teal placeholder. */
package com.creyowglp.kteetqmli161222;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private static final String TAG = "AdView";

	public AdView(Activity activity, String adType, String placement, boolean canShowMraid,
			boolean testMode, String animation) {
		super(activity);
	}

	/** Starts the load: the answer comes on the main queue, as the network's would. */
	public void setAdListener(final AdCallbackListener.MraidCallbackListener listener) {
		listener.onAdLoadingListener();
		setOnClickListener(view -> listener.onAdClickListener());
		new Handler(Looper.getMainLooper()).post(() -> {
			float density = getResources().getDisplayMetrics().density;
			setMinimumWidth((int) (320 * density));
			setMinimumHeight((int) (50 * density));
			setBackgroundColor(Color.rgb(0, 150, 136));
			Log.i(TAG, "Airpush ad loaded");
			listener.onAdLoadedListener();
		});
	}
}

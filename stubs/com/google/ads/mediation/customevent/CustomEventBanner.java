/* Stand-in for the AdMob ads SDK's mediation types (com.google.ads.mediation): a type only, the stand-in does no mediation. */
package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;

public interface CustomEventBanner {
	void destroy();

	void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label,
			String serverParameter, AdSize size, MediationAdRequest mediationAdRequest,
			Object customEventExtra);
}

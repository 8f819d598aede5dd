/* Stand-in for the AdMob ads SDK's mediation types (com.google.ads.mediation): a type only, the stand-in does no mediation. */
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
	void onReceivedAd(View view);

	void onFailedToReceiveAd();

	void onClick();

	void onDismissScreen();
}

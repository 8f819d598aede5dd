/*
 * Checks the Airpush custom event that AdMob mediation calls. After requestBannerAd and one looper
 * idle, the mediation listener must receive exactly one onReceivedAd carrying the Airpush view,
 * and a click on that view must come back as onClick.
 */
package com.telmeren.ad.adapter.admob.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.vellano.crazycandy.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AirpushBannerTest {

	@Test
	public void loadedAirpushViewGoesToMediationAndReportsClicks() {
		final List<Object> calls = new ArrayList<>();
		CustomEventBannerListener mediation = new CustomEventBannerListener() {
			public void onReceivedAd(View view) { calls.add(view); }
			public void onFailedToReceiveAd() { calls.add("failed"); }
			public void onClick() { calls.add("click"); }
			public void onDismissScreen() { calls.add("dismiss"); }
		};
		new AirpushBanner().requestBannerAd(mediation, Robolectric.buildActivity(MainActivity.class).setup().get(),
				"airpush", null, AdSize.BANNER, new MediationAdRequest(), null);
		// The Airpush stub posts its load answer to the main looper, so nothing reaches the
		// listener before this idle.
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one call also shows that no failure or dismissal was reported during the load.
		assertEquals(1, calls.size());
		assertTrue(calls.get(0) instanceof com.creyowglp.kteetqmli161222.AdView);
		((View) calls.get(0)).performClick();
		assertEquals("click", calls.get(1));
	}
}

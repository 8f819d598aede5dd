/*
 * Prints a walkthrough of two launches with the online config property pointed at
 * stubs/online_config.json. The second launch sends event codes 0, 2, 2, 2, 5, 10 and 11, then
 * reports whether the quit view is shown and lists every activity the events started. Last, it
 * presses back, prints the quit view's state again and tears the activity down. Robolectric's log
 * goes to standard output, so the SDK stubs' log lines appear between the printouts.
 */
package com.vellano.crazycandy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example: starts MainActivity as a launcher would and sends the events a game sends.
 * Run with: mvn -B test -Dtest=MainActivityExample
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExample {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		System.setProperty(MobclickAgent.ONLINE_CONFIG_PROPERTY, "stubs/online_config.json");
		System.out.println("== first start: the online config is fetched and stored");
		// Per its printout, the first run only fetches and stores the config, so it is torn down
		// at once.
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		System.out.println("== second start: the stored online params take effect");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		for (int code : new int[] {0, 2, 2, 2, 5, 10, 11}) {
			activity.mGameAdHelper.onAdEvent(code);
			// Idling after each event lets posted ad answers land before the next event is sent.
			shadowOf(Looper.getMainLooper()).idle();
		}
		View quitView = activity.findViewById(R.id.ad_layout);
		System.out.println("== quit view shown: " + (quitView != null && quitView.isShown()));
		// getNextStartedActivity removes one intent per call, so the loop prints them all and
		// stops on null.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			System.out.println("== started: " + intent.getAction() + " " + intent.getDataString() + " " + intent.getExtras());
		}
		activity.onBackPressed();
		System.out.println("== after back press, quit view shown: " + quitView.isShown());
		controller.pause().stop().destroy();
	}
}

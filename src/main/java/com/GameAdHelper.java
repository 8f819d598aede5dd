/*
 * Turns integer event codes from the game into ad actions on an AdPlugin built for the given
 * activity, and passes the activity's lifecycle and back-key callbacks on to that plugin. Pause,
 * level-pass and level-fail events each keep their own counter, so only every third event of a
 * kind asks for an interstitial. Codes 10 and 11 share the app or open its store page.
 */
package com;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.telmeren.ad.AdPlugin;
import com.telmeren.ad.Constants;
import com.vellano.crazycandy.R;

public class GameAdHelper {
	public AdPlugin sAdPlugin;
	public Activity mainAct;
	
	/**
	 * These counters only grow, so with the modulo-3 checks below the 3rd, 6th, 9th and later
	 * multiples of each kind of event request an interstitial, independently of the other two
	 * kinds.
	 */
	public int pauseCount = 0;
	public int levelPassCount = 0;
	public int levelFailCount = 0;
	
	public GameAdHelper(Activity activity) {
		sAdPlugin = new AdPlugin(activity);
		
		mainAct = activity;
	}
	
	/**
	 * Codes without a case, such as 6, only produce the entry and exit log lines.
	 */
	public void onAdEvent(int eventCode) {
		Log.e("GameAdHelper", " onAdEvent:" + eventCode);
		switch (eventCode) {
		case 0: sAdPlugin.showInterstitial(); break;
		case 1: sAdPlugin.cancelInterstitial(); break;
		case 2: 
			pauseCount++;
			if (pauseCount % 3 == 0) {
				sAdPlugin.showInterstitial();
			}
			break;
		case 3: 
			levelPassCount++;
			if (levelPassCount % 3 == 0) {
				sAdPlugin.showInterstitial();
			}
			break;
		case 4: 
			levelFailCount++;
			if (levelFailCount % 3 == 0) {
				sAdPlugin.showInterstitial();
			}
			break;
		case 5: sAdPlugin.switchQuitViewInUIThread(); break;
		case 10: sAdPlugin.share(mainAct.getString(R.string.app_name)); break;
		case 11: {
			// The market: scheme is tried first; if no installed app can handle it, the same
			// intent is retried with a web page URL for the same package.
			String marketPackage = mainAct.getPackageName();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(Constants.MARKET_URL_PREFIX + marketPackage));
			try {
				mainAct.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				intent.setData(Uri.parse("http://market.android.com/details?id=" + marketPackage));
				mainAct.startActivity(intent);
			}
		} break;
		}
		Log.e("GameAdHelper", eventCode + " over");
	}

	public void onStart() {
		sAdPlugin.onStart();
	}
	
	public void onResume() {
		sAdPlugin.onResume();
	}

	public void onPause() {
		sAdPlugin.onPause();
	}
	
	public void onStop() {
		sAdPlugin.onStop();
	}

	public void onDestroy() {
		sAdPlugin.onDestroy();
	}
	
	/**
	 * Returns whatever the plugin reports, and AdPlugin's version always returns true, so the back
	 * key is always consumed.
	 */
	public boolean onBackPressed() {
		return sAdPlugin.onBackPressed();
	}
}

/*
 * Creates a GameAdHelper in onCreate and passes every lifecycle step to it. The helper runs after
 * super on start and resume, and before super on pause, stop and destroy, so it always runs while
 * the activity is fully up.
 */
package com.vellano.crazycandy;

import android.app.Activity;
import android.os.Bundle;

import com.GameAdHelper;

/**
 * The game's screen: it hands its lifecycle and back press to GameAdHelper.
 */
public class MainActivity extends Activity {

	public GameAdHelper mGameAdHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGameAdHelper = new GameAdHelper(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mGameAdHelper.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGameAdHelper.onResume();
	}

	@Override
	protected void onPause() {
		mGameAdHelper.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		mGameAdHelper.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mGameAdHelper.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// When the helper returns true it has used the press, for example to close a Chartboost
		// view or to toggle the quit view. Only otherwise does Activity's default handling finish
		// the screen.
		if (!mGameAdHelper.onBackPressed()) {
			super.onBackPressed();
		}
	}
}

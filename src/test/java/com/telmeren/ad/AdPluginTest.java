/*
 * Robolectric tests that drive AdPlugin through MainActivity and its GameAdHelper on top of the
 * stub ad SDKs. Each test writes the online params with start, launches the activity, and then
 * checks vender loading, interstitial draws by weight, the quit view, the share and rate intents,
 * banner placement and lifecycle forwarding. The stubs post their load answers to the main looper,
 * so a load started inside a test has finished only after idle(). Static state in AdPlugin and
 * UmengParamUtils outlives each test, which is why setUp resets part of it.
 */
package com.telmeren.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.google.ads.AdView;
import com.telmeren.ad.util.UmengParamUtils;
import com.umeng.analytics.MobclickAgent;
import com.vellano.crazycandy.MainActivity;
import com.vellano.crazycandy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdPluginTest {

	/**
	 * Three bracketed groups: the AdMob banner and interstitial IDs, the Chartboost app ID and
	 * signature, and the PlayHaven token and secret; UmengParamUtilsTest shows each value landing
	 * in its field.
	 */
	public static final String IDS = "[banner-id,interstitial-id][cb-id,cb-signature][ph-token,ph-secret]";

	ActivityController<MainActivity> mController;
	MainActivity mActivity;
	AdPlugin mPlugin;

	/** Stores the online params where the program reads them, then starts MainActivity. */
	public static ActivityController<MainActivity> start(String vender, String ids, String bannerSwitch) {
		// commit writes synchronously, so the params are stored before setup() runs onCreate,
		// which reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences(MobclickAgent.PREFERENCES, 0).edit()
				.putString(Constants.INTERSTITIAL_VENDER, vender).putString(Constants.VENDER_IDS, ids)
				.putString(Constants.BANNER_SWITCH, bannerSwitch).commit();
		// setup() runs create, start, postCreate, resume and visible, so the plugin exists when
		// this returns.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Before
	public void setUp() {
		// Tests that point this property at a server answer file would otherwise leak it into the
		// tests that follow.
		System.clearProperty(MobclickAgent.ONLINE_CONFIG_PROPERTY);
		// The flag is static, so a value left by an earlier test would carry into this one.
		AdPlugin.sCancelInterstitial = false;
	}

	private void startWith(String vender, String ids) {
		mController = start(vender, ids, "1");
		mActivity = mController.get();
		mPlugin = mActivity.mGameAdHelper.sAdPlugin;
	}

	private static void idle() {
		// Runs every task waiting on the main looper, which is where the stub SDKs deliver their
		// load answers.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startCreatesAndLoadsEveryVender() {
		startWith("1:1:1", IDS);
		AdView banner = mPlugin.mAdMobBanner.mAdBanner;
		// No idle() is needed here: the controller drains the main looper after each lifecycle
		// step, so loads queued during setup have already been answered.
		assertTrue(banner.isReady());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
		assertTrue(mPlugin.mAdMobMRectBanner.mAdMRect.isReady());
		assertTrue(mPlugin.mAdMobInterstitial.isReady());
		assertTrue(mPlugin.mChartBoost.isReady());
		assertTrue(mPlugin.getChartBoost().hasCachedMoreApps());
		assertTrue(mPlugin.mPlayHaven.isReady());
		// The Chartboost stub only logs the session start, so the log is the only evidence that it
		// was called.
		assertTrue(ShadowLog.getLogsForTag("Chartboost").stream().anyMatch(log -> log.msg.equals("session started")));
	}

	@Test
	public void interstitialOnDemandComesFromTheOnlyWeightedVender() {
		startWith("1:0:0", IDS);
		// Weights 1:0:0 leave AdMob as the only choice; the call returns 0, and the interstitial
		// is not ready again until idle() lets the reload finish.
		assertEquals(0, mPlugin.showInterstitial());
		assertFalse(mPlugin.mAdMobInterstitial.isReady());
		idle();
		assertTrue(mPlugin.mAdMobInterstitial.isReady());
		// A fresh activity with only the third vender weighted returns 1 for a named location.
		assertEquals(1, start("0:0:1", IDS, "1").get().mGameAdHelper.sAdPlugin.showInterstitial("level"));
	}

	@Test
	public void interstitialIsRefusedWithoutWeightsOrWhenShowLogicSaysNo() {
		startWith("0:0:0", IDS);
		// With every weight 0 no vender can be drawn, so the call is refused with -1.
		assertEquals(-1, mPlugin.showInterstitial());
		startWith("1:0:0", IDS);
		// Refusing in the show logic stops the call before any vender is used, so AdMob's cached
		// ad is still ready afterwards.
		mPlugin.setInterstitialShowLogic(location -> false);
		assertEquals(-1, mPlugin.showInterstitial());
		assertTrue(mPlugin.mAdMobInterstitial.isReady());
	}

	@Test
	public void vendorNotReadyFallsBackToTheNextAndGetsALoad() {
		// The AdMob interstitial id is blank, so AdMob is never ready: either draw ends at Chartboost.
		startWith("1:1:0", "[banner-id, ][cb-id,cb-signature]");
		// Chartboost is displayed (1) and its cache is emptied; the second call finds AdMob never
		// ready and Chartboost not yet recached, so it gets -1 until idle() refills the cache.
		assertEquals(1, mPlugin.showInterstitial());
		assertFalse(mPlugin.mChartBoost.isReady());
		assertEquals(-1, mPlugin.showInterstitial());
		idle();
		assertTrue(mPlugin.mChartBoost.isReady());
	}

	@Test
	public void everyThirdEventOfAKindShowsAnInterstitial() {
		startWith("0:1:0", IDS);
		// Two rounds of codes 2, 3 and 4 give each kind two events, one short of a show, so the
		// Chartboost cache is still full.
		for (int code : new int[] {2, 3, 4, 2, 3, 4}) {
			mActivity.mGameAdHelper.onAdEvent(code);
		}
		assertTrue(mPlugin.mChartBoost.isReady());
		mActivity.mGameAdHelper.onAdEvent(2);
		assertFalse(mPlugin.mChartBoost.isReady());
		// Back returning true means a Chartboost interstitial is open for it to close.
		assertTrue(mPlugin.getChartBoost().onBackPressed());
	}

	@Test
	public void cancelRefusesChartboostUntilTheAdapterShowsAgain() {
		startWith("0:1:0", IDS);
		Chartboost chartboost = mPlugin.getChartBoost();
		mActivity.mGameAdHelper.onAdEvent(1);
		// A direct SDK show after event 1 is refused: the ad stays cached and back finds nothing
		// open to close.
		chartboost.showInterstitial();
		assertTrue(chartboost.hasCachedInterstitial());
		assertFalse(chartboost.onBackPressed());
		// Showing through the plugin displays the ad, and after idle() a direct SDK show is
		// accepted again as well.
		assertEquals(1, mPlugin.showInterstitial());
		assertTrue(chartboost.onBackPressed());
		idle();
		chartboost.showInterstitial();
		assertTrue(chartboost.onBackPressed());
	}

	@Test
	public void quitViewHoldsTheMRectAndItsButtonsWork() {
		startWith("1:1:1", IDS);
		// Event 5 builds and shows the quit view; the default portrait configuration gives the
		// vertical layout.
		mActivity.mGameAdHelper.onAdEvent(5);
		View quitView = mPlugin.adExitView;
		assertEquals(View.VISIBLE, quitView.getVisibility());
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) quitView).getOrientation());
		assertSame(quitView.findViewById(R.id.ad_layout), mPlugin.mAdMobMRectBanner.mAdMRect.getParent());
		// Cancel hides the view and a back press shows it again, so the two form a toggle, and OK
		// finishes the activity.
		quitView.findViewById(R.id.btn_cancel).performClick();
		assertEquals(View.GONE, quitView.getVisibility());
		mActivity.onBackPressed();
		assertEquals(View.VISIBLE, quitView.getVisibility());
		quitView.findViewById(R.id.btn_ok).performClick();
		assertTrue(mActivity.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeQuitViewLaysItsPartsSideBySide() {
		// Under the land qualifier the quit view comes from the landscape builder and lays its
		// parts out horizontally.
		startWith("1:1:1", IDS);
		mActivity.mGameAdHelper.onAdEvent(5);
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) mPlugin.adExitView).getOrientation());
	}

	@Test
	public void backPressClosesAnOpenChartboostViewFirst() {
		startWith("0:1:0", IDS);
		mPlugin.showMoreApps();
		// The first back press only closes the more-apps view and builds no quit view; the show
		// used up the cache, which refills after idle().
		mActivity.onBackPressed();
		assertNull(mPlugin.adExitView);
		assertFalse(mPlugin.getChartBoost().hasCachedMoreApps());
		idle();
		assertTrue(mPlugin.getChartBoost().hasCachedMoreApps());
		// With no Chartboost view open, the second press reaches the quit view.
		mActivity.onBackPressed();
		assertEquals(View.VISIBLE, mPlugin.adExitView.getVisibility());
	}

	@Test
	public void shareFillsAppNameAndMarketUrl() {
		RuntimeEnvironment.getApplication().getSharedPreferences(MobclickAgent.PREFERENCES, 0).edit()
				.putString(Constants.SHARE_TITLE, "Play %s").putString(Constants.SHARE_TEXT, "%s: %u").commit();
		startWith("0:0:0", IDS);
		mActivity.mGameAdHelper.onAdEvent(10);
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertEquals("Play My Game", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("My Game: market://details?id=com.vellano.crazycandy",
				intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheMarketOrElseTheWebStore() {
		startWith("0:0:0", IDS);
		mActivity.mGameAdHelper.onAdEvent(11);
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.vellano.crazycandy", intent.getDataString());

		// A browser is registered only for the web URL, and activity checks are turned on, so
		// starting the market intent fails and the rate action falls back to this web URL.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.vellano.crazycandy"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		mActivity.mGameAdHelper.onAdEvent(11);
		assertEquals(web.getData(), shadowOf(mActivity).getNextStartedActivity().getData());
	}

	@Test
	public void bannerHidesShowsAndMoves() {
		startWith("0:0:0", IDS);
		AdView banner = mPlugin.mAdMobBanner.mAdBanner;
		mPlugin.hideBanner();
		assertEquals(View.GONE, banner.getVisibility());
		mPlugin.showBanner();
		assertEquals(View.VISIBLE, banner.getVisibility());
		mPlugin.setBannerPos(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT);
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
		// Moving the banner clears the default bottom rule, so only the new top and left rules
		// remain.
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	@Test
	public void bannerWithoutUnitIdIsMadeAndLoadedByShow() {
		// The static ID would otherwise keep the value from an earlier test, so it is cleared
		// before start.
		UmengParamUtils.sAdmobBannerUnitID = null;
		startWith("0:0:0", "");
		assertFalse(mPlugin.mAdMobBanner.isReady());
		// A load with no unit ID leaves the banner not ready; showBanner after the ID is set
		// creates and loads it.
		mPlugin.mAdMobBanner.load();
		UmengParamUtils.sAdmobBannerUnitID = "banner-id";
		mPlugin.showBanner();
		idle();
		assertTrue(mPlugin.mAdMobBanner.isReady());
	}

	@Test
	public void lifecycleReachesChartboostAnalyticsAndAds() {
		startWith("1:1:1", IDS);
		mPlugin.showMoreApps();
		mController.pause().stop().destroy();
		assertFalse(mPlugin.mAdMobBanner.mAdBanner.isReady());
		assertFalse(mPlugin.mAdMobMRectBanner.mAdMRect.isReady());
		// Back returns false because the stub's onDestroy already closed the more-apps view opened
		// above.
		assertFalse(mPlugin.getChartBoost().onBackPressed());
		// The analytics stub logs the pause, which proves that onPause reached MobclickAgent.
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log -> log.msg.startsWith("session paused")));
		assertTrue(ShadowLog.getLogsForTag("Chartboost").stream().anyMatch(log -> log.msg.equals("onStop")));
	}
}

/*
 * Owns one adapter per ad network and routes interstitial, banner, quit-view and share requests to
 * them, using vendor weights and share texts held in UmengParamUtils after the constructor
 * initialises them. showInterstitial picks a vendor at random in proportion to those weights. If
 * that vendor's ad is not ready, it starts a load and tries one other vendor from a fixed
 * rotation. Work that touches views or an adapter's show or load is posted with runOnUiThread. The
 * host activity must forward onStart, onResume, onPause, onStop, onDestroy and onBackPressed so
 * the Chartboost and Umeng analytics hooks run.
 */
package com.telmeren.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.telmeren.ad.adapter.AdInterface;
import com.telmeren.ad.adapter.AdViewCreator;
import com.telmeren.ad.adapter.ChartBoostAdapter;
import com.telmeren.ad.adapter.PlayHavenAdapter;
import com.telmeren.ad.adapter.admob.AdMobBannerAdapter;
import com.telmeren.ad.adapter.admob.AdMobInterstitialAdapter;
import com.telmeren.ad.adapter.admob.AdMobMRectAdapter;
import com.telmeren.ad.util.LogUtil;
import com.telmeren.ad.util.UmengParamUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

public class AdPlugin {

	private static final String TAG = "AdPlugin";
	Activity mActivity;

	/**
	 * Optional gate checked after a vendor is chosen and before anything loads or shows. It
	 * receives the location passed to showInterstitial unchanged, which is null from the
	 * no-argument overload.
	 */
	public interface InterstitialShowLogic {
		// A boolean value is returned to indicate
		// whether the interstitial should show.
		abstract boolean isShowTime(String loc);
	}

	AdMobInterstitialAdapter mAdMobInterstitial;
	AdMobBannerAdapter mAdMobBanner;
	AdMobMRectAdapter mAdMobMRectBanner;
	ChartBoostAdapter mChartBoost;
	PlayHavenAdapter mPlayHaven;
	AdInterface mAdInterstitial;

	protected InterstitialShowLogic mInterstitialShowLogic;
	
	/**
	 * Static, so one value is shared by every AdPlugin instance.
	 */
	public static boolean sCancelInterstitial = false;

	public AdPlugin(Activity mainActivity) {
		this(mainActivity, true, true);
	}
	
	public AdPlugin(Activity mainActivity, boolean isSmartBanner) {
		this(mainActivity, true, isSmartBanner);
	}

	public AdPlugin(Activity mainActivity, boolean showBanner, boolean isSmartBanner) {
		mActivity = mainActivity;

		// init online param
		UmengParamUtils.initUmengOnlineParam(mActivity, true);

		mAdMobInterstitial = new AdMobInterstitialAdapter(mainActivity);
		mAdMobBanner = new AdMobBannerAdapter(mainActivity, showBanner, isSmartBanner);
		mAdMobMRectBanner = new AdMobMRectAdapter(mainActivity);
		mChartBoost = new ChartBoostAdapter(mainActivity);
		mPlayHaven = new PlayHavenAdapter(mainActivity);
	}
	
	public Activity getMainActivity() {
		return mActivity;
	}

	public Chartboost getChartBoost() {
		return mChartBoost.getChartBoost();
	}

	public void setBannerPos(int bannerGravityInParent, int bannerAlign) {
		mAdMobBanner.setBannerPos(bannerGravityInParent, bannerAlign);
	}

	public void setInterstitialShowLogic(InterstitialShowLogic logic) {
		mInterstitialShowLogic = logic;
	}
	
	public void hideBanner() {
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mAdMobBanner.hideBanner();
			}
		});
	}
	
	public void cancelInterstitial() {
		sCancelInterstitial = true;
	}

	public void showBanner() {
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mAdMobBanner.showBanner();
			}
		});
	}

	/**
	 * Weighted random choice. With weights {6,3,1}, the sum is 10 and nextInt gives 0 to 9: values
	 * 0 to 5 fall in AdMob's slot, 6 to 8 in Chartboost's, and 9 in PlayHaven's. An empty or
	 * all-zero weight array returns null, which makes showInterstitial return -1.
	 */
	private AdInterface selectAdInterstial() {
		int weightSum = 0;
		for (int i = 0; i < UmengParamUtils.sVenderWeight.length; i++) {
			weightSum += UmengParamUtils.sVenderWeight[i];
		}

		// nextInt needs a positive bound, so a zero sum has to be caught before the draw.
		if (weightSum == 0) {
			return null;
		}
		int randomVal = new Random().nextInt(weightSum);
		weightSum = 0;
		for (int i = 0; i < UmengParamUtils.sVenderWeight.length; i++) {
			weightSum += UmengParamUtils.sVenderWeight[i];
			if (randomVal < weightSum) {
				switch (i) {
				case Constants.VENDER_INDEX_ADMOB:
					LogUtil.i(TAG, "Admob selected");
					return mAdMobInterstitial; 
				case Constants.VENDER_INDEX_AIRPLAY:
				default:
					// any vender beyond Playhaven falls back to AdMob
					LogUtil.i(TAG, "Airpush selected");
					return mAdMobInterstitial;
				case Constants.VENDER_INDEX_CHARTBOOST:
					LogUtil.i(TAG, "chartboost selected");
					return mChartBoost;
				case Constants.VENDER_INDEX_PLAYHAVEN:
					LogUtil.i(TAG, "Playhaven selected");
					return mPlayHaven;
				}
			}
		}
		return null;
	}

	/**
	 * Fallback rotation is AdMob to Chartboost to PlayHaven and back to AdMob, skipping a vendor
	 * whose weight is zero. The result is always a vendor other than the target, or null when
	 * neither of the other two has a positive weight.
	 */
	private AdInterface selectAnotherAdInterstial(AdInterface target) {
		if (target instanceof AdMobInterstitialAdapter) {
			// find next chartboost
			if (UmengParamUtils.sVenderWeight[Constants.VENDER_INDEX_CHARTBOOST] > 0) {
				LogUtil.i(TAG, "swith to ChartBoost");
				return mChartBoost;

			} else if (UmengParamUtils.sVenderWeight.length > Constants.VENDER_INDEX_PLAYHAVEN
					&& UmengParamUtils.sVenderWeight[Constants.VENDER_INDEX_PLAYHAVEN] > 0) {
				LogUtil.i(TAG, "swith to Playhaven");
				return mPlayHaven;
			}
		}

		if (target instanceof ChartBoostAdapter) {
			// find next playhaven
			if (UmengParamUtils.sVenderWeight.length > Constants.VENDER_INDEX_PLAYHAVEN
					&& UmengParamUtils.sVenderWeight[Constants.VENDER_INDEX_PLAYHAVEN] > 0) {
				LogUtil.i(TAG, "swith to Playhaven");
				return mPlayHaven;
			} else if (UmengParamUtils.sVenderWeight[Constants.VENDER_INDEX_ADMOB] > 0) {
				LogUtil.i(TAG, "swith to Admob");
				return mAdMobInterstitial;
			}
		}

		if (target instanceof PlayHavenAdapter) {
			// find next admob
			if (UmengParamUtils.sVenderWeight[Constants.VENDER_INDEX_ADMOB] > 0) {
				LogUtil.i(TAG, "swith to Admob");
				return mAdMobInterstitial;
			} else if (UmengParamUtils.sVenderWeight[Constants.VENDER_INDEX_CHARTBOOST] > 0) {
				LogUtil.i(TAG, "swith to ChartBoost");
				return mChartBoost;
			}
		}
		LogUtil.i(TAG, "no ad vender is valid, do nothing!");

		return null;
	}

	public int showInterstitial() {
		return showInterstitial(null);
	}

	/**
	 * Returns 0 when an AdMob interstitial is posted for showing, 1 for Chartboost or PlayHaven,
	 * and -1 when nothing is shown. That happens with no weights, a refusing gate, or neither
	 * vendor ready. Show and load are only posted to the UI thread, so the return value reports
	 * the decision, not whether the ad actually appeared.
	 */
	public int showInterstitial(String location) {
		final AdInterface insterstial = selectAdInterstial();

		if (insterstial == null) {
			return -1;
		}

		if (mInterstitialShowLogic != null
				&& !mInterstitialShowLogic.isShowTime(location)) {
			return -1;
		}

		// A vendor that is not ready is asked to load, so a later call can find it ready. Only one
		// fallback vendor is tried per call.
		if (!insterstial.isReady()) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					insterstial.load();
				}
			});
			
			LogUtil.i(TAG, "insterstial not ready, switch to another vender");

			final AdInterface anotherInsterstial = selectAnotherAdInterstial(insterstial);
			if (anotherInsterstial == null) {
				return -1;
			}

			if (anotherInsterstial.isReady()) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						anotherInsterstial.show();
					}
				});

				if (anotherInsterstial instanceof AdMobInterstitialAdapter) {
					return 0;
				} else {
					return 1;
				}

			} else {
				// Neither vendor is ready: the fallback is asked to load as well, and nothing is
				// shown this time.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						anotherInsterstial.load();
					}
				});
				return -1;
			}
		} else {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					insterstial.show();
				}
			});
			if (insterstial instanceof AdMobInterstitialAdapter) {
				return 0;
			} else {
				return 1;
			}
		}
	}

	public void showMoreApps() {
		mChartBoost.showMoreApps();
	}

	/**
	 * %s in the configured title and text becomes the app name, and %u in the text becomes the
	 * market URL for this package. The intent is built and started on the UI thread.
	 */
	public void share(final String appName) {
		
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				String shareTitle = UmengParamUtils.sShareTitle.replace("%s",
						appName);
				String shareText = UmengParamUtils.sShareText.replace("%s", appName);
				shareText = shareText.replace("%u", Constants.MARKET_URL_PREFIX +  mActivity.getPackageName());
				
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
				mActivity.startActivity(shareIntent);
			}
			
		});
	}

	public void onStart() {
		mChartBoost.onStart();
	}

	public void onResume() {
		MobclickAgent.onResume(mActivity);
		MobclickAgent.setDebugMode(true);
	}

	public void onPause() {
		MobclickAgent.onPause(mActivity);
	}

	public void onStop() {
		mChartBoost.onStop();
	}

	public void onDestroy() {
		mAdMobBanner.onDestroy();
		mAdMobMRectBanner.onDestroy();
		mChartBoost.onDestroy();
	}

	public void switchQuitViewInUIThread() {
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				switchQuitView();
			}
		});
	}
	
	/**
	 * Builds the quit view once, choosing the portrait or landscape layout from the orientation at
	 * that first call, and adds it over the activity's content. Later calls only toggle it between
	 * VISIBLE and GONE. The view is touched directly here, so this must run on the UI thread.
	 */
	private void switchQuitView() {
		if (adExitView == null) { // create new
			if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				adExitView = AdViewCreator.createAdQuitView(this, this.mAdMobMRectBanner, this.mActivity);
			} else {
				adExitView = AdViewCreator.createAdQuitViewLandscape(this, this.mAdMobMRectBanner, this.mActivity);
			}
			this.mActivity.addContentView(adExitView,
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.FILL_PARENT));
		} else {
			if (adExitView.getVisibility() == View.VISIBLE) {
				adExitView.setVisibility(View.GONE);
			} else {
				adExitView.setVisibility(View.VISIBLE);
			}
		}
	}

	View adExitView;

	/**
	 * The back key is always reported as handled: either Chartboost consumes it or the quit view
	 * is toggled.
	 */
	public boolean onBackPressed() {
		if (!mChartBoost.onBackPressed()) { // not handled by chartboost, toggle the quit view
			switchQuitView();
		}
		return true;
	}
}

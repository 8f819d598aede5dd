/*
 * Checks how UmengParamUtils turns the stored online params into its static fields: the
 * colon-separated interstitial weights, the three bracketed ID groups and the banner switch. Each
 * test starts MainActivity through AdPluginTest.start, so the parsing happens at startup. The
 * statics survive from one start to the next, and the tests on kept values rely on that.
 */
package com.telmeren.ad.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.ads.AdView;
import com.telmeren.ad.AdPluginTest;
import com.umeng.analytics.MobclickAgent;
import com.vellano.crazycandy.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UmengParamUtilsTest {

	@Before
	public void setUp() {
		System.clearProperty(MobclickAgent.ONLINE_CONFIG_PROPERTY);
	}

	@Test
	public void onlineParamsGiveWeightsIdsAndSwitch() {
		AdPluginTest.start("3:1:0", AdPluginTest.IDS, "1");
		assertArrayEquals(new int[] {3, 1, 0}, UmengParamUtils.sVenderWeight);
		assertEquals("banner-id", UmengParamUtils.sAdmobBannerUnitID);
		assertEquals("interstitial-id", UmengParamUtils.sAdmobInterstialUnitID);
		assertEquals("cb-id", UmengParamUtils.sChartboostAppID);
		assertEquals("cb-signature", UmengParamUtils.sChartboostAppSignature);
		assertEquals("ph-token", UmengParamUtils.sPlayHavenToken);
		assertEquals("ph-secret", UmengParamUtils.sPlayHavenSecret);
		assertTrue(UmengParamUtils.sIsBannerShow);
	}

	@Test
	public void badWeightsBecomeZeroAndASinglePartKeepsTheOldOnes() {
		// "x" and "-4" each become 0 while 2 is kept, giving {2, 0, 0}.
		AdPluginTest.start("2:x:-4", AdPluginTest.IDS, "1");
		assertArrayEquals(new int[] {2, 0, 0}, UmengParamUtils.sVenderWeight);
		// "7" has no colon, so the weights from the previous start, {2, 0, 0}, stay in place.
		AdPluginTest.start("7", AdPluginTest.IDS, "1");
		assertArrayEquals(new int[] {2, 0, 0}, UmengParamUtils.sVenderWeight);
	}

	@Test
	public void malformedIdGroupIsSkippedAndEarlierIdsStay() {
		AdPluginTest.start("1:1:1", AdPluginTest.IDS, "1");
		// The middle group holds one value instead of two, so Chartboost keeps cb-id while the
		// banner ID and the PlayHaven token take the new b2 and t2.
		AdPluginTest.start("1:1:1", "[b2,i2][lonely][t2,s2]", "1");
		assertEquals("b2", UmengParamUtils.sAdmobBannerUnitID);
		assertEquals("cb-id", UmengParamUtils.sChartboostAppID);
		assertEquals("t2", UmengParamUtils.sPlayHavenToken);
	}

	@Test
	public void bannerSwitchOffLoadsNoBanner() {
		// With switch 0 the banner view is still added to the layout, but it is never loaded.
		MainActivity activity = AdPluginTest.start("1:0:0", AdPluginTest.IDS, "0").get();
		assertFalse(UmengParamUtils.sIsBannerShow);
		// The banner container is the first child of the content view, and the AdView is its first
		// child.
		ViewGroup bannerContainer = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertFalse(((AdView) bannerContainer.getChildAt(0)).isReady());
	}

	@Test
	public void serverDataReReadsOnlyTheIds() throws Exception {
		File answer = File.createTempFile("online_config", ".json");
		Files.write(answer.toPath(), "{\"ids\":\"[b3,i3]\",\"interstitial_vender\":\"0:0:9\"}".getBytes("UTF-8"));
		System.setProperty(MobclickAgent.ONLINE_CONFIG_PROPERTY, answer.getPath());
		// The server answer carries both ids and weights, but only ids take effect: the banner ID
		// becomes b3, while the weights stay at the stored 1:2:3 rather than 0:0:9.
		AdPluginTest.start("1:2:3", AdPluginTest.IDS, "1");
		assertEquals("b3", UmengParamUtils.sAdmobBannerUnitID);
		assertArrayEquals(new int[] {1, 2, 3}, UmengParamUtils.sVenderWeight);
		answer.delete();
	}
}

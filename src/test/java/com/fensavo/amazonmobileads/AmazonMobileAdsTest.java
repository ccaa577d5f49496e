/*
 * Tests the Amazon plug-in through the log alone. SDK settings appear under the tag
 * "AdRegistration", the plug-in's own notes under "AmazonMobileAds" and messages to the game under
 * "Unity". Before each test, startGame gives a new activity and clears the singleton's state by
 * reflection. The logs helper is also used by FlurryTest.
 */
package com.fensavo.amazonmobileads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AmazonMobileAdsTest {
	AmazonMobileAds ads;

	// The plug-in is a singleton that outlives each test: start every test from a fresh game.
	@Before
	public void startGame() throws Exception {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		ads = AmazonMobileAds.getInstance();
		// Clears the private init flag and held ad. Without this, a test would inherit the
		// previous test's init and ad. A renamed field makes getDeclaredField throw, failing every
		// test in setup.
		for (String name : new String[] { "m_initialized", "m_interstitialAd" }) {
			Field field = AmazonMobileAds.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(ads, name.equals("m_initialized") ? false : null);
		}
		// This loaded flag is static and visible in the package, so it is reset directly.
		AmazonMobileAds.m_interstitialAdLoaded = false;
	}

	public static List<String> logs(String tag) {
		// Runs the pending main-looper tasks first, so posted load results have logged before the
		// read. ShadowLog keeps a test's lines, so a later read returns the earlier lines too.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void initHandsTheSettingsToTheSdkOnce() {
		ads.init("key", true, false);
		// The second call must add no SDK setting, only the "already initialized" note.
		ads.init("other", false, true);
		assertEquals(List.of("enableTesting(true)", "enableLogging(false)", "setAppKey(key)"), logs("AdRegistration"));
		assertEquals(List.of("AmazonMobileAds has been already initialized"), logs("AmazonMobileAds"));
	}

	@Test
	public void requestBeforeInitOnlyLogs() {
		ads.requestInterstital();
		assertEquals(List.of("AmazonMobileAds has not been initialized"), logs("AmazonMobileAds"));
		assertEquals(List.of(), logs("Unity"));
	}

	@Test
	public void aLoadedInterstitialIsShownAndDismissed() {
		ads.init("key", true, true);
		ads.requestInterstital();
		assertEquals(List.of("AmazonMobileAdsManager.OnAdLoaded()"), logs("Unity"));
		ads.showInterstitial();
		assertEquals(List.of("AmazonMobileAdsManager.OnAdLoaded()", "AmazonMobileAdsManager.OnAdDismissed()"), logs("Unity"));
	}

	@Test
	public void noNewAdIsBuiltWhileOneIsPending() {
		ads.init("key", true, true);
		// Nothing has been requested, so showing sends no message to the game.
		ads.showInterstitial();
		assertEquals(List.of(), logs("Unity"));
		ads.requestInterstital();
		// The first load is still posted and unrun, so the second request must not build another
		// ad; after the drain there is exactly one OnAdLoaded.
		ads.requestInterstital();
		assertEquals(1, logs("Unity").size());
		// The loaded ad has not been shown, so this request still adds no message. The show below
		// dismisses it, and the next request loads again, giving three messages.
		ads.requestInterstital();
		assertEquals(1, logs("Unity").size());
		ads.showInterstitial();
		ads.requestInterstital();
		assertEquals(List.of("AmazonMobileAdsManager.OnAdLoaded()", "AmazonMobileAdsManager.OnAdDismissed()",
				"AmazonMobileAdsManager.OnAdLoaded()"), logs("Unity"));
	}

	@Test
	public void aFailedLoadSendsTheSdkMessageAndLeavesNothingToShow() {
		// The load's posted callback checks the registered key, so the failure message reaches the
		// game and showInterstitial then sends nothing.
		ads.init("", true, true);
		ads.requestInterstital();
		ads.showInterstitial();
		assertEquals(List.of("AmazonMobileAdsManager.OnAdLoadFailed(No app key has been set)"), logs("Unity"));
	}

	@Test
	public void itsOwnListenerLogsLoadSuccessAndFailure() {
		// Called directly with nulls; the test expects only these two log lines.
		ads.onAdLoaded(null, null);
		ads.onAdFailedToLoad(null, null);
		assertEquals(List.of("amazon mobile ads loaded successfully.", "amazon mobile ads plugin failed to load an ads."),
				logs("AmazonMobileAds"));
	}
}

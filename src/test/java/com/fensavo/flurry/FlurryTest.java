/*
 * Tests the Flurry plug-in through the log, using AmazonMobileAdsTest.logs. FlurryAgent calls
 * appear under the tag "FlurryAgent", targeting under "FlurryAdInterstitial" and events for the
 * game under "Unity" as handler.event(adSpace). Before each test, startGame gives a new activity,
 * clears the static instance and init flag and then recreates the instance, as a game's first call
 * would.
 */
package com.fensavo.flurry;

import static com.fensavo.amazonmobileads.AmazonMobileAdsTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.flurry.android.ads.FlurryAdErrorType;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlurryTest {
	// The plug-in's state is static and outlives each test: start every test from a fresh game.
	@Before
	public void startGame() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		Flurry.m_instance = null;
		Flurry.m_initialized = false;
		Flurry.getInstance();
	}

	@Test
	public void enableLogSetsLoggingAndItsLevel() {
		Flurry.enableLog(true);
		Flurry.enableLog(false);
		// Each enableLog call is expected to make three FlurryAgent calls in this order.
		assertEquals(List.of("setLogEnabled(true)", "setLogEvents(true)", "setLogLevel(2)",
				"setLogEnabled(false)", "setLogEvents(false)", "setLogLevel(6)"), logs("FlurryAgent"));
	}

	@Test
	public void sessionsRunOnlyAfterOneInit() {
		Flurry.startSession();
		Flurry.stopSession();
		// Before init, sessions log nothing and no ad is created.
		assertNull(Flurry.createInterstitialAd("space", "FlurryAdsManager"));
		Flurry.init("key");
		// The second init with another key is expected to be ignored.
		Flurry.init("other");
		Flurry.startSession();
		Flurry.stopSession();
		assertEquals(List.of("init(key)", "onStartSession", "onEndSession"), logs("FlurryAgent"));
	}

	@Test
	public void aFetchedTestAdIsDisplayedOnce() {
		Flurry.init("key");
		Flurry.AdInterstitial ad = Flurry.createInterstitialAd("space", "FlurryAdsManager");
		ad.enableTestMode();
		assertEquals(List.of("test ads: true"), logs("FlurryAdInterstitial"));
		assertFalse(ad.isReady());
		// Before a fetch the ad is not ready, so display returns false and sends no event.
		assertFalse(ad.display());
		assertEquals(List.of(), logs("Unity"));
		ad.fetchAd();
		assertTrue(ad.isReady());
		// displayAd clears its ready flag and then sends onDisplay, onRendered and onClose in that
		// order, so the ad is no longer ready afterwards.
		assertTrue(ad.display());
		assertFalse(ad.isReady());
		// The expected list ends at onClose, so destroy sends nothing to the game.
		ad.destroy();
		assertEquals(List.of("FlurryAdsManager.onFetched(space)", "FlurryAdsManager.onDisplay(space)",
				"FlurryAdsManager.onRendered(space)", "FlurryAdsManager.onClose(space)"), logs("Unity"));
	}

	@Test
	public void eachEventReachesTheHandlerUnderItsOwnName() {
		Flurry.init("key");
		Flurry.AdInterstitial ad = Flurry.createInterstitialAd("space", "Handler");
		// Inner-class creation needs the enclosing ad. The listener is driven directly with a null
		// ad, one call per event.
		Flurry.AdInterstitial.InterstitialAdListener listener = ad.new InterstitialAdListener("space", "Handler");
		listener.onFetched(null);
		listener.onRendered(null);
		listener.onDisplay(null);
		listener.onClose(null);
		listener.onClicked(null);
		listener.onAppExit(null);
		listener.onVideoCompleted(null);
		listener.onError(null, FlurryAdErrorType.RENDER, 3);
		// The order follows the calls above; the error message runs together the ad space, the
		// type name and the code.
		assertEquals(List.of("Handler.onFetched(space)", "Handler.onRendered(space)", "Handler.onDisplay(space)",
				"Handler.onClose(space)", "Handler.onClicked(space)", "Handler.onAppExit(space)",
				"Handler.onVideoCompleted(space)", "Handler.onError(space<|>RENDER3)"), logs("Unity"));
	}
}

/*
 * Runs both plug-ins end to end under Robolectric, calling them in the order a game script would
 * and printing every Android log line to standard output. The Amazon part inits, requests, shows
 * and requests again; the Flurry part enables logging, inits, starts a session, fetches and
 * displays a test interstitial, then destroys it and stops. Each idle call lets posted main-looper
 * callbacks run before the next call.
 */
package com.fensavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fensavo.amazonmobileads.AmazonMobileAds;
import com.fensavo.flurry.Flurry;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does Unity's part, calling both plug-ins as a game script would, with the keys and ad
 * space given as -Damazon.appKey, -Dflurry.appKey and -Dflurry.adSpace. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		// Sets the static host activity that Unity's player would fill, before any plug-in call.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

		AmazonMobileAds ads = AmazonMobileAds.getInstance();
		ads.init(System.getProperty("amazon.appKey", ""), true, true);
		ads.requestInterstital();
		// The Amazon interstitial's load posts its result to the main looper, so showInterstitial
		// finds a loaded ad only after this drain.
		idle();
		ads.showInterstitial();
		idle();
		ads.requestInterstital();
		idle();

		Flurry.getInstance();
		Flurry.enableLog(true);
		Flurry.init(System.getProperty("flurry.appKey", ""));
		Flurry.startSession();
		Flurry.AdInterstitial ad = Flurry.createInterstitialAd(System.getProperty("flurry.adSpace", ""), "FlurryAdsManager");
		ad.enableTestMode();
		ad.fetchAd();
		idle();
		System.out.println("isReady: " + ad.isReady());
		System.out.println("display: " + ad.display());
		idle();
		ad.destroy();
		Flurry.stopSession();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}

/*
 * Bridges Unity game code to Amazon Mobile Ads interstitials through one shared instance. Call
 * init before requesting an ad. requestInterstital and showInterstitial each move to the
 * activity's UI thread to load or show a single interstitial. The inner listener reports each
 * load, failure and dismissal to the Unity object "AmazonMobileAdsManager". It also sets or clears
 * the static loaded flag that both of those methods check.
 */
package com.fensavo.amazonmobileads;

import android.app.Activity;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

public class AmazonMobileAds implements AdListener {
	public static String tag = "AmazonMobileAds";
	/**
	 * Created when the class loads; getInstance always returns this same object.
	 */
	private static final AmazonMobileAds m_instance = new AmazonMobileAds();
	private boolean m_initialized = false;
	private Activity m_activity;
	private InterstitialAd m_interstitialAd;
	/**
	 * Shared static state: the interstitial listener sets it true on a successful load and false
	 * on a failure, and showInterstitial clears it after showAd. A request is skipped while it is
	 * true, and a show needs it true.
	 */
	public static boolean m_interstitialAdLoaded = false;

	/**
	 * Each call replaces the stored activity with Unity's current one, so later UI-thread work
	 * goes to whichever activity was current at the last call.
	 */
	public static AmazonMobileAds getInstance() {
		m_instance.m_activity = UnityPlayer.currentActivity;
		return m_instance;
	}

	/**
	 * Only the first call applies the key and the test and logging switches; later calls only log
	 * and keep the first settings.
	 */
	public void init(String appKey, boolean isTest, boolean isDebug) {
		if (m_initialized) {
			Log.d(tag, "AmazonMobileAds has been already initialized");
		} else {
			AdRegistration.enableTesting(isTest);
			AdRegistration.enableLogging(isDebug);
			AdRegistration.setAppKey(appKey);
			m_initialized = true;
		}
	}

	public void requestInterstital() {
		// Without init, nothing is requested and only a message is logged.
		if(false == m_initialized) {
			Log.d(tag, "AmazonMobileAds has not been initialized");
		} else {
			m_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A new ad is built unless the existing one is still loading or is loaded and
					// not yet shown, so repeated calls do not discard a pending or ready ad.
					boolean doRequestInterstitial = true;
					if(null != m_interstitialAd) {
						if(m_interstitialAd.isLoading()) {
							doRequestInterstitial = false;
						}
						if(m_interstitialAdLoaded) {
							doRequestInterstitial = false;
						}
					}
					
					if(doRequestInterstitial) {
						// Each load uses a fresh InterstitialAd with its own listener, replacing
						// the earlier reference.
						m_interstitialAd = new InterstitialAd(m_activity);
						m_interstitialAd.setListener(new InterstitialsAdListener());
						m_interstitialAd.loadAd();
					}
				}});
		}
	}
	
	/**
	 * Does nothing unless an ad exists and is flagged loaded; clearing the flag after showAd lets
	 * the next request build a new ad.
	 */
	public void showInterstitial() {
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(null != m_interstitialAd) {
					if(m_interstitialAdLoaded) {
						m_interstitialAd.showAd();
						m_interstitialAdLoaded = false;
					}
				}
			}
		});
	}

	@Override
	public void onAdCollapsed(Ad ad) {
	}

	@Override
	public void onAdDismissed(Ad ad) {
	}

	@Override
	public void onAdExpanded(Ad ad) {
	}

	/**
	 * The outer AdListener callbacks only write log messages.
	 */
	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) {
        Log.d(tag, "amazon mobile ads plugin failed to load an ads.");
	}

	@Override
	public void onAdLoaded(Ad ad, AdProperties adProperties) {
        Log.d(tag, "amazon mobile ads loaded successfully.");
	}

	/**
	 * Attached to each requested interstitial. The failure message passes the error text to Unity;
	 * the other two messages pass an empty string.
	 */
	class InterstitialsAdListener extends DefaultAdListener {
		@Override
		public void onAdLoaded(Ad ad, AdProperties adProperties) {
			UnityPlayer.UnitySendMessage("AmazonMobileAdsManager", "OnAdLoaded", "");
			m_interstitialAdLoaded = true;
		}

		@Override
		public void onAdFailedToLoad(Ad ad, AdError error) {
			UnityPlayer.UnitySendMessage("AmazonMobileAdsManager", "OnAdLoadFailed", error.getMessage());
			m_interstitialAdLoaded = false;
		}

		@Override
		public void onAdDismissed(Ad ad) {
			UnityPlayer.UnitySendMessage("AmazonMobileAdsManager", "OnAdDismissed", "");
		}		
	}
};

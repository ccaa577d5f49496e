/*
 * Exposes Flurry analytics and Flurry interstitial ads to Unity through static methods that
 * forward each SDK call to the UI thread. getInstance must run first, because it is the only place
 * the activity used by every runOnUiThread call is stored. init then sets a flag that gates the
 * session calls and ad creation. createInterstitialAd and AdInterstitial.isReady block the caller
 * on a FutureTask until the UI thread returns a value. Each AdInterstitial wraps one
 * FlurryAdInterstitial, whose listener sends every event to a named Unity object with the ad space
 * as the message.
 */
package com.fensavo.flurry;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.flurry.android.ads.FlurryAdTargeting;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class Flurry {
	/**
	 * Stored once, on the first getInstance call; every other method posts work through it, so it
	 * must be set before any of them runs.
	 */
	static Activity m_activity = null;
	/**
	 * Set as soon as init posts its work, before FlurryAgent.init has run. Session calls and ad
	 * creation made right after init are posted behind it on the UI thread.
	 */
	static boolean m_initialized = false;
	static Flurry m_instance = null;

	public static Flurry getInstance() {
		if (null == m_instance) {
			m_instance = new Flurry();
			m_activity = UnityPlayer.currentActivity;
		}
		return m_instance;
	}

	public static void enableLog(final boolean enable) {
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FlurryAgent.setLogEnabled(enable);
				FlurryAgent.setLogEvents(enable);
				// Enabled logs at VERBOSE level; disabled keeps only ERROR messages.
				FlurryAgent.setLogLevel(enable ? Log.VERBOSE : Log.ERROR);
			}
		});
	}

	/**
	 * Only the first call's app key is used; later calls do nothing.
	 */
	public static void init(final String appKey) {
		if (false == m_initialized) {
			m_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					FlurryAgent.init(UnityPlayer.currentActivity, appKey);
				}
			});

			m_initialized = true;
		}
	}

	/**
	 * Does nothing before init; the same holds for stopSession.
	 */
	public static void startSession() {
		if (m_initialized) {
			m_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					FlurryAgent.onStartSession(UnityPlayer.currentActivity);
				}
			});
		}
	}

	public static void stopSession() {
		if (m_initialized) {
			m_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					FlurryAgent.onEndSession(UnityPlayer.currentActivity);
				}
			});
		}
	}

	/**
	 * Returns null before init. It also returns null, after printing the stack trace, when the
	 * wait is interrupted or construction throws.
	 */
	public static AdInterstitial createInterstitialAd(final String adSpace, final String handlerObjectName) {
		if (false == m_initialized) {
			return null;
		}

		// The interstitial is built on the UI thread; the caller blocks until it exists.
		FutureTask<AdInterstitial> future = new FutureTask<AdInterstitial>(
				new Callable<AdInterstitial>() {
					@Override
					public AdInterstitial call() throws Exception {
						return new AdInterstitial(adSpace, handlerObjectName);
					}
				});
		// Runs immediately if the caller is already on the UI thread; otherwise the task is posted
		// and get() waits for it.
		m_activity.runOnUiThread(future);
		try {
			return future.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static class AdInterstitial {
		/**
		 * Set to null when destroy's UI-thread task runs.
		 */
		FlurryAdInterstitial m_flurryAdInterstitial = null;

		/**
		 * Called on the UI thread by createInterstitialAd. The listener captures the ad space and
		 * handler object name for every later callback.
		 */
		public AdInterstitial(String adSpace, String handlerObjectName) {
			m_flurryAdInterstitial = new FlurryAdInterstitial(
					UnityPlayer.currentActivity, adSpace);
			m_flurryAdInterstitial
					.setListener(new InterstitialAdListener(adSpace,
							handlerObjectName));
		}

		/**
		 * Builds a new targeting object with test ads enabled and sets it on the ad.
		 */
		public void enableTestMode() {
			m_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {	
					FlurryAdTargeting adTargeting = new FlurryAdTargeting();
					adTargeting.setEnableTestAds(true);
					m_flurryAdInterstitial.setTargeting(adTargeting);
				}
			});
		}

		/**
		 * The result arrives later through the listener's onFetched or onError, not as a return
		 * value.
		 */
		public void fetchAd() {
			m_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					m_flurryAdInterstitial.fetchAd();
				}
			});
		}

		/**
		 * Blocks until the UI thread answers. It returns false when the wait is interrupted or the
		 * check throws.
		 */
		public boolean isReady() {
			FutureTask<Boolean> future = new FutureTask<Boolean>(new Callable<Boolean>() {
				@Override
				public Boolean call() throws Exception {
					return m_flurryAdInterstitial.isReady();
				}
			});
			m_activity.runOnUiThread(future);
			try {
				return future.get().booleanValue();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			return false;
		}

		/**
		 * Unlike isReady, this checks readiness on the calling thread. It returns true as soon as
		 * display is posted, before the ad appears; onDisplay reports when it is shown.
		 */
		public boolean display() {
			if (m_flurryAdInterstitial.isReady()) {
				m_activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {	
						m_flurryAdInterstitial.displayAd();
					}
				});
				return true;
			} else {
				return false;
			}
		}

		public void destroy() {
			m_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {	
					m_flurryAdInterstitial.destroy();
					m_flurryAdInterstitial = null;
				}
			});
		}

		/**
		 * Each callback calls the Unity method named after the event, passing the ad space.
		 */
		class InterstitialAdListener implements FlurryAdInterstitialListener {
			String m_adSpace;
			String m_handlerObjectName;

			public InterstitialAdListener(String adSpace,
					String handlerObjectName) {
				m_adSpace = adSpace;
				m_handlerObjectName = handlerObjectName;
			}

			@Override
			public void onFetched(FlurryAdInterstitial adInterstitial) {
				UnityPlayer.UnitySendMessage(m_handlerObjectName, "onFetched",
						m_adSpace);
			}

			@Override
			public void onError(FlurryAdInterstitial adInterstitial,
					FlurryAdErrorType adErrorType, int errorCode) {
				// For ad space "level1" and error code 3, the message is "level1<|>", then the
				// error type's name, then "3" with no separator.
				UnityPlayer.UnitySendMessage(m_handlerObjectName, "onError",
						m_adSpace + "<|>" + adErrorType.toString() + errorCode);
			}

			@Override
			public void onAppExit(FlurryAdInterstitial adInterstitial) {
				UnityPlayer.UnitySendMessage(m_handlerObjectName, "onAppExit",
						m_adSpace);
			}

			@Override
			public void onClicked(FlurryAdInterstitial adInterstitial) {
				UnityPlayer.UnitySendMessage(m_handlerObjectName, "onClicked",
						m_adSpace);
			}

			@Override
			public void onClose(FlurryAdInterstitial adInterstitial) {
				UnityPlayer.UnitySendMessage(m_handlerObjectName, "onClose",
						m_adSpace);
			}

			@Override
			public void onDisplay(FlurryAdInterstitial adInterstitial) {
				UnityPlayer.UnitySendMessage(m_handlerObjectName, "onDisplay",
						m_adSpace);
			}

			@Override
			public void onRendered(FlurryAdInterstitial adInterstitial) {
				UnityPlayer.UnitySendMessage(m_handlerObjectName, "onRendered",
						m_adSpace);
			}

			@Override
			public void onVideoCompleted(FlurryAdInterstitial adInterstitial) {
				UnityPlayer.UnitySendMessage(m_handlerObjectName,
						"onVideoCompleted", m_adSpace);
			}
		}
	}
};

// Stand-in for the Amazon ads SDK, which no registry serves: an interstitial that loads on the main
// looper, failing without an app key, and that the player closes as soon as it is shown.
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private AdListener m_listener;
	private boolean m_loading;
	private boolean m_loaded;

	public InterstitialAd(Activity activity) {
	}

	public void setListener(AdListener listener) {
		m_listener = listener;
	}

	public boolean loadAd() {
		m_loading = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				m_loading = false;
				if (null == AdRegistration.appKey || AdRegistration.appKey.isEmpty()) {
					m_listener.onAdFailedToLoad(InterstitialAd.this, new AdError("No app key has been set"));
				} else {
					m_loaded = true;
					m_listener.onAdLoaded(InterstitialAd.this, new AdProperties());
				}
			}
		});
		return true;
	}

	public boolean isLoading() {
		return m_loading;
	}

	public boolean showAd() {
		if (!m_loaded) {
			return false;
		}
		m_loaded = false;
		m_listener.onAdDismissed(this);
		return true;
	}
}

// Stand-in for the Flurry ads SDK, served only with a FlurryAgent that lacks the plug-in's calls:
// an interstitial that is fetched at once unless its ad space is empty, and that the player closes
// as soon as it is shown.
package com.flurry.android.ads;

import android.content.Context;
import android.util.Log;

public class FlurryAdInterstitial {
	private final String m_adSpace;
	private FlurryAdInterstitialListener m_listener;
	private boolean m_ready;

	public FlurryAdInterstitial(Context context, String adSpace) {
		m_adSpace = adSpace;
	}

	public void setListener(FlurryAdInterstitialListener listener) {
		m_listener = listener;
	}

	public void setTargeting(FlurryAdTargeting targeting) {
		Log.i("FlurryAdInterstitial", "test ads: " + targeting.m_enableTestAds);
	}

	public void fetchAd() {
		if (m_adSpace.isEmpty()) {
			m_listener.onError(this, FlurryAdErrorType.FETCH, 1);
		} else {
			m_ready = true;
			m_listener.onFetched(this);
		}
	}

	public boolean isReady() {
		return m_ready;
	}

	public void displayAd() {
		if (m_ready) {
			m_ready = false;
			m_listener.onDisplay(this);
			m_listener.onRendered(this);
			m_listener.onClose(this);
		}
	}

	public void destroy() {
		m_ready = false;
		m_listener = null;
	}
}

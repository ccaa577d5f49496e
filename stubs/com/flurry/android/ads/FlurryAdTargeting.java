// Stand-in for the Flurry ads SDK, which no registry serves: which ads to fetch.
package com.flurry.android.ads;

public class FlurryAdTargeting {
	boolean m_enableTestAds;

	public void setEnableTestAds(boolean enable) {
		m_enableTestAds = enable;
	}
}

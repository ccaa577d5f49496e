// Stand-in for the Flurry ads SDK, served only with a FlurryAgent that lacks the plug-in's calls:
// which ads to fetch.
package com.flurry.android.ads;

public class FlurryAdTargeting {
	boolean m_enableTestAds;

	public void setEnableTestAds(boolean enable) {
		m_enableTestAds = enable;
	}
}

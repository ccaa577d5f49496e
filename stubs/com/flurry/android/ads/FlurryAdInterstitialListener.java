// Stand-in for the Flurry ads SDK, served only with a FlurryAgent that lacks the plug-in's calls:
// the events of an interstitial.
package com.flurry.android.ads;

public interface FlurryAdInterstitialListener {
	void onFetched(FlurryAdInterstitial adInterstitial);

	void onError(FlurryAdInterstitial adInterstitial, FlurryAdErrorType adErrorType, int errorCode);

	void onAppExit(FlurryAdInterstitial adInterstitial);

	void onClicked(FlurryAdInterstitial adInterstitial);

	void onClose(FlurryAdInterstitial adInterstitial);

	void onDisplay(FlurryAdInterstitial adInterstitial);

	void onRendered(FlurryAdInterstitial adInterstitial);

	void onVideoCompleted(FlurryAdInterstitial adInterstitial);
}

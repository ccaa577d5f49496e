// Stand-in for the Flurry ads SDK, served only with a FlurryAgent that lacks the plug-in's calls:
// what an ad failed at.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
	FETCH, RENDER, CLICK
}

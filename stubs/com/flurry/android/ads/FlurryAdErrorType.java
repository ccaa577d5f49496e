// Stand-in for the Flurry ads SDK, which no registry serves: what an ad failed at.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
	FETCH, RENDER, CLICK
}

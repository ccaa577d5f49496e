// Stand-in for the Amazon ads SDK, which no registry serves: the SDK's settings, each logged.
package com.amazon.device.ads;

import android.util.Log;

public class AdRegistration {
	static String appKey;

	public static void enableTesting(boolean enable) {
		Log.i("AdRegistration", "enableTesting(" + enable + ")");
	}

	public static void enableLogging(boolean enable) {
		Log.i("AdRegistration", "enableLogging(" + enable + ")");
	}

	public static void setAppKey(String key) {
		Log.i("AdRegistration", "setAppKey(" + key + ")");
		appKey = key;
	}
}

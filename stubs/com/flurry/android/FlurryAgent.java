// Stand-in for the Flurry SDK, whose served analytics lacks init(Context, String) and the setLog
// calls: each call is logged under the tag "FlurryAgent".
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	public static void setLogEnabled(boolean enable) {
		Log.i("FlurryAgent", "setLogEnabled(" + enable + ")");
	}

	public static void setLogEvents(boolean enable) {
		Log.i("FlurryAgent", "setLogEvents(" + enable + ")");
	}

	public static void setLogLevel(int level) {
		Log.i("FlurryAgent", "setLogLevel(" + level + ")");
	}

	public static void init(Context context, String apiKey) {
		Log.i("FlurryAgent", "init(" + apiKey + ")");
	}

	public static void onStartSession(Context context) {
		Log.i("FlurryAgent", "onStartSession");
	}

	public static void onEndSession(Context context) {
		Log.i("FlurryAgent", "onEndSession");
	}
}

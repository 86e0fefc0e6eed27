// Stand-in for the StartApp ad SDK: shows no ad and makes no network call.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.model.AdPreferences;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	/**
	 * Ignores both ids; the real SDK initializes with them.
	 */
	public static void init(Activity activity, String developerId, String appId) {
	}

	public void loadAd(AdPreferences preferences) {
		Log.i("StartAppAd", "stand-in: no ad is loaded");
	}

	public void onBackPressed() {
		Log.i("StartAppAd", "stand-in: no exit ad is shown");
	}
}

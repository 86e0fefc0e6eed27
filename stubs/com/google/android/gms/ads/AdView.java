// Stand-in for the Google Mobile Ads banner view: an empty view that a layout can hold. It shows
// no ad and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	/**
	 * Ignores the adSize and adUnitId attributes that the real view reads.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "stand-in: no banner ad is loaded");
	}
}

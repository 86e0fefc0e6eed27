// Stand-in for the QuareRio ad service: shows no gift ad and makes no network call.
package vn.quarerio.ads;

import android.app.Activity;

public class QuareRio {

	public static void showGift(Activity activity, int type) {
	}
}

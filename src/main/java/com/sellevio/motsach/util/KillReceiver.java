/*
 * Finishes the given activity whenever it receives a broadcast, whatever the intent holds.
 */
package com.sellevio.motsach.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KillReceiver extends BroadcastReceiver {
	Activity mActivity;

	/**
	 * Keeps a reference to the activity for as long as the receiver exists.
	 */
	public KillReceiver(Activity _activity) {
		mActivity = _activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		mActivity.finish();
	}
}

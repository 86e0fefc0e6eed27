/*
 * Helpers for activity slide transitions and for encoding a Bitmap as JPEG.
 */
package com.sellevio.motsach.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import egn.app.posesyoga.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Utils {
	public static void animNextAct(Activity act) {
		act.overridePendingTransition(R.anim.animation_next_enter,
				R.anim.animation_next_leave);
	}

	public static void animBackAct(Activity act) {
		act.overridePendingTransition(R.anim.animation_back_enter, R.anim.animation_back_leave);
	}

	/**
	 * overridePendingTransition takes effect only when called right after startActivity, so the
	 * two calls stay in this order.
	 */
	public static void startAct(Activity context, Intent intent) {
		context.startActivity(intent);
		Utils.animNextAct(context);
	}
	/**
	 * Encodes at JPEG quality 100 and drops any alpha channel. The whole encoded image is held in
	 * memory as a byte array.
	 */
	public static byte[] convertBitmapToByte(Bitmap _bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] data = baos.toByteArray();
		System.gc();
		return data;
	}

	/**
	 * The stream reads an in-memory copy of the JPEG bytes, so it needs no closing to free a file
	 * or socket.
	 */
	public static InputStream convertBitmapToStream(Bitmap _bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		InputStream is = new ByteArrayInputStream(baos.toByteArray());
		System.gc();
		return is;
	}
}

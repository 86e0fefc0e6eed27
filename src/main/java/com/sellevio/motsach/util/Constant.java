/*
 * Holds fixed URLs and IDs, plus a helper that builds this app's store-page link.
 */
package com.sellevio.motsach.util;

import android.content.Context;

public class Constant {

	/**
	 * Ends at "page=", so callers append a page number.
	 */
	public static final String STORY_NGUYENNHATANH = "http://audio-books.example/audio.php?list=audio&category=tuoi_hoc_tro&order=audio_id&page=";
	private static final String LINK_APP = "https://play.google.com/store/apps/details?id=";
	public static final String HOME_URL = "http://www.horoscope-home.example/";
	public static final String LINK_TUVI_HANGNGAY = "http://www.horoscope-home.example/category/tu-vi-hang-ngay/page/";
	public static final String APP_ID = "YOUR_APP_ID";
	public static final String DEVELOPERID = "YOUR_DEVELOPER_ID";

	/**
	 * The result is LINK_APP followed by the package name, so package x.y gives a link ending in
	 * "?id=x.y".
	 */
	public static String getLinkApp(Context context) {
		return LINK_APP + context.getPackageName();
	}
}

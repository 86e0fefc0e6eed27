/*
 * Stores app settings in one private SharedPreferences file, with a typed getter and setter for
 * each key plus raw access by any key. The constructor creates a single Editor that every setter
 * reuses. Each setter puts its values and then calls commit, which writes synchronously before
 * returning. Getters return a fixed default when a key is absent.
 */
package com.sellevio.motsach.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
	private SharedPreferences appSharedPrefs;
	private SharedPreferences.Editor prefsEditor;

	private static final String APP_SHARED_PREFS = "com.sellevio";
	private static final String DEVICE_ID = "device_id";
	private static final String DEVICE_TOKEN = "device_token";
	/**
	 * KEY_LIST_STORY is the key behind getMenu and setMenu.
	 */
	private static final String KEY_LIST_STORY = "list_story";
	private static final String KEY_ITEM_AUDIO_SELECT = "KEY_ITEM_AUDIO_SELECT";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private static final String SCREEN_WIDTH = "SCREEN_WIDTH";
	private static final String SCREEN_HEIGHT = "SCREEN_HEIGHT";

	public AppPreferences(Context context) {
		appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
		prefsEditor = appSharedPrefs.edit();

	}

	public String getDeviceID() {
		// Returns "123" until a device id has been saved.
		return appSharedPrefs.getString(DEVICE_ID, "123");
	}

	public void setDeviceID(String deviceid) {
		prefsEditor.putString(DEVICE_ID, deviceid);
		prefsEditor.commit();
	}
	public String getMenu() {
		return appSharedPrefs.getString(KEY_LIST_STORY, "");
	}

	public void setMenu(String list) {
		prefsEditor.putString(KEY_LIST_STORY, list);
		prefsEditor.commit();
	}
	public String getAudioSelect() {
		return appSharedPrefs.getString(KEY_ITEM_AUDIO_SELECT, "");
	}

	public void setAudioSelect(String audio) {
		prefsEditor.putString(KEY_ITEM_AUDIO_SELECT, audio);
		prefsEditor.commit();
	}

	/**
	 * Unlike the typed getters, returns null when the key is absent. Keys share this one file, so
	 * a key such as "device_id" reads the same value as getDeviceID.
	 */
	public String getStringByKey(String key) {
		return appSharedPrefs.getString(key, null);
	}

	public void setStringByKey(String key, String json) {
		prefsEditor.putString(key, json);
		prefsEditor.commit();
	}

	public int getAppversion() {
		// Integer.MIN_VALUE marks "never stored": any saved version compares greater.
		return appSharedPrefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
	}

	public void setAppVersion(int appversion) {
		prefsEditor.putInt(PROPERTY_APP_VERSION, appversion);
		prefsEditor.commit();
	}

	public String getDeviceToken() {
		return appSharedPrefs.getString(DEVICE_TOKEN, "");
	}

	public void setDeviceToken(String device_token) {
		prefsEditor.putString(DEVICE_TOKEN, device_token);
		prefsEditor.commit();
	}

	/**
	 * Both sizes go into one commit, so they are written together.
	 */
	public void setScreenSize(int width, int height) {
		prefsEditor.putInt(SCREEN_WIDTH, width);
		prefsEditor.putInt(SCREEN_HEIGHT, height);
		prefsEditor.commit();
	}

	public int getWidth() {
		// Width and height default to 480 and 960 until setScreenSize is called.
		return appSharedPrefs.getInt(SCREEN_WIDTH, 480);
	}

	public int getHeight() {
		return appSharedPrefs.getInt(SCREEN_HEIGHT, 960);
	}
}

/*
 * Robolectric tests of AppPreferences defaults and persistence, the EGNApplication singleton and
 * its data store, KillReceiver, and Utils' bitmap conversions. The preference tests use the
 * Robolectric application as context, so stored values live in its preferences and a fresh
 * AppPreferences reads them back.
 */
package com.sellevio.motsach.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellevio.motsach.EGNApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Preferences, the app store, the kill receiver and the bitmap helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

	@Test
	public void preferencesGiveTheirDefaultsBeforeAnythingIsStored() {
		AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
		// Each getter has its own fallback: 123 for the device ID, empty strings for the text
		// values, null for an arbitrary key, Integer.MIN_VALUE for the app version and 480 by 960
		// for the screen.
		assertEquals("123", prefs.getDeviceID());
		assertEquals("", prefs.getDeviceToken());
		assertEquals("", prefs.getMenu());
		assertEquals("", prefs.getAudioSelect());
		assertNull(prefs.getStringByKey("missing"));
		assertEquals(Integer.MIN_VALUE, prefs.getAppversion());
		assertEquals(480, prefs.getWidth());
		assertEquals(960, prefs.getHeight());
	}

	@Test
	public void preferencesKeepValuesForANewInstance() {
		Context context = RuntimeEnvironment.getApplication();
		AppPreferences prefs = new AppPreferences(context);
		prefs.setDeviceID("device-7");
		prefs.setDeviceToken("token-7");
		prefs.setMenu("[menu]");
		prefs.setAudioSelect("{audio}");
		prefs.setStringByKey("key", "value");
		prefs.setAppVersion(12);
		prefs.setScreenSize(720, 1280);

		// A new instance on the same context must see every value, so the values are held in
		// storage, not in fields of the object.
		prefs = new AppPreferences(context);
		assertEquals("device-7", prefs.getDeviceID());
		assertEquals("token-7", prefs.getDeviceToken());
		assertEquals("[menu]", prefs.getMenu());
		assertEquals("{audio}", prefs.getAudioSelect());
		assertEquals("value", prefs.getStringByKey("key"));
		assertEquals(12, prefs.getAppversion());
		assertEquals(720, prefs.getWidth());
		assertEquals(1280, prefs.getHeight());
	}

	@Test
	public void applicationStartsAndKeepsData() {
		EGNApplication app = EGNApplication.getInstance();
		// Robolectric creates the manifest's application before the test, so getInstance returns
		// that object, and its start has already set up ImageLoader.
		assertSame(RuntimeEnvironment.getApplication(), app);
		assertTrue(ImageLoader.getInstance().isInited());
		app.putData(EGNApplication.KEY_DATA, "json");
		assertEquals("json", EGNApplication.getInstance().getData(EGNApplication.KEY_DATA));
		app.removeData(EGNApplication.KEY_DATA);
		assertNull(app.getData(EGNApplication.KEY_DATA));
	}

	@Test
	public void killReceiverFinishesItsActivity() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		assertFalse(activity.isFinishing());
		// The receiver finishes the activity given to its constructor, whatever the intent's
		// action.
		new KillReceiver(activity).onReceive(activity, new Intent("any"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bitmapHelpersGiveJpegBytes() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		byte[] bytes = Utils.convertBitmapToByte(bitmap);
		// JPEG data starts with the bytes FF D8, its start-of-image marker.
		assertEquals((byte) 0xFF, bytes[0]);
		assertEquals((byte) 0xD8, bytes[1]);
		Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		assertEquals(4, decoded.getWidth());

		InputStream stream = Utils.convertBitmapToStream(bitmap);
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		byte[] buffer = new byte[256];
		for (int n; (n = stream.read(buffer)) != -1;) {
			read.write(buffer, 0, n);
		}
		// The stream must yield exactly the bytes convertBitmapToByte returns; it is read in
		// 256-byte chunks until read returns -1.
		assertArrayEquals(bytes, read.toByteArray());
	}
}

/*
 * Application subclass that records itself as a static instance, chooses a target size from the
 * device memory class, and configures the global ImageLoader at startup. putData, getData and
 * removeData share one static map, so every instance reads and writes the same entries.
 * initImageLoader is static, so activities call it too.
 */
package com.sellevio.motsach;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;

public class EGNApplication extends Application {
	/**
	 * Set in onCreate. getInstance creates a plain new object when it is null, for example after
	 * initApplication has cleared it.
	 */
	private static EGNApplication _instance = null;
	/**
	 * Static, so every instance shares it. HashMap is not synchronized, so access from several
	 * threads needs outside locking.
	 */
	private static HashMap<Object, Object> _data = new HashMap<Object, Object>();


	public static final String KEY_DATEUPDATE = "KEY_DATE_UPDATE";
	public static final String KEY_LEFTMENU = "KEY_LEFTMENU";
	public static final String KEY_STORY_LIST = "KEY_LISTSTORY";
	public static final String KEY_LISTCATEGORY = "KEY_LISTCATEGORY";
	public static final String KEY_STORYITEM = "KEY_STORY_ITEM";
	public static final String KEY_DATA = "KEY_DATA_JSON";

	/**
	 * Defaults that getSizeScreen replaces in onCreate.
	 */
	private int mWidth = 800, mHeight = 1280;
	
	@Override
	public void onCreate() {
		super.onCreate();
		_instance = this;
		getSizeScreen();
		initImageLoader(getApplicationContext());
		
	}

	private void getSizeScreen() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		int memoryClass = am.getMemoryClass();
		// Memory class is in megabytes. A class of 24 gives 480x800; a class of 64 gives 800x1280.
		if (memoryClass <= 32) {
			mWidth = 480;
			mHeight = 800;
		} else {
			mWidth = 800;
			mHeight = 1280;
		}
		
		
		Log.v("onCreate", "memoryClass:" + Integer.toString(memoryClass));
	}

	public static void initApplication() {
		_instance = null;
	}

	public static EGNApplication getInstance() {
		if (_instance == null) {
			_instance = new EGNApplication();
		}
		return _instance;
	}
	
	public void putData(Object key, Object value) {
		_data.put(key, value);
	}
	
	public void removeData(Object key) {
		_data.remove(key);
	}
	
	public Object getData(Object key) {
		return _data.get(key);
	}
	

	/**
	 * Builds the loader configuration and installs it globally. Later calls find the loader
	 * already initialized, and the library then keeps the first configuration.
	 */
	public static void initImageLoader(Context context) {

		ImageLoaderConfiguration configDefault = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		// get the cache directory path
		File cacheDir = StorageUtils.getCacheDirectory(context);
		// config for imageloger
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).memoryCacheExtraOptions(800, 1280)
				.threadPoolSize(5).threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache()).memoryCacheSize(100 * 1024 * 1024)
				.discCache(new TotalSizeLimitedDiscCache(cacheDir, 50 * 10 * 1024 * 1024))
				.discCacheSize(50 * 10 * 1024 * 1024).discCacheFileCount(500)
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();

		// apply config for image loader
		ImageLoader.getInstance().init(config);
	}
}

/*
 * Shows the saved audio selection's title, short description and avatar image. It reads the
 * selection as JSON from AppPreferences and loads the image through the shared ImageLoader, using
 * the options from getDisplayOption.
 */
package com.sellevio.motsach;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellevio.motsach.model.ModelAudioInfo;
import com.sellevio.motsach.util.AppPreferences;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import egn.app.posesyoga.R;

import vn.quarerio.ads.QuareRio;

public class InfoAudioActivity extends Activity {
	ImageLoader mImageLoader;
	ModelAudioInfo mInfo;
	AppPreferences appPre;
	private TextView tvTitle;
	private TextView tvTime;
	private TextView tvDes;
	private ImageView ivImg;
	private Button btListen;
	private Button btClose;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The instance is fetched before the loader is configured. That is harmless because
		// displayImage runs only after initImageLoader.
		mImageLoader = ImageLoader.getInstance();
		EGNApplication.initImageLoader(this);
		appPre = new AppPreferences(this);
		String json = appPre.getAudioSelect();
		Gson gson = new Gson();
		// Precondition: a selection must be saved. A null string makes Gson return null, and the
		// setText calls below would then dereference a null mInfo.
		mInfo = gson.fromJson(json, ModelAudioInfo.class);
		// The layout must be set before findViewById, or the lookups return null.
		setContentView(R.layout.activity_radio_info);
		QuareRio.showGift(this, 2);
		
		// get view
		tvTitle = (TextView) findViewById(R.id.act_info_tvTitle);
		tvTime = (TextView) findViewById(R.id.act_info_tvPostDate);
		tvDes = (TextView) findViewById(R.id.act_info_tvDesShort);
		ivImg = (ImageView) findViewById(R.id.act_info_ImgAvt);
		btClose = (Button) findViewById(R.id.act_info_btClose);
		btListen = (Button) findViewById(R.id.act_info_btListen);
		
		tvTitle.setText(mInfo.pTitle);
		tvDes.setText(mInfo.pDes);
		// Loads the image asynchronously; it shows the launcher icon when the link is empty or the
		// load fails.
		mImageLoader.displayImage(mInfo.pLinkImageAvt, ivImg, getDisplayOption());
		
	}
	/**
	 * Builds a new options object on each call. It caches in memory and on disc, resets the view
	 * before loading, and fades images in over 200 ms. RGB_565 stores 2 bytes per pixel instead of
	 * 4, so an 800x1280 image takes about 2 MB.
	 */
	public static DisplayImageOptions getDisplayOption() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(com.sellevio.libs.R.drawable.ic_launcher)
				.showImageOnFail(com.sellevio.libs.R.drawable.ic_launcher)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.resetViewBeforeLoading().cacheInMemory().cacheOnDisc()
				.displayer(new FadeInBitmapDisplayer(200)).build();
		return options;
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}

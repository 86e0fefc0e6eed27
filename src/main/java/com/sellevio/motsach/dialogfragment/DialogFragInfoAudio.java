/*
 * Shows a dialog describing the currently selected audio item. onCreateView reads that item from
 * AppPreferences, where it is stored as a JSON string, and parses it with Gson into
 * ModelAudioInfo. It then fills the title and description views and starts an asynchronous
 * cover-image load with the options from getDisplayOption. Both buttons dismiss the dialog.
 */
package com.sellevio.motsach.dialogfragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellevio.motsach.EGNApplication;
import com.sellevio.motsach.model.ModelAudioInfo;
import com.sellevio.motsach.util.AppPreferences;
import com.sellevio.movies.base.BaseDialogFragment;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import egn.app.posesyoga.R;

public class DialogFragInfoAudio extends BaseDialogFragment {
	ImageLoader mImageLoader;
	AppPreferences appPre;
	private TextView tvTitle, tvTime, tvDes;
	private ImageView ivImg;
	private Button btClose, btListen;
	ModelAudioInfo mInfo;

	public static DialogFragInfoAudio newInstance() {
		return new DialogFragInfoAudio();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_radio_info, container,
				false);

		mImageLoader = ImageLoader.getInstance();
		EGNApplication.initImageLoader(mContext);
		appPre = new AppPreferences(mContext);

		// getAudioSelect returns an empty string when nothing is stored, so a caller is expected
		// to save the selected item with setAudioSelect before this dialog is shown.
		String json = appPre.getAudioSelect();
		Gson gson = new Gson();
		mInfo = gson.fromJson(json, ModelAudioInfo.class);

		tvTitle = (TextView) v.findViewById(R.id.act_info_tvTitle);
		tvDes = (TextView) v.findViewById(R.id.act_info_tvDesShort);
		ivImg = (ImageView) v.findViewById(R.id.act_info_ImgAvt);
		btClose = (Button) v.findViewById(R.id.act_info_btClose);
		btListen = (Button) v.findViewById(R.id.act_info_btListen);

		tvTitle.setText(mInfo.pTitle);
		tvDes.setText(mInfo.pDes);
		// displayImage returns at once. The bitmap is set later and fades in, and the view is
		// cleared before loading starts.
		mImageLoader.displayImage(mInfo.pLinkImageAvt, ivImg, getDisplayOption());
		// requestFeature must run before the dialog's content is set, and onCreateView runs before
		// that happens.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog()
				.getWindow()
				.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.bg_dialog));
		btListen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
		btClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return v;

	}

	/**
	 * A null or empty URL, or a failed load, shows the launcher icon. RGB_565 uses 2 bytes per
	 * pixel instead of 4 and drops alpha. Results are cached in memory and on disk, and each image
	 * fades in over 200 ms.
	 */
	public static DisplayImageOptions getDisplayOption() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(com.sellevio.libs.R.drawable.ic_launcher)
				.showImageOnFail(com.sellevio.libs.R.drawable.ic_launcher)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading()
				.cacheInMemory().cacheOnDisc()
				.displayer(new FadeInBitmapDisplayer(200)).build();
		return options;
	}

}

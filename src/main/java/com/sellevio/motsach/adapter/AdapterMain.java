/*
 * Turns a list of ModelYogaDetail entries into rows of the adapter_main layout, each showing the
 * entry's y_name as its title. Construction caches the layout inflater, grabs the ImageLoader
 * singleton and runs EGNApplication.initImageLoader. getView either inflates a row and records its
 * views in a ViewHolder tag, or reuses a scrolled-off row and reads that tag back.
 */
package com.sellevio.motsach.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellevio.libs.R;
import com.sellevio.motsach.EGNApplication;
import com.sellevio.motsach.model.ModelArrayYoga;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class AdapterMain extends BaseAdapter {

	/**
	 * The caller's list itself; getCount, getItem and getView read it on every call, so it must
	 * stay non-null and in step with what the list view was last told.
	 */
	private ArrayList<ModelArrayYoga.ModelYoga.ModelYogaDetail> mArrayMenu;
	ImageLoader mImageLoader;

	private LayoutInflater mInflater;
	private Context mContext;

	public AdapterMain(Context context, ArrayList<ModelArrayYoga.ModelYoga.ModelYogaDetail> arrayMenu) {
		this.mContext = context;
		this.mArrayMenu = arrayMenu;

		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mImageLoader = ImageLoader.getInstance();

		EGNApplication.initImageLoader(mContext);
	}

	/**
	 * Static so callers can get the same settings without an instance. Each call returns a fresh
	 * object: the launcher icon stands in for missing or failed images, RGB_565 decoding halves
	 * memory per pixel, and RoundedBitmapDisplayer(8) draws corners with an 8-pixel radius.
	 */
	public static DisplayImageOptions getDisplayOption() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.resetViewBeforeLoading().cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(8))
				.cacheInMemory().cacheOnDisc().build();
		return options;
	}

	@Override
	public int getCount() {
		return this.mArrayMenu.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mArrayMenu.get(position);
	}

	@Override
	public long getItemId(int pos) {
		// Position doubles as the id, so ids are not stable across data changes.
		return pos;
	}

	private class ViewHolder {
		public TextView title;
		public ImageView mImg;

	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Fetched before the view is prepared; a position outside the list throws
		// IndexOutOfBoundsException here.
		ModelArrayYoga.ModelYoga.ModelYogaDetail md = this.mArrayMenu.get(pos);
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = this.mInflater.inflate(egn.app.posesyoga.R.layout.adapter_main, null);
			holder.title = (TextView) convertView
					.findViewById(egn.app.posesyoga.R.id.menu_tvTitle);
			holder.mImg = (ImageView) convertView
					.findViewById(egn.app.posesyoga.R.id.menu_tvImg);
			convertView.setTag(holder);

		} else {
			// Valid only because every inflated row had its holder stored with setTag above.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(md.y_name);
		return convertView;
	}
}

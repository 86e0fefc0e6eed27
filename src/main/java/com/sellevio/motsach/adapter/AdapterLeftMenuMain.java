/*
 * Backs a list of category rows: each ModelYoga in the caller's list becomes one inflated
 * adapter_menu row whose title shows its cat_name. The constructor caches an inflater, takes the
 * shared ImageLoader singleton and calls EGNApplication.initImageLoader. getView recycles rows
 * through a ViewHolder stored in the view's tag. getDisplayOption is a static factory of loader
 * settings that other classes can reuse.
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

public class AdapterLeftMenuMain extends BaseAdapter {

	/**
	 * Kept by reference, not copied, so changes the caller makes to this list show up after
	 * notifyDataSetChanged; a null list makes getCount throw.
	 */
	private ArrayList<ModelArrayYoga.ModelYoga> mArrayMenu;
	ImageLoader mImageLoader;

	private LayoutInflater mInflater;
	private Context mContext;

	public AdapterLeftMenuMain(Context context,
			ArrayList<ModelArrayYoga.ModelYoga> arrayMenu) {
		this.mContext = context;
		this.mArrayMenu = arrayMenu;

		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mImageLoader = ImageLoader.getInstance();

		EGNApplication.initImageLoader(mContext);
	}

	/**
	 * Builds a new options object on each call. Empty or failed URIs fall back to the launcher
	 * icon, and bitmaps decode as RGB_565 (2 bytes per pixel instead of 4). The view is cleared
	 * before a load so a recycled row shows no stale image, and corners are rounded with an
	 * 8-pixel radius.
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

	/**
	 * Ids are just positions, so they change whenever items are inserted or removed.
	 */
	@Override
	public long getItemId(int pos) {
		return pos;
	}

	private class ViewHolder {
		public TextView title;
		public ImageView mImg;

	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ModelArrayYoga.ModelYoga md = this.mArrayMenu.get(pos);
		// Only a new row pays for inflation and the findViewById lookups; a recycled row gets its
		// holder back from the tag set here.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = this.mInflater.inflate(egn.app.posesyoga.R.layout.adapter_menu, null);
			holder.title = (TextView) convertView
					.findViewById(egn.app.posesyoga.R.id.menu_tvTitle);
			holder.mImg = (ImageView) convertView
					.findViewById(egn.app.posesyoga.R.id.menu_tvImg);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(md.cat_name);
		return convertView;
	}
}

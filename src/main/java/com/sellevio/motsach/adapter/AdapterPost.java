/*
 * Shows posts as rows of the adapter_post layout. For each ModelAudioInfo it fills a title from
 * pTitle, a short description from pDes and an avatar loaded from pLinkImageAvt. The constructor
 * prepares the inflater and the shared ImageLoader and calls EGNApplication.initImageLoader before
 * any row asks for an image. Rows are recycled through a ViewHolder kept in each view's tag, and
 * images load with the options from getDisplayOption.
 */
package com.sellevio.motsach.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellevio.libs.R;
import com.sellevio.motsach.EGNApplication;
import com.sellevio.motsach.model.ModelAudioInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class AdapterPost extends BaseAdapter {

	private ArrayList<ModelAudioInfo> mArrayMenu;
	ImageLoader mImageLoader;

	private LayoutInflater mInflater;
	private Context mContext;

	public AdapterPost(Context context, ArrayList<ModelAudioInfo> arrayMenu) {
		this.mContext = context;
		this.mArrayMenu = arrayMenu;

		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mImageLoader = ImageLoader.getInstance();

		EGNApplication.initImageLoader(mContext);
	}

	/**
	 * Unlike the menu adapters, this rounds corners with a 12-pixel radius. Missing or failed
	 * avatars fall back to the launcher icon and bitmaps decode as RGB_565. The target view is
	 * cleared before loading so a recycled row never flashes another post's avatar.
	 */
	public static DisplayImageOptions getDisplayOption() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.resetViewBeforeLoading().cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(12))
				.build();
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
		return pos;
	}

	/**
	 * Caches the four child views, which are looked up once per inflated row.
	 */
	private class ViewHolder {
		public TextView title;
		public TextView desShort;

		public ImageView imgAvt;

		public LinearLayout llContent;

	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ModelAudioInfo md = this.mArrayMenu.get(pos);
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = this.mInflater.inflate(egn.app.posesyoga.R.layout.adapter_post, null);
			holder.title = (TextView) convertView
					.findViewById(egn.app.posesyoga.R.id.adapter_post_tvTitle);
	
			
			holder.imgAvt = (ImageView) convertView
					.findViewById(egn.app.posesyoga.R.id.adapter_post_ImgAvt);
			holder.desShort = (TextView) convertView
					.findViewById(egn.app.posesyoga.R.id.adapter_post_tvDesShort);
			holder.llContent = (LinearLayout) convertView
					.findViewById(egn.app.posesyoga.R.id.adapter_post_llcontent);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Set on every bind so a recycled row shows its content block whatever state it was left
		// in.
		holder.llContent.setVisibility(View.VISIBLE);
		
		holder.title.setText(md.pTitle);
		holder.desShort.setText(md.pDes);
		
		// Asynchronous: the loader fills imgAvt later, using its memory and disk caches, and shows
		// the launcher icon for a null or empty link. A new options object is built for each row.
		mImageLoader.displayImage(md.pLinkImageAvt, holder.imgAvt,
				getDisplayOption());
		
		return convertView;
	}
}

/*
 * Renders a post's body as a list in which each ModelDesPost is either an image or a paragraph of
 * text, chosen by its isImage flag. The constructor stores the list, caches the inflater, takes
 * the ImageLoader singleton and calls EGNApplication.initImageLoader. getView then inflates
 * adapter_post_detail for the row, shows one of its two children and hides the other. Image rows
 * load imgUrl through the options built by getDisplayOption.
 */
package com.sellevio.motsach.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellevio.libs.R;
import com.sellevio.motsach.EGNApplication;
import com.sellevio.motsach.model.ModelDesPost;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class AdapterPostDetail extends BaseAdapter {

	private ArrayList<ModelDesPost> mArrayMenu;
	ImageLoader mImageLoader;

	private LayoutInflater mInflater;
	private Context mContext;

	public AdapterPostDetail(Context context,
			ArrayList<ModelDesPost> arrayMenu) {
		this.mContext = context;
		this.mArrayMenu = arrayMenu;

		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mImageLoader = ImageLoader.getInstance();

		EGNApplication.initImageLoader(mContext);
	}

	/**
	 * No rounding here: images fade in over 300 ms, fall back to the launcher icon when the URL is
	 * empty or the load fails, decode as RGB_565 and are cached in memory and on disk. Unlike the
	 * other adapters, the view is not reset before loading, since each row here is freshly
	 * inflated.
	 */
	public static DisplayImageOptions getDisplayOption() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(new FadeInBitmapDisplayer(300))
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
		// Ids are positions, as in the other adapters.
		return pos;
	}

	private class ViewHolder {
		public TextView title;
		public ImageView imgAvt;

	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ModelDesPost md = this.mArrayMenu.get(pos);

		// A fresh row is inflated every time; convertView is not reused
		holder = new ViewHolder();

		View v = this.mInflater.inflate(egn.app.posesyoga.R.layout.adapter_post_detail, null);
		holder.title = (TextView) v.findViewById(egn.app.posesyoga.R.id.adapter_detail_tv);
		holder.imgAvt = (ImageView) v.findViewById(egn.app.posesyoga.R.id.adapter_detail_img);
		v.setTag(holder);
		
		// The two children are exclusive. GONE rather than INVISIBLE means the hidden one takes no
		// space, so the row sizes itself to the image or the text.
		if(md.isImage)
		{
			holder.imgAvt.setVisibility(View.VISIBLE);
			holder.title.setVisibility(View.GONE);
			// Logs each image URL as the row is bound.
			Log.i("link image post", md.imgUrl);
			mImageLoader.displayImage(md.imgUrl, holder.imgAvt,
					getDisplayOption());
		}else
		{
			holder.imgAvt.setVisibility(View.GONE);
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(md.pDes);	
		}
		
		return v;
	}
}

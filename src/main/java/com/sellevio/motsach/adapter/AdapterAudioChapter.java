/*
 * Adapts a list of ModelAudioDetail tracks to rows of the adapter_main layout, writing each
 * track's pName into menu_tvTitle. The list is held by reference, so callers that change it must
 * notify the adapter themselves.
 */
package com.sellevio.motsach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellevio.motsach.model.ModelAudioDetail;

import java.util.ArrayList;

/**
 * List adapter for the tracks of an audio selection. Each row shows pName and reuses recycled
 * views through a ViewHolder tag.
 */
public class AdapterAudioChapter extends BaseAdapter {

	private ArrayList<ModelAudioDetail> mArrayMenu;

	private LayoutInflater mInflater;
	private Context mContext;

	public AdapterAudioChapter(Context context, ArrayList<ModelAudioDetail> arrayMenu) {
		this.mContext = context;
		this.mArrayMenu = arrayMenu;

		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

	private class ViewHolder {
		public TextView title;

	}

	/**
	 * Inflates and tags a row only when no recycled view is given; otherwise the tagged holder
	 * skips the findViewById lookup. Passing a null parent to inflate means the row root's layout
	 * attributes from XML are not applied.
	 */
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ModelAudioDetail md = this.mArrayMenu.get(pos);
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = this.mInflater.inflate(egn.app.posesyoga.R.layout.adapter_main, null);
			holder.title = (TextView) convertView
					.findViewById(egn.app.posesyoga.R.id.menu_tvTitle);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(md.pName);
		return convertView;
	}
}

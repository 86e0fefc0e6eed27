/*
 * Loads every yoga category from a raw JSON resource once in onCreate. It lists the first
 * category's poses in the main list and the category names in a side drawer, and swaps the pose
 * list when a drawer row is picked. The pose list object is shared with AdapterMain and refilled
 * in place by showCategory, so the adapter must exist before the first call. A pose row click
 * sends that pose as JSON to DetailYoga, and the home button toggles the drawer.
 */
package com.sellevio.motsach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.sellevio.motsach.adapter.AdapterLeftMenuMain;
import com.sellevio.motsach.adapter.AdapterMain;
import com.sellevio.motsach.model.ModelArrayYoga;
import com.sellevio.motsach.util.Utils;
import com.sellevio.movies.base.BaseFragmentActivity;

import egn.app.posesyoga.R;

import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Start screen: the poses of one category in the main list and the categories in a left drawer,
 * read from the yoga data file shipped in res/raw.
 */
public class MainActivity extends BaseFragmentActivity {
	private ModelArrayYoga mData;
	/**
	 * Handed to AdapterMain once and only refilled afterwards; assigning a new list here would
	 * leave the adapter showing the old one.
	 */
	private ArrayList<ModelArrayYoga.ModelYoga.ModelYogaDetail> mArrayPose = new ArrayList<ModelArrayYoga.ModelYoga.ModelYogaDetail>();
	private AdapterMain mAdapter;

	// slide menu
	private DrawerLayout mDrawerLayout;
	private ListView mListView;
	private ListView mLeftListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
		mListView = (ListView) findViewById(R.id.main_lv);
		mLeftListView = (ListView) findViewById(R.id.main_lvLeft);

		// Parses the whole file on the main thread with the inherited Gson; showCategory(0) below
		// needs at least one category, or get(0) throws.
		mData = mGson.fromJson(new InputStreamReader(getResources().openRawResource(R.raw.yoga)),
				ModelArrayYoga.class);
		mAdapter = new AdapterMain(this, mArrayPose);
		mListView.setAdapter(mAdapter);
		mLeftListView.setAdapter(new AdapterLeftMenuMain(this, mData.mArrayYoga));
		showCategory(0);

		mLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				showCategory(pos);
				// pos is the drawer row, which indexes the same mArrayYoga list the drawer adapter
				// was given, so the title and the shown poses always belong to one category.
				mActionBarTitle.setText(mData.mArrayYoga.get(pos).cat_name);
				mDrawerLayout.closeDrawer(mLeftListView);
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent intent = new Intent(mContext, DetailYoga.class);
				intent.putExtra("detailyoga", mGson.toJson(mArrayPose.get(pos)));
				Utils.startAct(MainActivity.this, intent);
			}
		});
	}

	private void showCategory(int pos) {
		mArrayPose.clear();
		mArrayPose.addAll(mData.mArrayYoga.get(pos).mArrayDetail);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			if (mDrawerLayout.isDrawerOpen(mLeftListView)) {
				mDrawerLayout.closeDrawer(mLeftListView);
			} else {
				mDrawerLayout.openDrawer(mLeftListView);
			}
		}
		return super.onOptionsItemSelected(item);
	}
}

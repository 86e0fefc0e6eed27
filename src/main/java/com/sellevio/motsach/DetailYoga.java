/*
 * Shows one yoga pose's details, passed in as JSON in the launching intent's "detailyoga" extra.
 * It renders the HTML description, looks up the image as a drawable by name through reflection,
 * sets the action bar title and loads a banner ad.
 */
package com.sellevio.motsach;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.sellevio.motsach.model.ModelArrayYoga;
import com.sellevio.motsach.util.Utils;
import com.sellevio.movies.base.BaseFragmentActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import egn.app.posesyoga.R;

import java.lang.reflect.Field;

public class DetailYoga extends BaseFragmentActivity {
	ImageView mIvDes;

	TextView mTvDes;

	ModelArrayYoga.ModelYoga.ModelYogaDetail mDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Precondition: the intent must carry extras with this key, because getExtras() returns
		// null when there are none.
		String json = getIntent().getExtras().getString("detailyoga");
		mDetail = mGson.fromJson(json,
				ModelArrayYoga.ModelYoga.ModelYogaDetail.class);
		setContentView(R.layout.act_detail_yoga);
		mIvDes = (ImageView) findViewById(R.id.yoga_Detail_imgDes);
		mTvDes = (TextView) findViewById(R.id.yoga_Detail_tvDes);

		// Html.fromHtml turns the markup into styled text for the TextView.
		mTvDes.setText(Html.fromHtml(mDetail.pImageDetail.desc));
		String bgPath = mDetail.pImageDetail.img;
		// img must name a field of R.drawable. Otherwise res is -1, and getDrawable throws
		// Resources.NotFoundException.
		int res = getResId(bgPath, R.drawable.class);
		mIvDes.setImageDrawable(getResources().getDrawable(res));
		
		mActionBarTitle.setText(mDetail.y_name);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	/**
	 * Reads a static int field by name from the given class; the argument passed to getInt is
	 * ignored for static fields. Any exception, such as a missing field or wrong type, prints its
	 * stack trace and returns -1.
	 */
	public static int getResId(String variableName, Class<?> c) {

		try {
			Field idField = c.getDeclaredField(variableName);
			return idField.getInt(idField);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			Utils.animBackAct(this);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}

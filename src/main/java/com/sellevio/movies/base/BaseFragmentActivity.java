/*
 * Activity base on SherlockFragmentActivity. In onCreate it initialises the StartAppAd SDK,
 * creates an ad instance, stores itself as mContext and sets up the action bar with home-as-up and
 * a custom marquee TextView as the title. Back handling depends on type: a MainActivity asks for
 * confirmation in a dialog before leaving, and every other subclass leaves at once. Both paths run
 * Utils.animBackAct after the framework's back handling. The toast helpers mirror the fragment
 * base, except that the debug toast here is short.
 */
package com.sellevio.movies.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.sellevio.libs.R;
import com.sellevio.motsach.MainActivity;
import com.sellevio.motsach.util.AppPreferences;
import com.sellevio.motsach.util.KillReceiver;
import com.sellevio.motsach.util.Utils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.model.AdPreferences;

public class BaseFragmentActivity extends SherlockFragmentActivity {
	protected int mWidth;
	protected int mHeight;
	protected int ORIENTATION;
	protected Context mContext;
	protected Gson mGson = new Gson();
	protected ProgressDialog mProgressDialog;
	protected String mTitleMessage = "Error";
	protected String mMessage = "";
	protected AppPreferences appPres;
	KillReceiver mKillReceiver;
	protected RequestParams mParams = new RequestParams();
	protected TextView mActionBarTitle;
	protected ActionBar mActionBar;
	protected ImageLoader mImageLoader;
	protected DisplayImageOptions mOptions;
	protected boolean isDebug = false;
	protected StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppAd.init(this, "", "");
		// startAppAd is assigned only here, so the confirm path in onBackPressed needs a subclass
		// to have called super.onCreate.
		startAppAd = new StartAppAd(this);
		mContext = this;
		setActionBar();
	}

	protected void showToastDebug(String message) {
		if (isDebug) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	protected void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	private void setActionBar() {
		// The result is used without a null check, so if getSupportActionBar returned null the
		// calls below would throw; mActionBar must be set before customTitle, which reads it.
		mActionBar = getSupportActionBar();
		mActionBar.setHomeButtonEnabled(true);
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setDisplayHomeAsUpEnabled(true);

		customTitle();
	}

	private void customTitle() {
		// marquee-scrolling title shown as the action bar's custom view
		mActionBarTitle = new TextView(this);
		mActionBarTitle.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		mActionBarTitle.setGravity(Gravity.CENTER_VERTICAL);
		// A TextView with MARQUEE ellipsizing scrolls only while selected; without this the long
		// title would just be cut off.
		mActionBarTitle.setSelected(true);
		mActionBarTitle.setHorizontallyScrolling(true);
		mActionBarTitle.setSingleLine();
		mActionBarTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 makes the marquee repeat without limit instead of stopping after a few passes.
		mActionBarTitle.setMarqueeRepeatLimit(-1);
		mActionBarTitle.setText(R.string.app_name);
		// The one-argument setTextSize uses scaled pixels, so this follows the user's font-size
		// setting.
		mActionBarTitle.setTextSize(18);
		// The text comes from com.sellevio.libs.R, but the colour comes from the egn.app.posesyoga
		// resource class.
		mActionBarTitle.setTextColor(getResources().getColor(
				egn.app.posesyoga.R.color.yellow_bg_nna));

		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setCustomView(mActionBarTitle);
	}

	@Override
	public void onBackPressed() {
		// instanceof checks the runtime class, so subclasses of MainActivity also get the
		// confirmation dialog.
		if (this instanceof MainActivity) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage(getResources().getString(egn.app.posesyoga.R.string.close_app));
			// The empty listener leaves the activity open, because an AlertDialog button dismisses
			// its dialog by itself.
			dialog.setNeutralButton(getResources().getString(egn.app.posesyoga.R.string.khong),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
						}
					});
			dialog.setPositiveButton(getResources().getString(egn.app.posesyoga.R.string.co),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							// On confirm, an ad is loaded with fixed age and gender preferences,
							// and the ad object's own back handling runs before the framework's.
							startAppAd.loadAd(new AdPreferences().setAge(18).setGender("Male"));
							startAppAd.onBackPressed();
							// The qualified super is needed: inside the anonymous listener a plain
							// super refers to the listener's own superclass, and calling
							// onBackPressed on this would open the dialog again.
							BaseFragmentActivity.super.onBackPressed();
							Utils.animBackAct(BaseFragmentActivity.this);
						}
					});
			dialog.create();
			dialog.show();
		} else {
			// Screens other than MainActivity go back at once, with the same exit animation as the
			// confirmed path.
			super.onBackPressed();
			Utils.animBackAct(this);
		}
	}


}

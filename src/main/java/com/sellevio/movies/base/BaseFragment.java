/*
 * Fragment base that, on attach, stores the activity as mContext and builds a Gson, an
 * AppPreferences over that context and a ClientRequest, so subclasses can rely on them only after
 * onAttach has run. Two toast helpers show long toasts with that context. The debug helper shows
 * nothing while isDebug is false, which is its initial value here.
 */
package com.sellevio.movies.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.sellevio.motsach.request.ClientRequest;
import com.sellevio.motsach.util.AppPreferences;
import com.sellevio.motsach.util.KillReceiver;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseFragment extends Fragment {
	protected int mWidth;
	protected int mHeight;
	protected int ORIENTATION;
	protected boolean isDebug = false;
	protected Context mContext;
	protected Gson mGson;
	protected ProgressDialog mProgressDialog;
	protected String mTitleMessage = "Error";
	protected String mMessage = "";
	protected AppPreferences appPres;
	protected ClientRequest mClient;
	KillReceiver mKillReceiver;
	/**
	 * Created once per fragment instance at construction, not per request, so the same
	 * RequestParams object is shared by every request a subclass builds from it.
	 */
	protected RequestParams mParams = new RequestParams();
	protected ImageLoader mImageLoader;
	protected DisplayImageOptions mOptions;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// mContext is set only here, so both toast helpers depend on the fragment having been
		// attached first.
		mContext = activity;
		mGson = new Gson();
		appPres = new AppPreferences(mContext);
		mClient = new ClientRequest();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void showToastDebug(String message) {
		if (isDebug) {
			Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
		}
	}

	protected void showToast(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
	}
}

/*
 * Base dialog fragment that keeps the attaching activity as a Context in mContext for subclasses;
 * newInstance returns one with no arguments set.
 */
package com.sellevio.movies.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
	protected Context mContext;

	static BaseDialogFragment newInstance() {
		BaseDialogFragment f = new BaseDialogFragment();

		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}
}

/*
 * Starts the app the way a launcher would, under Robolectric. It finds the manifest's launcher
 * activity through the package manager and builds it with that intent. It then prints the action
 * bar title and, for every ListView in the window, each row's menu_tvTitle text. It is a manual
 * entry point written as a test.
 */
package com.sellevio.motsach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the start: launches the manifest's launcher activity under Robolectric and
 * prints what its screen shows. Kept out of the normal test run; README names the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, intent).setup().get();
		System.out.println("Title: " + ((TextView) activity.getActionBar().getCustomView()).getText());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// ListView is checked before ViewGroup because it is a ViewGroup too; its rows are built
		// from the adapter rather than walked as children. Every row is expected to contain
		// menu_tvTitle, as the rows of both MainActivity lists do.
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + ":");
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				System.out.println("  " + ((TextView) row.findViewById(egn.app.posesyoga.R.id.menu_tvTitle)).getText());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

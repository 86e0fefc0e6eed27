/*
 * Attaches a FragPager to a bare FragmentActivity without a container and checks the BaseFragment
 * behaviour it inherits: mContext is set to the activity, and showToast shows its text.
 */
package com.sellevio.movies.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.sellevio.motsach.fragment.FragPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A fragment of the app gets its context and shows toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

	@Test
	public void fragmentGetsContextAndShowsToast() {
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		FragPager fragment = new FragPager();
		activity.getSupportFragmentManager().beginTransaction().add(fragment, "pager").commit();
		// commit is asynchronous; idling the main looper attaches the fragment before mContext is
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		assertSame(activity, fragment.mContext);
		fragment.showToast("Saved");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}
}

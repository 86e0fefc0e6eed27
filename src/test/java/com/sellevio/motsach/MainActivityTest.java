/*
 * Robolectric test of MainActivity against the bundled yoga data. It checks the first category's
 * poses on start, opening the drawer from the home item, and picking another category from the
 * drawer. Rows are read by inflating them from each adapter, and the drawer is moved by faked
 * frames.
 */
package com.sellevio.motsach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import egn.app.posesyoga.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start screen and the category drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static String row(ListView list, int pos) {
		return ((TextView) list.getAdapter().getView(pos, null, list)
				.findViewById(R.id.menu_tvTitle)).getText().toString();
	}

	static String title(MainActivity activity) {
		return ((TextView) activity.getActionBar().getCustomView()).getText().toString();
	}

	/** Lets the drawer slide: a device draws a frame while an animation runs. */
	static void frames(MainActivity activity) {
		// Each round advances the looper clock by 16 ms and draws the window, about one 60 fps
		// frame; 60 rounds give the slide close to a second.
		for (int i = 0; i < 60; i++) {
			shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(16));
			activity.getWindow().getDecorView().draw(new Canvas());
		}
	}

	@Test
	public void startShowsFirstCategoryAndDrawerPicksAnother() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.main_lv);
		ListView left = (ListView) activity.findViewById(R.id.main_lvLeft);
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.main_drawer);

		assertEquals("Yoga", title(activity));
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Mountain Pose", row(list, 0));
		assertEquals(3, left.getAdapter().getCount());
		assertEquals("Seated poses", row(left, 1));

		// android.R.id.home reaches onOptionsItemSelected, which opens the closed drawer.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		frames(activity);
		assertTrue(drawer.isDrawerOpen(left));

		// Clicks row 1 of the drawer, which runs showCategory(1), sets the title and closes the
		// drawer.
		left.performItemClick(null, 1, 1);
		frames(activity);
		assertEquals("Seated poses", title(activity));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Lotus Pose", row(list, 0));
		assertFalse(drawer.isDrawerOpen(left));
	}
}

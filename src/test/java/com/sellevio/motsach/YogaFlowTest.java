/*
 * Robolectric tests of the pose flow. A row click on MainActivity starts DetailYoga with the pose
 * as JSON. Back and the home item both finish the detail screen with the back animation, and back
 * on the main screen asks in a dialog before closing. openPose hands the recorded intent to a new
 * DetailYoga, so it reads the same extra a device would pass.
 */
package com.sellevio.motsach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import egn.app.posesyoga.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Pose detail, back and up, exit.
 */
@RunWith(RobolectricTestRunner.class)
public class YogaFlowTest {

	/** Picks a pose row on the main screen and opens the detail screen it started. */
	private static DetailYoga openPose(MainActivity main, int pos) {
		ListView list = (ListView) main.findViewById(R.id.main_lv);
		// Clicking a pose row runs MainActivity's listener; under Robolectric, the started intent
		// and the enter animation are recorded on the shadow instead of launching.
		list.performItemClick(null, pos, pos);
		ShadowActivity shadow = shadowOf(main);
		assertEquals(R.anim.animation_next_enter, shadow.getPendingTransitionEnterAnimationResourceId());
		Intent intent = shadow.getNextStartedActivity();
		assertEquals(DetailYoga.class.getName(), intent.getComponent().getClassName());
		// The detail activity is built from the recorded intent, so it parses the pose JSON placed
		// under the detailyoga extra.
		return Robolectric.buildActivity(DetailYoga.class, intent).setup().get();
	}

	private static void assertPose(DetailYoga detail, String name, String text, int drawable) {
		assertEquals(name, ((TextView) detail.getActionBar().getCustomView()).getText().toString());
		assertEquals(text, ((TextView) detail.findViewById(R.id.yoga_Detail_tvDes)).getText().toString());
		ImageView image = (ImageView) detail.findViewById(R.id.yoga_Detail_imgDes);
		// Compares the drawable's source resource id, so a different picture for the pose fails.
		assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void poseRowOpensItsDetail() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Positions 0 and 1 on the start screen are the first two poses of the first category.
		assertPose(openPose(main, 0), "Mountain Pose",
				"Tadasana\nStand tall with the feet together and the arms at the sides.",
				R.drawable.pose_mountain);
		assertPose(openPose(main, 1), "Tree Pose",
				"Vrksasana\nStand on one leg with the other foot on the inner thigh.",
				R.drawable.pose_tree);
	}

	@Test
	public void backAndHomeFinishDetailWithBackAnimation() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		DetailYoga detail = openPose(main, 0);
		detail.onBackPressed();
		assertTrue(detail.isFinishing());
		assertEquals(R.anim.animation_back_enter, shadowOf(detail).getPendingTransitionEnterAnimationResourceId());

		// Row 2 is the last of the first category's three poses.
		detail = openPose(main, 2);
		shadowOf(detail).clickMenuItem(android.R.id.home);
		assertTrue(detail.isFinishing());
		assertEquals(R.anim.animation_back_enter, shadowOf(detail).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void backOnMainAsksBeforeClosing() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.close_app), shadowOf(dialog).getMessage().toString());
		assertEquals(main.getString(R.string.khong), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		// The neutral button dismisses the dialog without finishing; the positive button below
		// finishes MainActivity.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Idling runs the work posted by the click before isFinishing is checked.
		shadowOf(main.getMainLooper()).idle();
		assertFalse(main.isFinishing());

		main.onBackPressed();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.co), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(main.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}

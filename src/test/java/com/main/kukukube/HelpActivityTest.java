package com.main.kukukube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import com.lorvolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Robolectric tests for HelpActivity's grid tutorial: tapping the shaded cell grows the grid one
 * size at a time, and after the 5 x 5 grid a dialog closes the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	@Test
	public void gridGrowsToFiveThenTheClosingDialogFinishes() {
		HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// Idling the main looper lets the first grid be built before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup grid = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.activityLayout)).getChildAt(0);

		// Grids go from 2 x 2 to 5 x 5, and no dialog shows until the last one is solved.
		for (int size = 2; size <= 5; size++) {
			assertEquals(size * size, grid.getChildCount());
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			HomeActivityTest.tapShadedCell(grid);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Perfect!\nYou are ready to take color challenge.", shadowOf(dialog).getMessage().toString());
		assertFalse(activity.isFinishing());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aQuickTapLeavesOneHandOnTheNewGrid() {
		HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup grid = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.activityLayout)).getChildAt(0);
		HomeActivityTest.tapShadedCell(grid);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// A 3 x 3 grid has 9 cells; the one extra child is a single hand view, so a quick tap does
		// not leave the old grid's hand behind as well.
		assertEquals(9 + 1, grid.getChildCount());
	}
}

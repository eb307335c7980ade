/*
 * Robolectric tests of the game screen. setUp puts mode 2 on the shared AppViewModel and then
 * builds the activity, so every test starts on a four-cell grid. The main test uses tapShadedCell
 * to hit the odd-coloured cell and checks the score label and the saved preference. It then moves
 * the main looper's clock on to run the countdown and checks the time-up dialog. AppViewModel is
 * one shared instance that tests change, so each test first sets the fields it relies on.
 */
package com.main.kukukube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvolor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private HomeActivity activity;

	@Before
	public void setUp() {
		// Set before the activity is built, so the grid it lays out is the four-cell one the
		// assertions expect.
		AppViewModel.getSharedInstance().mode = 2;
		activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Runs any tasks posted during setup, so the grid is filled before a test reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ViewGroup grid() {
		// The grid is taken as the first child of activityLayout.
		return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.activityLayout)).getChildAt(0);
	}

	/** Touches the one cell of the grid whose colour no other cell has. */
	static void tapShadedCell(ViewGroup grid) {
		// Groups cells by background colour and skips any background that is not a ColorDrawable;
		// with three 0xFF999999 cells and one other, the map holds two lists, of sizes 3 and 1.
		Map<Integer, List<View>> cellsByColor = new HashMap<>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			if (cell.getBackground() instanceof ColorDrawable) {
				cellsByColor.computeIfAbsent(((ColorDrawable) cell.getBackground()).getColor(), color -> new ArrayList<>()).add(cell);
			}
		}
		for (List<View> cells : cellsByColor.values()) {
			// The first colour held by exactly one cell is taken; if two colours each had one
			// cell, HashMap order would pick between them.
			if (cells.size() == 1) {
				long now = SystemClock.uptimeMillis();
				// A single ACTION_DOWN at (1,1), with the same down and event time, counts as the
				// tap.
				cells.get(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
				return;
			}
		}
		fail("no shaded cell");
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void tappingTheShadedCellScoresUntilTimeIsUp() {
		assertEquals(4, grid().getChildCount());
		int plain = 0;
		for (int i = 0; i < 4; i++) {
			// The cast assumes every cell has a ColorDrawable background; exactly one cell must
			// differ from the plain grey.
			plain += ((ColorDrawable) grid().getChildAt(i).getBackground()).getColor() == 0xFF999999 ? 1 : 0;
		}
		assertEquals(3, plain);
		tapShadedCell(grid());
		// Each hit in this mode adds 6, so two hits give 6 and then 12, and 12 is also stored
		// under "Score".
		assertEquals("Score: 6", text(R.id.scoreViewTxt));
		tapShadedCell(grid());
		assertEquals("Score: 12", text(R.id.scoreViewTxt));
		assertEquals(12, activity.getSharedPreferences("Score", Context.MODE_PRIVATE).getInt("Score", 0));

		// After ten simulated seconds the label must read 19.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("Remaining Time: 19", text(R.id.timeViewTxt));

		// Twenty-five more seconds, 35 in all, pass the end of the round, and the dialog reports
		// the final 12.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Time Up!\nYour Score is: 12", shadowOf(dialog).getMessage().toString());

		tapShadedCell(grid());
		// A tap after time is up leaves the score unchanged.
		assertEquals("Score: 12", text(R.id.scoreViewTxt));
	}

	@Test
	public void colorsFollowTheModeAndFallBackToWhite() {
		ColorData colorData = ColorData.getColorData();
		// getColorValue is checked again after each mode change; index 35 falls back to white in
		// both modes 1 and 3.
		AppViewModel.getSharedInstance().mode = 1;
		assertEquals(0xFF22B14C, colorData.getColorValue(1).color);
		assertEquals(0xFFFFFFFF, colorData.getColorValue(35).color);
		AppViewModel.getSharedInstance().mode = 3;
		assertEquals(0xFF22B14C, colorData.getColorValue(33).color);
		assertEquals(0xFF999999, colorData.getColorValue(34).color);
		assertEquals(0xFFFFFFFF, colorData.getColorValue(35).color);
		AppViewModel.getSharedInstance().mode = 0;
		assertEquals(0xFFFFFFFF, colorData.getColorValue(0).color);
		assertEquals(0xFF757575, colorData.getColorValue(0).shadedColor);
	}

	@Test
	public void backFinishesAndArmsTheInterstitial() {
		// Cleared first, so the assertion proves the back click set it.
		AppViewModel.getSharedInstance().activateAds = false;
		activity.findViewById(R.id.backViewBt).performClick();
		assertTrue(activity.isFinishing());
		assertTrue(AppViewModel.getSharedInstance().activateAds);
	}
}

package com.galrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.main.kukukube.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Robolectric tests for ModeListActivity, the vibration screen: vibration patterns and their
 * animation, the drawer and its rows, the web pages, the back key order and the interstitial
 * timing. Clicks go through settle so that animations and the sliding drawer finish before the
 * checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeListActivityTest {

	private ActivityController<ModeListActivity> controller;
	private ModeListActivity activity;
	private DrawerLayout drawerLayout;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(ModeListActivity.class).setup();
		activity = controller.get();
		drawerLayout = activity.findViewById(R.id.drawer_layout);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	/** Runs frames for a second, drawing the window each time as the device does, so the drawer slides. */
	private void settle() {
		// A 1 x 1 bitmap is enough to make the view tree run its draw code.
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		// Fifty frames of 20 ms cover one second of main-looper time.
		for (int frame = 0; frame < 50; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			activity.getWindow().getDecorView().draw(canvas);
		}
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private void drawerRow(int index) {
		((ViewGroup) activity.findViewById(R.id.drawerItemsLayout)).getChildAt(index).performClick();
	}

	@Test
	public void patternsLoopWithTheShakeUntilStopOrLeaving() {
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		View vibratorImage = activity.findViewById(R.id.vibratorViewImg);
		int[] buttons = { R.id.slowViewBt, R.id.gentleViewBt, R.id.mixViewBt, R.id.hardViewBt };
		// The second entry of each pattern is its first vibration in ms, after the leading delay.
		long[] firstPulses = { 100, 300, 200, 700 };
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			assertTrue(vibrator.isVibrating());
			// A repeat index of 0 loops the pattern from its start until it is cancelled.
			assertEquals(0, vibrator.getRepeat());
			assertEquals(firstPulses[i], vibrator.getPattern()[1]);
			assertNotNull(vibratorImage.getAnimation());
		}
		// The last pattern pressed, the hard one, has 3 entries; the mix pattern checked below has
		// 19.
		assertEquals(3, vibrator.getPattern().length);

		click(R.id.stopViewBt);
		assertFalse(vibrator.isVibrating());
		assertNull(vibratorImage.getAnimation());

		click(R.id.mixViewBt);
		assertEquals(19, vibrator.getPattern().length);
		// Pausing the activity stops the vibration and clears the image animation just as the Stop
		// button does.
		controller.pause();
		assertFalse(vibrator.isVibrating());
		assertNull(vibratorImage.getAnimation());
	}

	@Test
	public void menuButtonTogglesTheDrawerAndRowsDoTheirActions() {
		click(R.id.menuViewImg);
		assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
		click(R.id.menuViewImg);
		assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));

		ViewGroup rows = activity.findViewById(R.id.drawerItemsLayout);
		// Row 0 is the Eye Test row, which opens WelcomeActivity; rows 1 to 3 open the store link,
		// the social page and the share chooser.
		assertEquals("Eye Test", ((TextView) rows.getChildAt(0).findViewById(R.id.itemViewTxt)).getText().toString());

		drawerRow(0);
		assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
		drawerRow(1);
		assertEquals("market://details?id=com.play2048", nextStarted().getDataString());
		drawerRow(2);
		assertEquals("https://www.facebook.com/puzzleapps", nextStarted().getDataString());
		drawerRow(3);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Sharing", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Lets try Vibration Eye Test. Its very addictive. Download https://play.google.com/store/apps/details?id=com.lorvolor",
				share.getStringExtra(Intent.EXTRA_TEXT));

		TextView brandURL = activity.findViewById(R.id.brandURLViewBt);
		assertEquals("www.puzzleapps.example", brandURL.getText().toString());
		brandURL.performClick();
		assertEquals("http://www.puzzleapps.example", nextStarted().getDataString());
	}

	private String webPageTitle() {
		ViewGroup webLayout = activity.findViewById(R.id.webLayout);
		if (webLayout.getChildCount() == 0) {
			return null;
		}
		return ((TextView) webLayout.findViewById(R.id.titleViewTxt)).getText().toString();
	}

	@Test
	public void webPagesShowTheirTitleAndBackRemovesThem() {
		// Drawer actions 2 and 3 open the Tutorial and the Tips and Tricks pages in webLayout.
		activity.onDrawerClickAction(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tutorial", webPageTitle());

		activity.onDrawerClickAction(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tips and Tricks", webPageTitle());
		// Opening a second page replaces the first, so webLayout holds only one child.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.webLayout)).getChildCount());

		click(R.id.backButtonImgView);
		assertNull(webPageTitle());
	}

	private void pressBack() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle();
	}

	@Test
	public void backRemovesThePageThenClosesTheDrawerThenAsksToExit() {
		activity.onDrawerClickAction(2);
		click(R.id.menuViewImg);

		// Back first removes the open page while the drawer stays open, then closes the drawer,
		// and only then asks to exit.
		pressBack();
		assertNull(webPageTitle());
		assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		pressBack();
		assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		pressBack();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit the game?", shadowOf(dialog).getMessage().toString());
		// The negative button keeps the activity running; the positive one, below, finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		pressBack();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void interstitialWaitsFifteenSecondsAfterTheFirstPatternPress() throws Exception {
		// lastTimeAdShown is static, so it is reset first to keep other tests from affecting this
		// one.
		Field lastTimeAdShown = ModeListActivity.class.getDeclaredField("lastTimeAdShown");
		lastTimeAdShown.setAccessible(true);
		lastTimeAdShown.setLong(null, 0);

		click(R.id.slowViewBt);
		assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
		long firstPress = lastTimeAdShown.getLong(null);
		// The first pattern press only records the time; it shows no ad.
		assertTrue(firstPress > 0);

		click(R.id.stopViewBt);
		click(R.id.gentleViewBt);
		assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertEquals(firstPress, lastTimeAdShown.getLong(null));

		// Sixteen seconds ago is past the fifteen-second wait, so the next press shows one ad and
		// a press right after does not.
		lastTimeAdShown.setLong(null, System.currentTimeMillis() - 16 * 1000);
		click(R.id.hardViewBt);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		click(R.id.mixViewBt);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}

/*
 * Robolectric tests of the start screen. setUp commits a best score of 42 and clears activateAds
 * before building the activity, so the label and the ad state are known at start. nextStartedClass
 * pops the next started intent on each call, so every assertion uses up one launch. The tests
 * cover the help screen opening once, the mode buttons, share, the brightness toggle and the
 * timing of the full-page ad.
 */
package com.main.kukukube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lorvolor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	private ActivityController<WelcomeActivity> controller;
	private WelcomeActivity activity;

	@Before
	public void setUp() {
		// commit() writes at once, so the value is stored before the activity reads it during
		// setup.
		RuntimeEnvironment.getApplication().getSharedPreferences("Score", Context.MODE_PRIVATE).edit().putInt("Score", 42).commit();
		AppViewModel.getSharedInstance().activateAds = false;
		controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		activity = controller.get();
	}

	private String nextStartedClass() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Returns null when nothing more was started.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void showsTheBestScoreOpensHelpOnceAndStartsEachMode() {
		assertEquals("Highest Score: 42", ((TextView) activity.findViewById(R.id.highestScoreViewTxt)).getText().toString());
		assertEquals(HelpActivity.class.getName(), nextStartedClass());
		// A later pause and resume starts nothing, so help opens only on the first resume.
		controller.pause().resume();
		assertNull(nextStartedClass());

		int[] buttons = { R.id.easyModeViewBt, R.id.mediumModeViewBt, R.id.hardModeViewBt };
		// Button i sets mode i + 1: easy 1, medium 2, hard 3.
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(i + 1, AppViewModel.getSharedInstance().mode);
			assertEquals(HomeActivity.class.getName(), nextStartedClass());
		}

		activity.findViewById(R.id.helpModeViewBt).performClick();
		assertEquals(HelpActivity.class.getName(), nextStartedClass());

		activity.findViewById(R.id.shareAppViewBt).performClick();
		// Share starts a chooser whose EXTRA_INTENT carries the store link as its text.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.lorvolor", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void brightnessButtonToggles() {
		// Starting from false, the first click sets full brightness (1) and the second sets -1,
		// the window's "no override" value.
		AppViewModel.getSharedInstance().isHighBrightnessSet = false;
		activity.findViewById(R.id.brightnessViewBt).performClick();
		assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
		activity.findViewById(R.id.brightnessViewBt).performClick();
		assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);
	}

	@Test
	public void interstitialShowsWhenArmedAtMostEveryFifteenSeconds() throws Exception {
		// lastRefreshedTime is a private static field, so it is reached by reflection and set with
		// a null target.
		Field lastRefreshedTime = WelcomeActivity.class.getDeclaredField("lastRefreshedTime");
		lastRefreshedTime.setAccessible(true);

		// Sixteen seconds have passed but ads are not armed, so nothing is logged.
		lastRefreshedTime.setLong(null, System.currentTimeMillis() - 16 * 1000);
		controller.pause().resume();
		assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());

		// Armed, but only ten seconds have passed, so there is still no showing.
		lastRefreshedTime.setLong(null, System.currentTimeMillis() - 10 * 1000);
		AppViewModel.getSharedInstance().activateAds = true;
		controller.pause().resume();
		assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());

		lastRefreshedTime.setLong(null, System.currentTimeMillis() - 16 * 1000);
		AppViewModel.getSharedInstance().activateAds = true;
		controller.pause().resume();
		// Armed with sixteen seconds passed, exactly one "InterstitialAd" log line appears, which
		// InterstitialAd.show() writes each time it shows a loaded ad.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}

package com.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.main.kukukube.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Robolectric tests for the first-launch prompts: the share request dialog and the come-back
 * notification. Each case writes a first-launch time a chosen number of ms in the past into the
 * prompt's own preferences, then calls load and checks whether anything appears.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

	private static final long DAY = 24 * 60 * 60 * 1000L;
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Returns the editor without committing, so the caller decides when the stored first-launch
	 * time takes effect.
	 */
	private SharedPreferences.Editor firstLaunch(String preferences, long daysAgo) {
		return activity.getSharedPreferences(preferences, Context.MODE_PRIVATE).edit().putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo);
	}

	@Test
	public void shareRequestAfterADayAndAHalfOpensSharingOnYes() {
		AppShareRequest.load(activity);
		// With no first-launch time stored, load shows nothing.
		assertNull(ShadowDialog.getLatestDialog());

		firstLaunch("appShareRequest", DAY).commit();
		AppShareRequest.load(activity);
		assertNull(ShadowDialog.getLatestDialog());

		// One and a half days plus a minute is past the threshold; exactly one day is not.
		firstLaunch("appShareRequest", DAY + DAY / 2 + 60 * 1000).commit();
		AppShareRequest.load(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.yesViewBt).performClick();
		assertFalse(dialog.isShowing());
		// The chooser wraps the real share intent in EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.lorvolor"));

		firstLaunch("appShareRequest", 2 * DAY).commit();
		AppShareRequest.load(activity);
		ShadowDialog.getLatestDialog().findViewById(R.id.noViewBt).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// After a No answer a later load shows no new dialog, even though the first-launch time is
		// still old enough.
		AppShareRequest.load(activity);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void notifierAfterThreeDaysOpensTheGivenActivity() {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		AppNotifierOnNoActivity.load(activity, WelcomeActivity.class, "Come back");
		// A null message posts nothing, even before the time threshold matters.
		AppNotifierOnNoActivity.load(activity, WelcomeActivity.class, null);
		firstLaunch("AppNotifierOnNoActivity", 2 * DAY).commit();
		AppNotifierOnNoActivity.load(activity, WelcomeActivity.class, "Come back");
		assertEquals(0, shadowOf(manager).size());

		// Three days plus a minute crosses the notifier's threshold; two days does not.
		firstLaunch("AppNotifierOnNoActivity", 3 * DAY + 60 * 1000).commit();
		AppNotifierOnNoActivity.load(activity, WelcomeActivity.class, "Come back");
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TITLE));
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());

		manager.cancelAll();
		// After one notification has been posted, a later load posts no other, even with the time
		// still past the threshold.
		AppNotifierOnNoActivity.load(activity, WelcomeActivity.class, "Come back");
		assertEquals(0, shadowOf(manager).size());
	}
}

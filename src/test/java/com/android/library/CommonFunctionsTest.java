package com.android.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric tests for the CommonFunctions helpers: dialogs, view animations, screen and network
 * checks, the password rule, asset listing and the app-download fallback. Each test gets a freshly
 * created Activity from setUp, and animations are sampled through the at helper at a fixed time.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonFunctionsTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Returns null for a view that is not VISIBLE, so an assertion of null means that part of the
	 * dialog is hidden rather than empty.
	 */
	private static String text(Dialog dialog, int id) {
		TextView view = dialog.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	@Test
	public void messageAndYesNoDialogs() {
		Dialog message = CommonFunctions.showDialog(activity, "Saved");
		assertEquals("Saved", text(message, R.id.dialog_message));
		assertEquals(null, text(message, R.id.dialog_title));
		// The message dialog hides its No button and relabels Yes as Close.
		assertEquals(null, text(message, R.id.noViewBt));
		assertEquals("Close", text(message, R.id.yesViewBt));
		message.findViewById(R.id.yesViewBt).performClick();
		assertFalse(message.isShowing());

		Dialog yesNo = CommonFunctions.yesNoDialog(activity, "Sure?");
		assertEquals("Sure?", text(yesNo, R.id.dialog_message));
		assertEquals("Yes", text(yesNo, R.id.yesViewBt));
		assertEquals("Cancel", text(yesNo, R.id.noViewBt));
		yesNo.findViewById(R.id.noViewBt).performClick();
		assertFalse(yesNo.isShowing());
	}

	@Test
	public void iconDialogCallsOkThenDismiss() {
		final List<String> calls = new ArrayList<>();
		CommonFunctions.showDialog(activity, "Time Up!", R.drawable.icon, new CommonFunctions.CommonFunctionsDialogLister() {
			@Override
			public void onOkClick() {
				calls.add("ok");
			}

			@Override
			public void onDialogDismiss() {
				calls.add("dismiss");
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Vibration Eye Test", shadowOf(dialog).getTitle().toString());
		assertEquals("Time Up!", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dismiss callback is posted to the main looper, so it reaches the list only after
		// idling, and after "ok".
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("ok", "dismiss"), calls);
	}

	/**
	 * Lays the animation out on a 100 x 40 view inside a 200 x 200 parent, starting at time 0,
	 * then returns translate X, translate Y, scale X, scale Y and alpha at the given ms.
	 */
	private static float[] at(Animation animation, long time) {
		animation.initialize(100, 40, 200, 200);
		animation.setStartTime(0);
		Transformation transformation = new Transformation();
		animation.getTransformation(time, transformation);
		float[] values = new float[9];
		transformation.getMatrix().getValues(values);
		return new float[] { values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y], values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y], transformation.getAlpha() };
	}

	@Test
	public void animationsAtHalfTime() {
		assertArrayEquals(new float[] { 0, 50, 1, 1, 1 }, at(CommonFunctions.translateShowController(100), 500), 0.01f);
		assertArrayEquals(new float[] { 50, 20, 1, 1, 1 }, at(CommonFunctions.translateIt(0, 100, 0, 40, 1000), 500), 0.01f);
		// Reaching (50, 0) at 200 ms implies a run shorter than 1000 ms or a different start point
		// from translateIt.
		assertArrayEquals(new float[] { 50, 0, 1, 1, 1 }, at(CommonFunctions.showMusicDialog(), 200), 0.01f);
		assertArrayEquals(new float[] { 0, 0, 1, 1, 1 }, at(CommonFunctions.zoonInOut(), 500), 0.01f);
		// A 1.5x scale about the view centre (50, 20) moves the origin to 50 - 1.5 * 50 = -25 and
		// 20 - 1.5 * 20 = -10.
		assertArrayEquals(new float[] { -25, -10, 1.5f, 1.5f, 1 }, at(CommonFunctions.scaleIt(), 500), 0.01f);
		assertArrayEquals(new float[] { -25, -10, 1.5f, 1.5f, 1 }, at(CommonFunctions.scaleItReverse(), 500), 0.01f);
		// Halfway through a rotation about the centre the view is turned 180 degrees, which is a
		// scale of -1 on both axes plus a shift of 2 * (50, 20) = (100, 40).
		assertArrayEquals(new float[] { 100, 40, -1, -1, 1 }, at(CommonFunctions.rotateIt(), 500), 0.01f);
		assertArrayEquals(new float[] { 100, 40, -1, -1, 1 }, at(CommonFunctions.rotateItReverse(), 500), 0.01f);

		View view = new View(activity);
		CommonFunctions.setAlphaZero(view);
		// Alpha is read at time 0 only, so this checks the starting alpha of the animation set on
		// the view.
		assertEquals(0f, at(view.getAnimation(), 0)[4], 0f);
	}

	@Test
	public void flipTurnsTheViewMidRunAndEndsFlat() {
		View view = new View(activity);
		// A laid-out size gives the flip a centre to turn about.
		view.layout(0, 0, 100, 40);
		Animation flip = CommonFunctions.apply3DRotation(view);
		// At a quarter of the run the view is past edge-on, so its X scale, the cosine of the
		// angle, is negative.
		assertTrue(at(flip, 250)[2] < 0);
		assertArrayEquals(new float[] { 0, 0, 1, 1, 1 }, at(flip, 1000), 0.01f);
	}

	@Test
	public void screenAndDeviceHelpers() {
		for (String size : new String[] { "small", "normal", "large", "xlarge" }) {
			RuntimeEnvironment.setQualifiers(size);
			assertEquals(size, CommonFunctions.getResolutions(Robolectric.buildActivity(Activity.class).setup().get()));
		}

		// xhdpi means a density of 2, so 10 dp is 20 px, and 21 px is 10.5 dp, which the helper
		// rounds up to 11.
		RuntimeEnvironment.setQualifiers("xhdpi");
		assertEquals(20, CommonFunctions.dpToPx(activity, 10));
		assertEquals(11, CommonFunctions.pxToDp(activity, 21));

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected network, a connecting one and a disconnected one are checked in turn, then
		// no active network at all.
		assertTrue(CommonFunctions.isNetworkAvailable(activity));
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		assertTrue(CommonFunctions.isNetworkAvailable(activity));
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(CommonFunctions.isNetworkAvailable(activity));
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(CommonFunctions.isNetworkAvailable(activity));

		CommonFunctions.startUninterruptedMode(activity);
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, activity.getWindow().getDecorView().getSystemUiVisibility());
	}

	@Test
	public void passwordNeedsUpperLowerDigitAndSpecial() {
		// Standard output is captured while checking, so the test can show the password text is
		// not printed.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			assertTrue(CommonFunctions.checkAlphaNumericWithSpecilaChar("Secret1!"));
		} finally {
			System.setOut(out);
		}
		assertFalse(printed.toString().contains("Secret1!"));
		assertFalse(CommonFunctions.checkAlphaNumericWithSpecilaChar(null));
		assertFalse(CommonFunctions.checkAlphaNumericWithSpecilaChar(""));
		assertFalse(CommonFunctions.checkAlphaNumericWithSpecilaChar("secret1!"));
		assertFalse(CommonFunctions.checkAlphaNumericWithSpecilaChar("SECRET1!"));
		// Each rejected case lacks one class of character: upper case, lower case, digit or
		// special; null and empty are rejected too.
		assertFalse(CommonFunctions.checkAlphaNumericWithSpecilaChar("Secret!!"));
		assertFalse(CommonFunctions.checkAlphaNumericWithSpecilaChar("Secret12"));
	}

	@Test
	public void assetNamesStartingWithTheFilter() {
		String[] images = CommonFunctions.readfilesNames(activity, "images/");
		assertEquals(4, images.length);
		for (String name : images) {
			assertTrue(name.startsWith("images/"));
		}
		// A null filter returns an empty array rather than failing.
		assertEquals(0, CommonFunctions.readfilesNames(activity, null).length);
	}

	@Test
	public void downloadFallsBackToTheWebStoreWithoutAMarketApp() {
		Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.play2048"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		// With activity checking on, only intents that resolve can start, so the market link fails
		// and the helper must fall back to the web page registered above.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		CommonFunctions.downloadApp(activity, "com.play2048");
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}
}

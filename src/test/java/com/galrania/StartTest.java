package com.galrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import jellybackground.JellySurfaceView;

/**
 * Finds the app's launcher activity from the manifest, starts it and checks it is the vibration
 * screen with its drawer rows and the animated background under the content.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheVibrationScreen() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.lorvolor");
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
		// Exactly one activity in the package is a launcher entry.
		assertEquals(1, found.size());
		Class<? extends Activity> activityClass = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(activityClass).setup().get();

		assertTrue(activity instanceof ModeListActivity);
		assertEquals(4, ((ViewGroup) activity.findViewById(R.id.drawerItemsLayout)).getChildCount());
		FrameLayout top = activity.findViewById(R.id.top);
		// The background surface is the first child of the top frame, so it is drawn beneath the
		// content layout, which is the last child.
		assertTrue(top.getChildAt(0) instanceof JellySurfaceView);
		assertEquals(activity.findViewById(R.id.contentLayout), top.getChildAt(top.getChildCount() - 1));
	}
}

package com.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import server.ServicesServer;

/**
 * Robolectric tests for the two network calls: the analytics post and the world ranking. A local
 * ServicesServer on a free port stands in for the remote host by being set as the HTTP proxy, so
 * plain http URLs reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	private ServicesServer server;
	private Context context;
	private Field lastTimeSent;

	@Before
	public void setUp() throws Exception {
		// Port 0 asks the system for any free port, read back with getPort.
		server = new ServicesServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
		context = RuntimeEnvironment.getApplication();
		// lastTimeSent is a static field, read and set with a null target, that limits how often
		// rankings are sent.
		lastTimeSent = CheckWorldRaking.class.getDeclaredField("lastTimeSent");
		lastTimeSent.setAccessible(true);
	}

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	private void device(String id) {
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	private static String decoded(String base64) {
		return new String(Base64.decode(base64, 0));
	}

	@Test
	public void personalAnalyticsPostsTheDeviceAndPackage() throws Exception {
		device("device-1");
		CommonFunctions.personalAnalytics(context);
		Map<String, String> post = null;
		// The post is made on a background thread, so the test polls for up to ten seconds for a
		// form whose decoded device id matches.
		for (int i = 0; i < 100 && post == null; i++) {
			Thread.sleep(100);
			post = server.userDataPosts.stream().filter(form -> decoded(form.get("user_device_id")).equals("device-1")).findFirst().orElse(null);
		}
		assertEquals("com.lorvolor", decoded(post.get("package_id")));
		assertTrue(Long.parseLong(post.get("sending_time")) > 0);
	}

	@Test
	public void worldRankingStoresTheRankAmongDevices() throws Exception {
		final BlockingQueue<Integer> ranks = new ArrayBlockingQueue<>(5);
		CheckWorldRaking.onWorldRankinChange = new CheckWorldRaking.OnWorldRankinChange() {
			@Override
			public void onRankingChange(int rank) {
				ranks.add(rank);
			}
		};
		// Clearing lastTimeSent lets the next send go out at once.
		lastTimeSent.setLong(null, 0);
		device("device-a");
		CheckWorldRaking.send(context, 80);
		assertEquals(1, (int) ranks.poll(10, TimeUnit.SECONDS));

		lastTimeSent.setLong(null, 0);
		device("device-b");
		CheckWorldRaking.send(context, 50);
		// Device b with 50 ranks below device a with 80, so it comes second, and its stored high
		// score becomes 50.
		assertEquals(2, (int) ranks.poll(10, TimeUnit.SECONDS));
		assertEquals(2, CheckWorldRaking.getRanking(context));
		assertEquals(50, context.getSharedPreferences(CommonFunctions.commonPreferenceData, Context.MODE_PRIVATE).getLong("highScore", 0));

		CheckWorldRaking.send(context, 90);
		lastTimeSent.setLong(null, 0);
		CheckWorldRaking.send(context, 4);
		// A score of 4, below the stored high score of 50, leaves lastTimeSent at 0, so nothing
		// was sent.
		assertEquals(0, lastTimeSent.getLong(null));
		// Sixty-one seconds ago is past the wait, so this send goes out and 90 ranks first.
		lastTimeSent.setLong(null, System.currentTimeMillis() - 61 * 1000);
		CheckWorldRaking.send(context, 90);
		assertEquals(1, (int) ranks.poll(10, TimeUnit.SECONDS));
		// Only one rank arrives after the earlier calls, so the send of 90 made straight after the
		// previous one produced nothing.
		assertEquals(null, ranks.poll(1, TimeUnit.SECONDS));
	}
}

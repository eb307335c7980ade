/*
 * Posts this device's Android ID and the app's package name, each Base64-encoded, plus the current
 * time in ms, as a form to an analytics endpoint. The work runs on a new background thread, so
 * send returns at once and any failure is dropped.
 */
package com.android.library;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class SendUserDataToServer {

	public void send(final Context context)
	{
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Appending an empty string turns a null ANDROID_ID into the text "null"
					// before encoding; Base64.DEFAULT output can hold line breaks, which the URL
					// encoding below escapes.
					String userDeviceId = Base64.encodeToString((Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)+"").getBytes(), Base64.DEFAULT);
					String packageId = Base64.encodeToString(context.getPackageName().getBytes(), Base64.DEFAULT);

					String urlParameters = "user_device_id="+URLEncoder.encode(userDeviceId, "UTF-8")+"&package_id="+URLEncoder.encode(packageId, "UTF-8")+"&sending_time="+System.currentTimeMillis();
					HttpURLConnection connection = (HttpURLConnection) new URL("http://www.leaderboard.example/services/analytics/userData.php").openConnection();
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

					DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
					wr.writeBytes(urlParameters);
					wr.close();
					// Reading the response code is what makes the connection send the request and
					// wait for the server's reply.
					connection.getResponseCode();
					connection.disconnect();
				} catch (Exception e) { }
			}
		}).start();
	}

}

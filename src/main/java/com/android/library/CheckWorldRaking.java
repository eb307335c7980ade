/*
 * Reports a high score to a ranking service and keeps the returned rank. send throttles calls and
 * starts a thread running process. process posts the encoded device id, score, time and package as
 * a form, and reads the reply. When the reply mentions a rank, process saves the score and rank in
 * the shared preferences and tells the static listener. getRanking reads that saved rank back.
 */
package com.android.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class CheckWorldRaking {
		
		/**
		 * Static time of the last accepted send, checked and updated on the caller's thread.
		 */
		private static long lastTimeSent = 0;
		public interface OnWorldRankinChange {
			public void onRankingChange(int rank);
		}
		
		public static OnWorldRankinChange onWorldRankinChange = null;
		
		private static void process(Context context, final long highScore) {
			
			try {
				// Concatenating "" turns a null id into the text "null". Base64 DEFAULT output can
				// hold '+', '/', '=' and a newline, so it is URL-encoded below.
				String userDeviceId = Base64.encodeToString((Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)+"").getBytes(), Base64.DEFAULT);
				String packageId = Base64.encodeToString(context.getPackageName().getBytes(), Base64.DEFAULT);

				String urlParameters = "user_name=username&user_device_id="+URLEncoder.encode(userDeviceId, "UTF-8")+"&user_score="+highScore+"&sending_time="+System.currentTimeMillis()+"&package_id="+URLEncoder.encode(packageId, "UTF-8");
			      //Create connection
			      URL url = new URL("http://www.leaderboard.example/services/ranking/worldRaking.php");
			      HttpURLConnection connection = (HttpURLConnection)url.openConnection();
			      connection.setDoOutput(true);
			      connection.setDoInput(true);
			      connection.setInstanceFollowRedirects(false); 
			      connection.setRequestMethod("POST"); 
			      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			      connection.setRequestProperty("charset", "utf-8");
			      connection.setRequestProperty("Content-Length", Integer.toString(urlParameters.getBytes().length));
			      connection.setUseCaches (false);

			      //Send request
			      DataOutputStream wr = new DataOutputStream (
			                  connection.getOutputStream());
			      wr.writeBytes (urlParameters);
			      
			      DataInputStream in = new DataInputStream(connection.getInputStream());
			      int temp;
			      String str = "";
				  // Each byte becomes one char, so multibyte UTF-8 replies are not decoded.
				  while((temp = in.read()) != -1) {
					  str+=((char)temp);
				  }
				  in.close();
				  
				  boolean isSaved = str.toLowerCase().contains("rank");
				  if(isSaved)
				  {
					  // A reply of "rank:42" gives 42. A reply without a number after the colon
					  // throws, and the empty catch drops it.
					  int rank = Integer.parseInt(str.split(":")[1]);
					  
					  SharedPreferences.Editor mEditor = context.getSharedPreferences(CommonFunctions.commonPreferenceData, Context.MODE_PRIVATE).edit();
					  mEditor.putLong("highScore", highScore).putInt("rank", rank).apply();
					  if(onWorldRankinChange != null)
					  {
						  // Runs on the background thread from send, not the UI thread.
						  onWorldRankinChange.onRankingChange(rank);
					  }
				  }

			      wr.flush();
			      wr.close();
			      connection.disconnect ();
				  
			} catch (Exception e) { }
		}
		
		public static int getRanking(Context context)
		{
			// Returns -1 until some reply has stored a rank.
			return context.getSharedPreferences(CommonFunctions.commonPreferenceData, Context.MODE_PRIVATE).getInt("rank", -1);
		}
		
		public static void send(final Context context, final long highScore)
		{
			try {
				
				// Scores below 5 are ignored, and a new send is accepted only after at least
				// 60,000 ms since the last accepted one.
				if(context != null && highScore >= 5 && (System.currentTimeMillis() - lastTimeSent >= 60*1000))
				{
					lastTimeSent = System.currentTimeMillis();
					
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							process(context, highScore);
						}
					}).start();
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		
		

}

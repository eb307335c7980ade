/*
 * Posts a reminder notification at most once per three-day interval, timed from a value kept in
 * private preferences. load records the time of the first call. On a later call after the interval
 * has passed, it restarts the interval from now and passes the message to createNotification,
 * which builds and posts the notification.
 */
package com.android.library;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

public class AppNotifierOnNoActivity {
	
	private final static int DAYS_UNTIL_PROMPT = 3;

    public static void load(Context mContext, Class<?> activity, String message) {

    	if(mContext == null || message == null) {
    		return ;
    	}

    	final SharedPreferences prefs = mContext.getSharedPreferences("AppNotifierOnNoActivity", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // A stored 0 means no time has been saved yet, so the first call only starts the interval.
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        

        // 3 days is 3*24*60*60*1000 = 259,200,000 ms, which fits in an int.
        if (System.currentTimeMillis() >= date_firstLaunch +
                (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {

            // The interval restarts even when the API check below posts nothing.
            editor.putLong("date_firstlaunch", System.currentTimeMillis());

            createNotification(mContext, activity, message);
        }

        editor.apply();
    
        

    }
    
    private static void createNotification(Context mContext, Class<?> activity, String message) {
    	
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
    		
    		Notification.Builder builder = new Notification.Builder(mContext)
    		.setContentTitle(message)
    		.setSmallIcon(R.drawable.icon);
    		
    		if(activity != null) {
    			Intent intent = new Intent(mContext, activity);
    			
    			// The clock cast to int gives a request code that changes from call to call.
    			PendingIntent pIntent = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(), intent, 0);
    			
    			builder.setContentIntent(pIntent);
    		}
    		
    		Notification noti = builder.build();
    		
    		NotificationManager notificationManager = 
    				  (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    		
    		noti.flags |= Notification.FLAG_AUTO_CANCEL;
    		// The fixed id 0 means each notification replaces the previous one; auto-cancel
    		// removes it when tapped.
    		notificationManager.notify(0, noti); 
    		
    	}
    	
    }
  
    

}

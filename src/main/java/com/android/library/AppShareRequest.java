/*
 * Asks the user to share the app once a 1.5-day interval, kept in private preferences, has passed.
 * load saves the first-call time, then on a later call shows a custom two-button dialog and
 * restarts the interval. A "yes" tap builds a share message from the app name and the package name
 * saved by load, and hands it to ShowSharingDialog.
 */
package com.android.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class AppShareRequest {
	
	/**
	 * 1.5 days is 1.5*24*60*60*1000 = 129,600,000 ms, computed in float.
	 */
	private final static float DAYS_UNTIL_PROMPT = 1.5f;
	
	/**
	 * Set by load before the dialog exists, and read later by the yes-button listener.
	 */
	private static String APP_PNAME = "";
	
    public static void load(final Activity activity) {
    	try {
    		APP_PNAME = activity.getPackageName();
        	
        	final SharedPreferences prefs = activity.getSharedPreferences("appShareRequest", Activity.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();

            //1st run, set the current time
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);


            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }


            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {

            	showShareDialog(activity, editor);
            	// The restart is staged after the dialog is shown, and both writes are committed
            	// together by apply below.
            	editor.putLong("date_firstlaunch", System.currentTimeMillis());
            }

            editor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private static void showShareDialog(final Activity activity, SharedPreferences.Editor editor) {
	
    	final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        if(dialog.getWindow() != null) {
        	// A transparent window background lets the inflated layout's own shape show through.
        	dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        
        // Touching outside does not close the dialog, so it closes through its buttons or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        
        final View customDailog = LayoutInflater.from(activity).inflate(R.layout.share_request_dialog, null);
    	
        customDailog.findViewById(R.id.yesViewBt).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ShowSharingDialog.showSharingDialog(activity, "Sharing", "Lets try "+activity.getString(R.string.app_name)+". Its very addictive. Download https://play.google.com/store/apps/details?id="+APP_PNAME);
				dialog.dismiss();
			}
		});
        
        customDailog.findViewById(R.id.noViewBt).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
        
        dialog.setContentView(customDailog);
        
    	dialog.show();
	}

}

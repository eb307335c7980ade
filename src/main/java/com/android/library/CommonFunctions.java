/*
 * Static helpers shared across the library. They build simple dialogs, create ready-made view
 * animations, check connectivity and screen size, and launch share or store intents. The two
 * dialog helpers each keep one static dialog, so a new call closes the one still showing. The
 * preference file name here is also used by the ranking code.
 */
package com.android.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonFunctions {
		
	/**
	 * Preference file name that CheckWorldRaking also uses to store the score and rank.
	 */
	public static final String commonPreferenceData = "library.commonPreferenceData";
	private static Dialog lDialog;
	private static Dialog yesNoDialog;
	public static boolean facebookLogin = false;
	public static String externalForderName = "LordTemple";
	
	 /**
	  * Lookaheads require at least one uppercase letter, one letter that is not uppercase, one
	  * digit and one listed punctuation character, in any order.
	  */
	 public static final Pattern ALPHANUMERIC = 
		Pattern.compile("^(?=.*?\\p{Lu})(?=.*?[\\p{L}&&[^\\p{Lu}]])(?=.*?\\d)" +
		"(?=.*?[`~!@#$%^&*()\\-_=+\\\\\\|\\[{\\]};:'\",<.>/?]).*$");
	
	public static String getResolutions(Activity activity)
	{
		// The fallback covers XLARGE and any size value not matched below, such as undefined.
		String resulotion = "xlarge";
		if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
		       resulotion = "normal";
		} else if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			resulotion = "small";
		} else if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			resulotion = "large";
		}
		return resulotion;
	}
	
	
	 public static boolean isNetworkAvailable(Context context) {
			try {	
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = cm.getActiveNetworkInfo();
			
			if (info != null)
			{
				NetworkInfo.State network = info.getState();
				
				// CONNECTING also counts as available. No active network, or any exception, gives
				// false.
				return (network == NetworkInfo.State.CONNECTED || network == NetworkInfo.State.CONNECTING);
			}
			return false;
			
			} catch (Exception e) {
			return false;
			}
		  }
	 public static Animation showMusicDialog()
	 {
		 // Slides the view in from one full width to its right, back to its own place, over 400
		 // ms, and keeps the end state.
		 Animation trAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
				 Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				 Animation.RELATIVE_TO_SELF, 0.0f);
		 trAnimation.setDuration(400);
       	 trAnimation.setFillAfter(true);
		 return trAnimation;
	 }
	 
	 
	public static Dialog yesNoDialog(Activity activity, String message)
	{
		// Only one yes/no dialog is kept; an open one is closed before it is replaced.
		if(yesNoDialog != null && yesNoDialog.isShowing())
		{
			yesNoDialog.dismiss();
		}
		
		yesNoDialog = new Dialog(activity);
		yesNoDialog.setCanceledOnTouchOutside(false);
		yesNoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		yesNoDialog.setContentView(R.layout.dialog_layout);
		yesNoDialog.findViewById(R.id.dialog_title).setVisibility(View.GONE);
		((TextView)yesNoDialog.findViewById(R.id.dialog_message)).setText(message+"");
		((Button)yesNoDialog.findViewById(R.id.yesViewBt)).setText("Yes");
		((Button)yesNoDialog.findViewById(R.id.noViewBt)).setText("Cancel");
		// Only Cancel is wired here. The caller must attach the Yes action to the returned dialog.
		yesNoDialog.findViewById(R.id.noViewBt).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				yesNoDialog.dismiss();
			}
		});
		yesNoDialog.show();
		return yesNoDialog;
	}
	
	public static Dialog showDialog(Activity activity,String message, int iconID, final CommonFunctionsDialogLister commonFunctionsDialogLister)
		{
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle(R.string.app_name);
			alertDialog.setMessage(message);
			alertDialog.setIcon(iconID);
			// Pressing OK closes the AlertDialog, so onOkClick is followed by onDialogDismiss;
			// other ways of closing call only onDialogDismiss.
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
							
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(commonFunctionsDialogLister != null)
					{
						commonFunctionsDialogLister.onOkClick();
					}
					
				}
			});
			
			
			alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(commonFunctionsDialogLister != null)
					{
						commonFunctionsDialogLister.onDialogDismiss();
					}
				}
			});
			
			alertDialog.show();
			return alertDialog;
		}
	/**
	 * Same layout as yesNoDialog, but the no button is hidden and the yes button reads Close. It
	 * keeps its own single instance in lDialog.
	 */
	public static Dialog showDialog(Activity activity,String message)
	{
		if(lDialog != null && lDialog.isShowing())
		{
			lDialog.dismiss();
		}
		
		lDialog = new Dialog(activity);
		lDialog.setCanceledOnTouchOutside(false);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.dialog_layout);
		lDialog.findViewById(R.id.dialog_title).setVisibility(View.GONE);
		((TextView)lDialog.findViewById(R.id.dialog_message)).setText(message+"");
		((Button)lDialog.findViewById(R.id.yesViewBt)).setText("Close");
		lDialog.findViewById(R.id.noViewBt).setVisibility(View.GONE);
		lDialog.findViewById(R.id.yesViewBt).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				lDialog.dismiss();
			}
		});
		lDialog.show();
		return lDialog;
	}
	
	public static boolean checkAlphaNumericWithSpecilaChar(String s)
	{
		boolean flag = false; 
		// Null or empty input gives false without running the pattern.
		if(s == null || s.equals(""))
		{
			return flag;
		}
		Matcher m = ALPHANUMERIC.matcher(s);
		flag = m.matches();
		System.out.println(flag);
		return flag; 
	}
	
	public static TranslateAnimation translateShowController(float distance)
	{
		// Moves only vertically, by distance pixels from the view's own position, over one second.
		TranslateAnimation trAnimation = new TranslateAnimation(0.0F,0.0F,
				0.0F,distance );
		trAnimation.setDuration(1000);
		trAnimation.setFillAfter(true);
		return trAnimation;
	}

	public static ScaleAnimation zoonInOut()
	{
		// Grows from nothing to twice the size around the view's centre.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 2.0f,
				0.0f, 2.0f,ScaleAnimation.RELATIVE_TO_SELF, .5f,ScaleAnimation.RELATIVE_TO_SELF, .5f);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setFillAfter(true);
		return scaleAnimation;
	}

	public static RotateAnimation rotateIt() {
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setDuration(1000);
		return rotateAnimation;
	}
	
	 
	public static ScaleAnimation scaleIt()
	{
		// fillBefore keeps the starting 1x scale during any start delay, and fillAfter holds the
		// 2x end.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f,
				1.0f, 2.0f,ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setFillBefore(true);
		return scaleAnimation;
	}
	
	public static TranslateAnimation translateIt(int fromX, int toX, int fromY, int toY, int duration)
	{
		TranslateAnimation trAnimation = new TranslateAnimation(fromX,toX,
				fromY,toY);
		trAnimation.setDuration(duration);
		trAnimation.setFillAfter(true);
		return trAnimation;
	}
		 
	public static ScaleAnimation scaleItReverse()
	{
		ScaleAnimation scaleAnimation = new ScaleAnimation(2.0f, 1.0f,
				2.0f, 1.0f,ScaleAnimation.RELATIVE_TO_SELF, .5f,
				ScaleAnimation.RELATIVE_TO_SELF, .5f);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setFillAfter(true);
		return scaleAnimation;
	}
	
	public static RotateAnimation rotateItReverse() {
		RotateAnimation rotateAnimation = new RotateAnimation(360.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setDuration(1000);
		return rotateAnimation;
	}
	
	 public static Animation apply3DRotation(View v) {

	       // Find the center of the view
	       final float centerX = v.getWidth() / 2.0f;
	       final float centerY = v.getHeight() / 2.0f;

	       // Create a new 3D rotation with the supplied parameter
	       final Rotate3dAnimation rotation =
	               new Rotate3dAnimation(-180.0f, 0.0f, centerX, centerY, 0.0f, true);
	       rotation.setDuration(1000);
	       rotation.setFillAfter(true);
	       rotation.setInterpolator(new AccelerateInterpolator());

	       return rotation;      
	   }
	 public static void killProcess()
	 {
		 android.os.Process.killProcess(android.os.Process.myPid());
	 }
	 
	 public static void setAlphaZero(View v)
	 {
		 // Alpha stays at 0 throughout, and fillAfter keeps the view invisible while it still
		 // takes up layout space.
		 AlphaAnimation alpha = new AlphaAnimation(0f, 0f);
		 alpha.setFillAfter(true);
         v.setAnimation(alpha);
	 }
	 
	
	 /**
	  * Lists file names at the root of the assets folder that start with filter, with "cr" used
	  * when filter is null. No match gives an empty array, but an exception gives null.
	  */
	 public static String[] readfilesNames(Context mContext, String filter)
	 {
		try {
			if(filter == null)
			{
		    	filter = "cr";
		    }
		    String []imgArr = mContext.getResources().getAssets().list("");
		    ArrayList<String> data = new ArrayList<String>();
			for (int i = 0; i < imgArr.length; i++) {
				boolean isValidFile = imgArr[i].startsWith(filter);
				if(isValidFile)
				{
					
					data.add(imgArr[i]);
					
					
				} 
			}
			return data.toArray(new String[data.size()]);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	 public static void requestHighBrightness(Activity activity) {
			try {
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				// Full override raises this window only. cancelHighBrightness sets NONE to give
				// control back to the system setting.
				lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
				activity.getWindow().setAttributes(lp);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		
	public static void cancelHighBrightness(Activity activity) {
			try {
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
				activity.getWindow().setAttributes(lp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	
	public static void shareApp(Context context) {
		   
		    String shareBody = "https://play.google.com/store/apps/details?id="+context.getPackageName();
		    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		    sharingIntent.setType("text/plain");
		    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		    // The chooser always lets the user pick the target app.
		    context.startActivity(Intent.createChooser(sharingIntent, "Share with"));
	}
	   
	public static void downloadApp(Context context, String appPackageName)
	{
		try {
		    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (Exception e) {
			// If no app handles the market: scheme, startActivity throws, and the web address of
			// the same listing is opened instead.
			context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}
	 
	 public static void personalAnalytics(final Context mContext){
		 // Any failure during sending is dropped, so analytics never reaches the caller.
		 try {
			 SendUserDataToServer serveData = new SendUserDataToServer();
			 serveData.send(mContext);
		} catch (Exception e) { }
	 }
	 
	 public static void startUninterruptedMode(Activity mActivity)
	 {
		 try {
			View decorView = mActivity.getWindow().getDecorView(); 
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			{
				// Low-profile mode dims the system bars and applies only on API 19 and above.
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
			} 
		} catch (Exception e) { }
	 }
	 
     public static interface  CommonFunctionsDialogLister {
			public void onOkClick();
			public void onDialogDismiss(); 
	 } 
     
     public static int dpToPx(Context mContext, int dp) {
 	    float density = mContext.getResources().getDisplayMetrics().density;
 	    // Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
 	    // px.
 	    return (int)( dp * density + 0.5f);
     }
     
     
     public static int pxToDp(Context mContext, int px) {
    	    float density = mContext.getResources().getDisplayMetrics().density;
    	    // For example, 10 px at density 1.5 gives 6.67 + 0.5 = 7.17, which truncates to 7 dp.
    	    return (int) (px / density + 0.5);
     }

}

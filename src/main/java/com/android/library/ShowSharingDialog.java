/*
 * Opens the system chooser so the user can send message as plain text through any app that accepts
 * it, under the heading title.
 */
package com.android.library;

import android.app.Activity;
import android.content.Intent;

public class ShowSharingDialog {

	public static void showSharingDialog(Activity activity, String title, String message)
	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
		activity.startActivity(Intent.createChooser(sharingIntent, title));
	}

}

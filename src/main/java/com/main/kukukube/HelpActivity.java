/*
 * Shows the help tutorial in the activityLayout container, adding a HelpFragment only when none
 * with its tag exists yet, so a recreated activity reuses the retained fragment instead of
 * stacking a second one.
 */
package com.main.kukukube;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.lorvolor.R;

public class HelpActivity extends Activity {
	
	
	private static final String HELP_FRAGMENT_TAG = "helpFragment";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		
		FragmentManager fragmentManager = getFragmentManager();
		HelpFragment helpFragment = (HelpFragment) fragmentManager.findFragmentByTag(HELP_FRAGMENT_TAG);
		if(helpFragment==null){
			helpFragment = new HelpFragment();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.activityLayout,helpFragment,HELP_FRAGMENT_TAG);
			fragmentTransaction.commit();
		}
	}
	
}

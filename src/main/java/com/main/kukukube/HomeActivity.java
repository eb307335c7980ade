/*
 * Screen for a timed round that shows seconds left and the score fed by the ColorsHolderFragment
 * callbacks, and stores a new best score in the "Score" preferences. It adds the game fragment
 * once by tag, and when a retained one already exists after recreation, it points that fragment's
 * callback at the new activity. The score is level times 3 times the mode, so level 5 in mode 2
 * gives 30.
 */
package com.main.kukukube;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.library.CommonFunctions;
import com.lorvolor.R;

public class HomeActivity extends Activity implements ColorsHolderFragment.ColorsHolderFragmentCallBack {

	private static final String COLOR_HOLDER_FRAGMENT_TAG = "ColorHolderFragment";
	private TextView scoreViewTxt;
	private TextView timeViewTxt;
	private int highestScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);

		// Calling getSharedInstance here ensures AppViewModel.appViewModel exists before ColorData
		// reads that field directly.
		if (AppViewModel.getSharedInstance().isHighBrightnessSet) {
			CommonFunctions.requestHighBrightness(this);
		}

		CommonFunctions.startUninterruptedMode(this);

		// get highest score from shared preferences

		SharedPreferences sharedPreferences = getSharedPreferences("Score", MODE_PRIVATE);
		highestScore = sharedPreferences.getInt("Score", 0);

		timeViewTxt = (TextView) findViewById(R.id.timeViewTxt);
		timeViewTxt.setText("Remaining Time: " + 0);

		scoreViewTxt = (TextView) findViewById(R.id.scoreViewTxt);
		scoreViewTxt.setText("Score: " + 0);
		FragmentManager fragmentManager = getFragmentManager();
		ColorsHolderFragment colorsHolderFragment = (ColorsHolderFragment) fragmentManager.findFragmentByTag(COLOR_HOLDER_FRAGMENT_TAG);
		if (colorsHolderFragment == null) {
			colorsHolderFragment = new ColorsHolderFragment();
			colorsHolderFragment.setColorsHolderFragmentCallBack(this);
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.activityLayout, colorsHolderFragment, COLOR_HOLDER_FRAGMENT_TAG);
			fragmentTransaction.commit();
		} else {
			// A retained fragment still holds the old activity as its callback, so it is rebound
			// to send updates to this activity's views.
			colorsHolderFragment.setColorsHolderFragmentCallBack(this);
		}

		findViewById(R.id.backViewBt).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppViewModel.getSharedInstance().activateAds = true;
				finish();
			}
		});
	}

	@Override
	public void onTick(final int timeLeft) {
		if (!isFinishing()) {
			// Shows one less than the fragment reports, so a tick of 30 displays 29.
			timeViewTxt.setText("Remaining Time: " + (timeLeft - 1));
		}
	}

	@Override
	public void onTimeFinish(int totalScore) {
		// The final score uses the same formula as onSuccessClick, and both dialog callbacks do
		// nothing.
		totalScore = (totalScore * 3) * AppViewModel.getSharedInstance().mode;
		CommonFunctions.showDialog(this, "Time Up!\nYour Score is: " + totalScore, R.drawable.icon_kukukube,
				new CommonFunctions.CommonFunctionsDialogLister() {

					@Override
					public void onOkClick() {
					}

					@Override
					public void onDialogDismiss() {
					}
				});

	}

	@Override
	public void onSuccessClick(int totalScore) {
		if (!isFinishing()) {
			totalScore = (totalScore * 3) * AppViewModel.getSharedInstance().mode;
			scoreViewTxt.setText("Score: " + totalScore);

			// Writes only when beating the best loaded in onCreate; highestScore itself is not
			// updated, so each later higher score in the same round is written again.
			if (totalScore > highestScore) {
				SharedPreferences sharedPreferences = getSharedPreferences("Score", MODE_PRIVATE);
				sharedPreferences.edit().putInt("Score", totalScore).apply();
			}
		}
	}
}

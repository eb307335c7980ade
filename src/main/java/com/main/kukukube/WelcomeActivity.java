/*
 * Start screen for a game. Three buttons store a difficulty of 1, 2 or 3 in the shared
 * AppViewModel before opening HomeActivity, and other buttons open help, share the app or toggle
 * high brightness. Each onResume refreshes the best score from the "Score" preferences, opens help
 * on the first visit only, and, when the shared activateAds flag is set, clears it and tries to
 * show an interstitial. Interstitials are loaded in onCreate and again five seconds after each one
 * is shown, and a static timestamp keeps them at least 15 seconds apart.
 */
package com.main.kukukube;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.android.library.CommonFunctions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorvolor.R;

public class WelcomeActivity extends Activity {

	/**
	 * Static and starting at 0, so the first show needs only a loaded ad; later shows also need 15
	 * s since the last one, across instances.
	 */
	private static long lastRefreshedTime = 0;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CommonFunctions.personalAnalytics(this);
		
		setContentView(R.layout.welcome_screen_activity);
		
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		findViewById(R.id.easyModeViewBt).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode is passed through the shared view model rather than the intent, so it
				// must be set before HomeActivity starts.
				AppViewModel.getSharedInstance().mode = 1;
				startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
			}
		});
		
		findViewById(R.id.mediumModeViewBt).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppViewModel.getSharedInstance().mode = 2;
				startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
			}
		});
		
		findViewById(R.id.hardModeViewBt).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppViewModel.getSharedInstance().mode = 3;
				startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
			}
		});
		
		findViewById(R.id.helpModeViewBt).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WelcomeActivity.this, HelpActivity.class));
			}
		});
		
		findViewById(R.id.shareAppViewBt).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonFunctions.shareApp(WelcomeActivity.this);
			}
		});
		
		findViewById(R.id.brightnessViewBt).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag lives in the shared view model, so the toggle's state carries across
				// screens.
				if (!AppViewModel.getSharedInstance().isHighBrightnessSet) {
					CommonFunctions.requestHighBrightness(WelcomeActivity.this);
					AppViewModel.getSharedInstance().isHighBrightnessSet = true;
				} else {
					CommonFunctions.cancelHighBrightness(WelcomeActivity.this);
					AppViewModel.getSharedInstance().isHighBrightnessSet = false;
				}
			}
		});
		
		loadFullPageAd();
	}
	
	private AdView adView;
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		
		SharedPreferences prefs = getSharedPreferences("Score", MODE_PRIVATE);
		// Defaults to 0 when no score has been saved.
		int score = prefs.getInt("Score", 0);
		TextView highestScoreViewTxt = (TextView) findViewById(R.id.highestScoreViewTxt);
		highestScoreViewTxt.setText(getString(R.string.highest_score) + " " + score);
		
		boolean isHelpShown = prefs.getBoolean("isHelpShown", false);
		if (!isHelpShown) {
			// The flag is saved before help opens, so help opens by itself only on the first
			// resume ever.
			prefs.edit().putBoolean("isHelpShown", true).apply();
			startActivity(new Intent(WelcomeActivity.this, HelpActivity.class));
		}
		
		if (AppViewModel.getSharedInstance().activateAds) {
			// The flag is cleared before the attempt, so a request made while no ad is loaded or
			// within 15 s is dropped, not retried.
			AppViewModel.getSharedInstance().activateAds = false;
			showFullPageAd();
		}
	}
	
	private void loadFullPageAd() {
		if (!isFinishing()) {
			if (mInterstitialAd == null) {
				mInterstitialAd = new InterstitialAd(this);
				mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ads_id));
			}
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}
			});
		}
	}
	
	private void showFullPageAd() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			if (System.currentTimeMillis() - lastRefreshedTime > 15 * 1000) {
				lastRefreshedTime = System.currentTimeMillis();
				mInterstitialAd.show();
				// Load the next interstitial a few seconds after showing this one
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// The wait runs on a background thread so it does not block the UI
							// thread; an interrupt only logs and then goes on to load.
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						if (!isFinishing()) {
							// The load is posted back to the UI thread, and the isFinishing check
							// skips it when the activity is closing.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									loadFullPageAd();
								}
							});
						}
					}
				}).start();
			}
		}
	}

	/**
	 * The banner is paused here, resumed in onResume and destroyed in onDestroy.
	 */
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
}

/*
 * Main screen that plays repeating vibration patterns picked with five buttons, alongside a
 * slide-out app menu, banner and interstitial ads, and an animated background. onCreate builds all
 * of it: it creates a DrawerHelper over the drawer, registers itself as that helper's callback,
 * and wires the four pattern buttons to vibrate with modes 0 to 3 and the stop button to -1. Each
 * pattern start first goes through showFullPageAd, which shows a preloaded interstitial at most
 * every 15 seconds and then requests the next one. The back key removes an open web page fragment
 * first, then closes the drawer, then asks before finishing, and onPause stops any vibration.
 */
package com.galrania;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.library.AppShareRequest;
import com.android.library.CommonFunctions;
import com.android.library.ShowSharingDialog;
import com.android.library.WebViewFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.main.kukukube.WelcomeActivity;

import jellybackground.JellySurfaceView;

public class ModeListActivity extends AppCompatActivity implements DrawerHelper.DrawerHelperCallback, WebViewFragment.WebViewFragmentListener {

	/**
	 * Tag under which web page fragments are placed in webLayout; removeWebFragment finds them by
	 * this tag.
	 */
	private final String WEB_FRAGMENT_ID = "web_fragment";
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout drawerLayout;
	public final static String HIDE_MENU = "hide_menu";

	/**
	 * Syncs the toggle's indicator with the drawer's state once creation and any state restore are
	 * complete.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (mDrawerToggle != null) {
			mDrawerToggle.syncState();
		}
	}

	/**
	 * An open drawer is closed first; only a closed drawer lets back fall through to the default
	 * behaviour.
	 */
	@Override
	public void onBackPressed() {
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The menu button is how the drawer gets opened, because onCreate locks out swipe gestures.
	 */
	private void onMenuViewClick() {
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);

		} else {
			drawerLayout.openDrawer(GravityCompat.START);
		}
		mDrawerToggle.syncState();
	}

	/**
	 * Starts at 0, so the first interaction always passes the 15 s check below.
	 */
	private long lastUserInteraction;

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();

		// Re-dim the system bars at most every 15 seconds
		if (System.currentTimeMillis() - lastUserInteraction > 15 * 1000) {
			lastUserInteraction = System.currentTimeMillis();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// The comparison is exact, so any other combination of flags is reset to low
				// profile alone.
				if (decorView.getSystemUiVisibility() != View.SYSTEM_UI_FLAG_LOW_PROFILE) {
					decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
				}
			}
		}
	}

	/**
	 * Set in onCreate; onUserInteraction relies on it being non-null.
	 */
	private View decorView;
	private void startEyeTest() {
		Intent intent = new Intent(this, WelcomeActivity.class);
		startActivity(intent);
	}

	/**
	 * id is the string resource ID of the tapped drawer row as passed by DrawerHelper, so the
	 * branches compare it against those title resources.
	 */
	@Override
	public void onDrawerClickAction(int id) {

		if (id == 0) {

		} else if (id == R.string.eye_test) {
			startEyeTest();

		} else if (id == 2) {
			WebViewFragment webViewFragment = new WebViewFragment();
			webViewFragment.setTitle(R.string.tutorial);
			webViewFragment.setURL("http://www.puzzleapps.example/tutorial.html");
			webViewFragment.mWebViewFragmentListener = this;
			getFragmentManager().beginTransaction().replace(R.id.webLayout, webViewFragment, WEB_FRAGMENT_ID).commit();

		} else if (id == 3) {
			WebViewFragment webViewFragment = new WebViewFragment();
			webViewFragment.setTitle(R.string.tips_tricks);
			webViewFragment.setURL("http://www.puzzleapps.example/tips_tricks.html");
			webViewFragment.mWebViewFragmentListener = this;
			getFragmentManager().beginTransaction().replace(R.id.webLayout, webViewFragment, WEB_FRAGMENT_ID).commit();

		} else if (id == R.string.follow_us) {
			String url = "https://www.facebook.com/puzzleapps";
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(browserIntent);

		} else if (id == R.string.app_2048) {
			// Passes the target app's package name to the shared download helper.
			CommonFunctions.downloadApp(this, "com.play2048");

		} else if (id == R.string.share) {
			// The message ends with a store link built from this app's own package name.
			ShowSharingDialog.showSharingDialog(this, "Sharing", "Lets try " + getString(R.string.app_name) + ". Its very addictive. Download https://play.google.com/store/apps/details?id=" + this.getPackageName());
		}

	}

	/**
	 * Returns true only when a web page fragment was present and removed, which lets the back key
	 * handler stop at that step.
	 */
	private boolean removeWebFragment() {
		Fragment fragment = getFragmentManager().findFragmentByTag(WEB_FRAGMENT_ID);

		if (fragment != null) {
			getFragmentManager().beginTransaction().remove(fragment).commit();
			return true;
		}
		return false;
	}

	@Override
	public void onBackClick() {
		removeWebFragment();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Each back press does exactly one step: remove the web page, else close the drawer,
			// else show the exit confirmation.
			if (!removeWebFragment()) {
				if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
					drawerLayout.closeDrawer(GravityCompat.START);

				} else {
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								ModeListActivity.this.finish();
								break;
							case DialogInterface.BUTTON_NEGATIVE:

								break;
							}
						}
					};

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("Do you want to exit the game?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
				}
			}
			// Returning true marks the back key as handled in every case, so super.onKeyDown never
			// sees it and the activity finishes only through the dialog's Yes button.
			returnValue = true;
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnValue;
	}

	private Vibrator vibrator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.list);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Locked closed: swipes cannot open the drawer, but openDrawer from the menu button still
		// can.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		DrawerHelper drawerHelper = new DrawerHelper(this, drawerLayout);
		drawerHelper.initializeAppMenu();
		drawerHelper.setDrawerHelperCallback(this);

		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.controls, R.string.close) {
			@Override
			public void onDrawerOpened(View drawerView) {

			}
		};

		if (drawerLayout != null) {
			drawerLayout.setDrawerListener(mDrawerToggle);
		}

		View menuViewImg = findViewById(R.id.menuViewImg);

		// A true HIDE_MENU extra hides the menu button; INVISIBLE keeps its space in the layout.
		if (getIntent() != null && getIntent().getExtras() != null) {
			boolean isMenuHidden = getIntent().getExtras().getBoolean(HIDE_MENU, false);
			if (isMenuHidden) {
				menuViewImg.setVisibility(View.INVISIBLE);
			}
		}

		menuViewImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onMenuViewClick();
			}
		});

		drawerLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					if (drawerLayout.isDrawerOpen(Gravity.START)) {

						drawerLayout.closeDrawer(Gravity.START);

					}
				}
				// Returns false so the key event is not consumed here.
				return false;
			}
		});

		decorView = getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Low-profile mode dims the system bars; onUserInteraction reapplies it after it has
			// been cleared.
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}

		findViewById(R.id.eyeTestImgView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startEyeTest();
			}
		});

		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		CommonFunctions.personalAnalytics(this);
		AppShareRequest.load(this);

		final TextView splashViewTxt = (TextView) findViewById(R.id.splashViewTxt);
		splashViewTxt.setShadowLayer(15.0F, 0.0F, 0.0F, Color.BLACK);

		// The pattern buttons map to vibrate modes 0 to 3 and the stop button maps to -1.
		View slowViewBt = findViewById(R.id.slowViewBt);
		slowViewBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate(0);
			}
		});

		View gentleViewBt = findViewById(R.id.gentleViewBt);
		gentleViewBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate(1);
			}
		});

		View mixViewBt = findViewById(R.id.mixViewBt);
		mixViewBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate(2);
			}
		});

		View hardViewBt = findViewById(R.id.hardViewBt);
		hardViewBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate(3);
			}
		});

		View stopViewBt = findViewById(R.id.stopViewBt);
		stopViewBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrate(-1);
			}
		});

		JellySurfaceView mWallpaperSurfaceView = new JellySurfaceView(this);
		mWallpaperSurfaceView.prepareView();
		FrameLayout layout = (FrameLayout) findViewById(R.id.top);
		layout.addView(mWallpaperSurfaceView);
		// The background view is added last, so contentLayout is brought to the front to stay
		// above it.
		findViewById(R.id.contentLayout).bringToFront();

		// Preloads the first interstitial so that showFullPageAd has one ready later.
		loadFullPageAd();
	}

	/**
	 * Modes 0 to 3 start a pattern that repeats until it is cancelled, because vibrate(pattern, 0)
	 * loops back to index 0; any other value, including -1, stops the vibration and the shake
	 * animation.
	 */
	private void vibrate(int mode) {
		// Only starting a pattern can trigger an ad; stopping with -1 never does.
		if (mode != -1) {
			showFullPageAd();
		}

		if (mode == 0) {
			// Pattern values are in milliseconds: a 0 ms initial delay, then alternating on and
			// off times, here 100 on and 600 off, a 700 ms cycle.
			long[] pattern = { 0, 100, 600 };
			vibrator.vibrate(pattern, 0);
			Animation myRotation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
			findViewById(R.id.vibratorViewImg).startAnimation(myRotation);

		} else if (mode == 1) {
			long[] pattern = { 0, 300, 500 };
			vibrator.vibrate(pattern, 0);
			Animation myRotation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
			findViewById(R.id.vibratorViewImg).startAnimation(myRotation);

		} else if (mode == 2) {
			long dot = 200;
			long dash = 500;
			long short_gap = 200;
			long medium_gap = 500;
			long long_gap = 1000;

			// Three dots, three dashes and three dots with gaps between them; one cycle lasts 5900
			// ms (six 200 ms dots, three 500 ms dashes, six 200 ms short gaps, two 500 ms medium
			// gaps and one 1000 ms long gap).
			long[] pattern = { 0, dot, short_gap, dot, short_gap, dot, medium_gap, dash, short_gap, dash, short_gap, dash, medium_gap, dot, short_gap, dot, short_gap, dot, long_gap };
			vibrator.vibrate(pattern, 0);
			Animation myRotation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
			findViewById(R.id.vibratorViewImg).startAnimation(myRotation);

		} else if (mode == 3) {
			long[] pattern = { 0, 700, 500 };
			vibrator.vibrate(pattern, 0);
			Animation myRotation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
			findViewById(R.id.vibratorViewImg).startAnimation(myRotation);

		} else {
			// A 10 ms buzz followed by cancel ends whichever pattern was repeating.
			vibrator.vibrate(10);
			vibrator.cancel();
			findViewById(R.id.vibratorViewImg).clearAnimation();
		}
	}

	private InterstitialAd mInterstitialAd;

	private void loadFullPageAd() {
		if (!isFinishing()) {
			// Created once and reused; later calls only request a new ad.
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

	/**
	 * Static, so the 15 s spacing holds across instances of this activity in the process; 0 means
	 * no pattern has been started yet.
	 */
	private static long lastTimeAdShown = 0;

	private void showFullPageAd() {
		// The first call only starts the clock and shows nothing. For example, with pattern starts
		// at 0 s, 10 s and 20 s: 0 s records the time, 10 s is too soon, and 20 s shows the ad if
		// one has loaded.
		if (lastTimeAdShown == 0) {
			lastTimeAdShown = System.currentTimeMillis();

		} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

			if (System.currentTimeMillis() - lastTimeAdShown > 15 * 1000) {
				lastTimeAdShown = System.currentTimeMillis();
				mInterstitialAd.show();
				// Requests the next ad right after showing, so one can be ready for the next 15 s
				// window.
				loadFullPageAd();
			}
		}
	}

	private AdView adView;

	/**
	 * vibrate(-1) ends the repeating vibration when the screen is left; the banner is paused
	 * before super.onPause.
	 */
	public void onPause() {
		vibrate(-1);
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}

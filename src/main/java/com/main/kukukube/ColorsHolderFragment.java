/*
 * Runs one timed round of the odd-cell game: a grid of cells in one color with a single cell in
 * its shaded variant, redrawn with the next color pair, and sometimes a larger grid, each time
 * that cell is touched. A 31-second countdown, started when the fragment is instantiated, reports
 * seconds left through the callback. When it finishes, it reports the final level and starts a
 * hand hint over the last shaded cell. The level counter serves both as the score sent to the host
 * and as the ColorData position. The host must set the callback, and the instance is retained
 * across configuration changes so the round carries on.
 */
package com.main.kukukube;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.lorvolor.R;

public class ColorsHolderFragment extends Fragment {

	/**
	 * Host events: the level after each correct touch and once at view creation, whole seconds
	 * left on each tick, and the final level at time-up.
	 */
	public interface ColorsHolderFragmentCallBack {

		public void onSuccessClick(int score);

		public void onTick(int timeLeft);

		public void onTimeFinish(int score);

	}

	/**
	 * Set at time-up, after which touches on the shaded cell are ignored.
	 */
	private boolean isEndDialogShown;
	private FrameLayout frameLayout;
	private int lastShadedAlphaValue = 200;
	/**
	 * Cells per side; starts at 2 and never shrinks.
	 */
	private int gridSize;
	private ColorsHolderFragmentCallBack colorsHolderFragmentCallBack;
	/**
	 * Correct touches so far this round, used as the score and as the ColorData position.
	 */
	private int gameLevel;
	/**
	 * Latest shaded cell, which is the target of the end-of-round hint.
	 */
	private View mShadeView;
	private CountDownTimer countDownTimer;

	{
		// Started in the instance initializer, so the clock runs from construction, before any
		// view exists; the division below truncates, so 30999 ms left reports 30.
		countDownTimer = new CountDownTimer(31000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				if (colorsHolderFragmentCallBack != null) {
					colorsHolderFragmentCallBack.onTick((int) (millisUntilFinished / 1000));
				}
			}

			@Override
			public void onFinish() {
				// isAdded keeps the end state from being shown once the fragment has left its
				// activity.
				if (colorsHolderFragmentCallBack != null && isAdded()) {
					showEndDialog();
				}
			}
		};
		countDownTimer.start();
		gridSize = 2;
	}

	private void showEndDialog() {
		isEndDialogShown = true;
		if (colorsHolderFragmentCallBack != null) {
			colorsHolderFragmentCallBack.onTimeFinish(gameLevel);
		}
		if (mShadeView != null && mShadeView.isShown()) {
			showAnimation(mShadeView);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameLayout = new FrameLayout(getActivity());
		frameLayout.setBackgroundColor(Color.WHITE);

		// Cell sizes need the laid-out board, so drawing waits for the first pre-draw pass; the
		// listener removes itself and returns false to skip that frame, so the new cells draw on
		// the next one.
		frameLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				frameLayout.getViewTreeObserver().removeOnPreDrawListener(this);
				drawColor();
				return false;
			}
		});
		// Reports the current level at once, so an activity that reattaches to the retained
		// fragment shows the right score; this is 0 at the start.
		if (colorsHolderFragmentCallBack != null) {
			colorsHolderFragmentCallBack.onSuccessClick(gameLevel);
		}
		if (isEndDialogShown) {

		}
		setRetainInstance(true);
		return frameLayout;
	}

	// The retained fragment is destroyed only when its activity finishes, which ends the round.
	@Override
	public void onDestroy() {
		// Stops the countdown so it cannot call back after the fragment is gone.
		countDownTimer.cancel();
		super.onDestroy();
	}

	private void drawColor() {
		if (frameLayout != null) {
			// Each redraw replaces the whole grid, including any hint image left on the board.
			frameLayout.removeAllViews();

			// To balance padding on ends of the frameLayout
			final int padding = (frameLayout.getHeight() * 5) / 100;

			final int height = frameLayout.getHeight();
			final int width = frameLayout.getWidth();

			// to generate Random Shaded Cell location
			final int randomRowX = (int) (Math.random() * gridSize);
			final int randomColomnY = (int) (Math.random() * gridSize);

			for (int x = 0; x < gridSize; x++) {
				for (int y = 0; y < gridSize; y++) {
					final View view = new View(getActivity());
					// Example: a 1000 by 1000 board at gridSize 2 gives padding 50 and colWidth
					// ((1000-50)-25)/2 = 462, and cell x=1 gets left margin 462 + 2*50/2 + 1 =
					// 513.
					int colWidth = ((width - padding) - padding / (gridSize)) / gridSize;
					int colHeight = ((height - padding) - padding / (gridSize)) / gridSize;
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(colWidth, colHeight);
					layoutParams
							.setMargins((colWidth) * x + ((x + 1) * padding) / (gridSize) + 1, (colHeight) * y + ((y + 1) * padding) / (gridSize) + 1,
									0, 0);

					view.setLayoutParams(layoutParams);
					// to check current cell on random shaded cell or not
					if (randomRowX == x && randomColomnY == y) {
						// The pair comes from gameLevel, so each level moves to the next pair in
						// the list, or back from its end in mode 3.
						view.setBackgroundColor(ColorData.getColorData().getColorValue(gameLevel).shadedColor);
						mShadeView = view;

						// current view clicked
						view.setOnTouchListener(new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v, MotionEvent event) {
								// Only the first press counts: the listener clears itself before
								// the redraw, and presses after time-up do nothing.
								if (event.getAction() == MotionEvent.ACTION_DOWN && !isEndDialogShown) {

									view.setOnTouchListener(null);
									// to show next color combination
									int randomNumber = (int) (Math.random() * (gridSize + 1));
									if (randomNumber == 0) {
										// to increase grid size
										gridSize = gridSize + 1;
									}
									gameLevel += 1;
									if (colorsHolderFragmentCallBack != null) {
										colorsHolderFragmentCallBack.onSuccessClick(gameLevel);
									}
									drawColor();

								}
								return false;
							}
						});
					} else {
						view.setBackgroundColor(ColorData.getColorData().getColorValue(gameLevel).color);
					}
					frameLayout.addView(view);
				}
			}
		}
	}

	public void setColorsHolderFragmentCallBack(ColorsHolderFragmentCallBack colorsHolderFragmentCallBack) {
		this.colorsHolderFragmentCallBack = colorsHolderFragmentCallBack;
	}

	/**
	 * After one second, if the activity is still live, slides a hand image in from the right onto
	 * the centre of the given cell, then plays a press that shrinks it to 70% and back once,
	 * pivoting on the first nonzero pixel sampled from the cell's drawing cache.
	 */
	private void showAnimation(final View view) {
		view.postDelayed(new Runnable() {

			@Override
			public void run() {
				final Activity activity = getActivity();
				if (activity != null && !activity.isFinishing()) {
					final View helpImageView = new View(activity);
					helpImageView.setBackgroundResource(R.drawable.hand_image);

					final int height = frameLayout.getHeight();
					final int width = frameLayout.getWidth();

					/*
					 * calculate the size of help image
					 */
					int imageSize = 0;
					if (height < width) {
						// The hand's side is a third of the shorter board side, e.g. a 1000 by
						// 1600 board gives 333.
						imageSize = height / 3;
					} else {
						imageSize = width / 3;
					}

					final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageSize, imageSize);
					/*
					 * Slide in help image
					 */
					ValueAnimator valueAnimator = ValueAnimator.ofInt(width, 0);
					valueAnimator.setDuration(500);

					// The cache is built now so the press step can read the cell's pixels.
					view.buildDrawingCache();

					valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

						@Override
						public void onAnimationUpdate(ValueAnimator animation) {

							layoutParams.setMargins((int) (((int) animation.getAnimatedValue()) + view.getX() + view.getWidth() / 2),
									(int) (view.getHeight() / (2) + view.getY()), 0, 0);
							helpImageView.setLayoutParams(layoutParams);
						}
					});
					valueAnimator.addListener(new AnimatorListenerAdapter() {

						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							/*
							 * Finger press animation
							 */
							final Bitmap bitmap = view.getDrawingCache();
							if (bitmap != null) {
								final int bitmapWidth = bitmap.getWidth();
								final int bitmapHeight = bitmap.getHeight();

								int pixelX = -1;
								int pixelY = -1;

								// Samples every third pixel along rows; if none is nonzero, pixelX
								// and pixelY stay -1 and the pivot fractions come out negative.
								outerLoop: for (int y = 0; y < bitmapHeight; y += 3) {
									for (int x = 0; x < bitmapWidth; x += 3) {
										int pixel = bitmap.getPixel(x, y);
										if (pixel != 0) {
											pixelX = x;
											pixelY = y;
											break outerLoop;
										}
									}
								}

								ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.7f, 1, 0.7f, Animation.RELATIVE_TO_SELF, (float) pixelX
										/ bitmapWidth, Animation.RELATIVE_TO_SELF, (float) pixelY / bitmapHeight);
								scaleAnimation.setDuration(300);
								scaleAnimation.setRepeatMode(Animation.REVERSE);
								scaleAnimation.setRepeatCount(1);
								// fillAfter keeps the last frame, which after one REVERSE repeat
								// is back at full scale.
								scaleAnimation.setFillAfter(true);

								helpImageView.startAnimation(scaleAnimation);
							}

						}
					});
					valueAnimator.start();
					helpImageView.setLayoutParams(layoutParams);
					frameLayout.addView(helpImageView);
					helpImageView.bringToFront();
				}
			}
		}, 1000);

	}

}

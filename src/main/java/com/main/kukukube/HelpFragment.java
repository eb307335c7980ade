/*
 * Plays a guided tutorial of the odd-cell game with no timer or score. Each grid uses one random
 * RGB color, and the odd cell is drawn in that color at a lower alpha. About a second after
 * drawing, that cell starts to blink while a hand image slides in, presses and slides out.
 * Touching it grows the grid by one and picks a new color, and touching it on the 5 by 5 grid
 * shows a dialog whose OK button finishes the activity. Drawing waits for layout through a
 * one-shot pre-draw listener, and the instance is retained across configuration changes.
 */
package com.main.kukukube;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.lorvolor.R;

public class HelpFragment extends Fragment {

	private FrameLayout frameLayout;
	/**
	 * Alpha for the odd cell, read and then raised by one on each grid drawn, so one pass through
	 * sizes 2 to 5 uses 200, 201, 202 and 203.
	 */
	private int lastShadedAlphaValue = 200;
	/**
	 * Base color of the current grid, chosen at construction and again after each correct touch.
	 */
	private int red;
	private int green;
	private int blue;
	/**
	 * Cells per side; the tutorial runs from 2 up to 5.
	 */
	private int gridSize;
	{
		red = (int) (Math.random() * 256);
		green = (int) (Math.random() * 256);
		blue = (int) (Math.random() * 256);
		gridSize = 2;
	}

	public HelpFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameLayout = new FrameLayout(getActivity());
		frameLayout.setBackgroundColor(Color.GRAY);

		// Deferred until the first pre-draw so getWidth and getHeight hold real sizes; returning
		// false skips that frame so the new cells appear on the next one.
		frameLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				frameLayout.getViewTreeObserver().removeOnPreDrawListener(this);
				drawColor();
				return false;
			}
		});

		setRetainInstance(true);
		return frameLayout;
	}

	private void drawColor() {
		if (frameLayout != null) {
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
					final Activity activity = getActivity();
					// Building stops partway when the activity is gone, since the views and the
					// dialog need a live context; the touch listener below also captures this
					// activity.
					if (activity == null || activity.isFinishing()) {
						return;
					}
					final View view = new View(activity);
					// Example: a 1080 by 1920 board at gridSize 3 gives padding 96, colWidth
					// ((1080-96)-32)/3 = 317 and colHeight ((1920-96)-32)/3 = 597.
					int colWidth = ((width - padding) - padding / (gridSize)) / gridSize;
					int colHeight = ((height - padding) - padding / (gridSize)) / gridSize;
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(colWidth, colHeight);
					layoutParams
							.setMargins((colWidth) * x + ((x + 1) * padding) / (gridSize) + 1, (colHeight) * y + ((y + 1) * padding) / (gridSize) + 1,
									0, 0);

					view.setLayoutParams(layoutParams);

					// to check current cell on random shaded cell or not
					if (randomRowX == x && randomColomnY == y) {
						// Same RGB as the other cells, so the odd cell differs only by letting
						// some of the gray board show through; the post-increment uses the old
						// alpha value.
						view.setBackgroundColor(Color.argb((lastShadedAlphaValue++), red, green, blue));
						// The blink and hand hint start on this cell one second later.
						showAnimation(view);
						// current view clicked
						view.setOnTouchListener(new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v, MotionEvent event) {
								// Only the first press counts, because the listener removes
								// itself, so one cell cannot advance the tutorial twice.
								if (event.getAction() == MotionEvent.ACTION_DOWN) {

									view.setOnTouchListener(null);
									// At size 5 the tutorial ends instead of growing to 6.
									if (gridSize == 5) {

										AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
										alertDialog.setTitle(R.string.app_name);
										alertDialog.setMessage("Perfect!\nYou are ready to take color challenge.");
										alertDialog.setIcon(R.drawable.icon_kukukube);
										alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												activity.finish();
											}
										});
										alertDialog.show();

									} else {
										// Stops the blink on the cell about to be discarded, then
										// redraws with a new color and one more cell per side.
										view.clearAnimation();
										red = (int) (Math.random() * 256);
										green = (int) (Math.random() * 256);
										blue = (int) (Math.random() * 256);
										gridSize = gridSize + 1;
										drawColor();
									}

								}
								return false;
							}
						});
					} else {
						view.setBackgroundColor(Color.rgb(red, green, blue));
					}
					frameLayout.addView(view);
				}
			}
		}

	}

	/**
	 * Posted one second after the cell is drawn, it sets an endless blink between full and 30%
	 * opacity in 300 ms steps. It then runs the hand hint: a slide in from the right, a press and
	 * release pivoting on the cell's first sampled nonzero pixel, and a slide back out to the
	 * right.
	 */
	private void showAnimation(final View view) {
		view.postDelayed(new Runnable() {

			@Override
			public void run() {
				/*
				 * Blink a current view
				 */
				AlphaAnimation alphaAnimation = new AlphaAnimation(1f, .3f);
				alphaAnimation.setRepeatCount(Animation.INFINITE);
				alphaAnimation.setRepeatMode(Animation.REVERSE);
				alphaAnimation.setDuration(300);
				view.setAnimation(alphaAnimation);

				final Activity activity = getActivity();
				// A cell that a redraw has already replaced gets no hand.
				if (activity != null && !activity.isFinishing() && view.getParent() == frameLayout) {
					final View helpImageView = new View(activity);
					helpImageView.setBackgroundResource(R.drawable.hand_image);

					final int height = frameLayout.getHeight();
					final int width = frameLayout.getWidth();

					/*
					 * calculate the size of help image
					 */
					int imageSize = 0;
					if (height < width) {
						// The hand's side is a third of the shorter side, e.g. a 1080 wide by 1920
						// high board gives 360.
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

					// The drawing cache is built here so the press step can sample the cell's
					// pixels.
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

								// Samples every third pixel along rows; if none is nonzero, the
								// pivot is -1 over the bitmap size.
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
								// One reversed repeat shrinks the hand to 70% and back, 600 ms in
								// all.
								scaleAnimation.setFillAfter(true);

								scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

									@Override
									public void onAnimationStart(Animation animation) {

									}

									@Override
									public void onAnimationRepeat(Animation animation) {

									}

									@Override
									public void onAnimationEnd(Animation animation) {
										/*
										 * Slide out help image
										 */
										ValueAnimator valueAnimator = ValueAnimator.ofInt(0, width);
										valueAnimator.setDuration(500);

										valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

											@Override
											public void onAnimationUpdate(ValueAnimator animation) {

												layoutParams.setMargins((int) (((int) animation.getAnimatedValue()) + view.getX() + view.getWidth()
														/ 2), (int) (view.getHeight() / (2) + view.getY()), 0, 0);
												helpImageView.setLayoutParams(layoutParams);
											}
										});
										valueAnimator.addListener(new AnimatorListenerAdapter() {

											@Override
											public void onAnimationEnd(Animator animation) {
												super.onAnimationEnd(animation);
											}
										});

										valueAnimator.start();

									}
								});

								helpImageView.startAnimation(scaleAnimation);
							}

						}
					});
					valueAnimator.start();
					// Params are set before the view is added so the hand has its size from its
					// first frame, and bringToFront keeps it above the cells.
					helpImageView.setLayoutParams(layoutParams);
					frameLayout.addView(helpImageView);
					helpImageView.bringToFront();
				}
			}
		}, 1000);

	}
}

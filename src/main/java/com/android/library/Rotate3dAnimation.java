package com.android.library;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about the Y axis through (centerX, centerY) from fromDegrees to toDegrees, pushed
 * back along Z by depthZ: growing over the run when reverse is true, shrinking otherwise. The view
 * is seen in perspective from CAMERA_DISTANCE in front of it.
 */
public class Rotate3dAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	private final boolean reverse;
	/** Eight inches at 72 dpi, the distance android.graphics.Camera looks from. */
	private static final float CAMERA_DISTANCE = 576.0f;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse)
	{
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		double radians = Math.toRadians(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
		float depth = depthZ * (reverse ? interpolatedTime : 1.0f - interpolatedTime);

		// A point (x, y) turns to x * cos and moves along Z by depth - x * sin; the last row divides
		// by its distance from the eye over CAMERA_DISTANCE.
		Matrix matrix = t.getMatrix();
		matrix.setValues(new float[] { (float) Math.cos(radians), 0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
				(float) -Math.sin(radians) / CAMERA_DISTANCE, 0.0f, 1.0f + depth / CAMERA_DISTANCE });

		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}

}

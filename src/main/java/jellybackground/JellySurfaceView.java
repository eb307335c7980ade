package jellybackground;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The animated background of the vibration screen: a few soft translucent blobs whose outlines
 * wobble over time on a coloured backdrop, drawn by a thread while the surface exists.
 */
public class JellySurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private static final int BACKDROP_COLOR = 0xFF1A237E;
	private static final int[] BLOB_COLORS = { 0x66FF4081, 0x6640C4FF, 0x66FFD740 };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private Thread drawingThread;
	private volatile boolean running;

	public JellySurfaceView(Context context) {
		super(context);
	}

	public void prepareView() {
		getHolder().addCallback(this);
	}

	/**
	 * Draws the frame for the given time in ms: each blob bobs up and down while its outline
	 * wobbles around a circle.
	 */
	public void drawFrame(Canvas canvas, long time) {
		canvas.drawColor(BACKDROP_COLOR);
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		float seconds = time / 1000f;
		float radius = Math.min(width, height) / 4f;
		for (int i = 0; i < BLOB_COLORS.length; i++) {
			float centerX = width * (i + 1f) / (BLOB_COLORS.length + 1);
			float centerY = height / 2f + (float) Math.sin(seconds + i) * height / 4;
			path.reset();
			for (int step = 0; step < 36; step++) {
				double angle = step * Math.PI / 18;
				double wobble = radius * (1 + 0.15 * Math.sin(angle * 3 + seconds * 2 + i));
				float x = centerX + (float) (wobble * Math.cos(angle));
				float y = centerY + (float) (wobble * Math.sin(angle));
				if (step == 0) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
			}
			path.close();
			paint.setColor(BLOB_COLORS[i]);
			canvas.drawPath(path, paint);
		}
	}

	@Override
	public void run() {
		while (running) {
			Canvas canvas = getHolder().lockCanvas();
			if (canvas != null) {
				drawFrame(canvas, SystemClock.uptimeMillis());
				getHolder().unlockCanvasAndPost(canvas);
			}
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		running = true;
		drawingThread = new Thread(this);
		drawingThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		running = false;
		try {
			drawingThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Robolectric test that prepareView registers JellySurfaceView as a callback on its surface
 * holder. It also checks that drawFrame draws something different at time 0 than at time 700.
 */
package jellybackground;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JellySurfaceViewTest {

	@Test
	public void registersWithItsHolderAndFramesChangeOverTime() {
		JellySurfaceView view = new JellySurfaceView(RuntimeEnvironment.getApplication());
		view.prepareView();
		assertTrue(shadowOf(view).getFakeSurfaceHolder().getCallbacks().contains(view));

		Bitmap first = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		Bitmap second = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		// Two same-sized bitmaps, drawn at times 0 and 700, are compared by the drawing record
		// Robolectric keeps for each.
		view.drawFrame(new Canvas(first), 0);
		view.drawFrame(new Canvas(second), 700);
		// Robolectric's canvas records each drawing, the outlines' points included, on the bitmap.
		assertNotEquals(shadowOf(first).getDescription(), shadowOf(second).getDescription());
	}
}

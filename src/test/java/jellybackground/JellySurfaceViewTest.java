package jellybackground;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JellySurfaceViewTest {

	@Test
	public void framesWobbleOverTimeOnceTheHolderCallsBack() {
		JellySurfaceView view = new JellySurfaceView(RuntimeEnvironment.getApplication());
		view.prepareView();
		assertTrue(shadowOf(view).getFakeSurfaceHolder().getCallbacks().contains(view));

		Bitmap first = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		Bitmap second = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		view.drawFrame(new Canvas(first), 0);
		view.drawFrame(new Canvas(second), 700);
		assertFalse(first.sameAs(second));
		assertTrue(first.getPixel(0, 0) != 0);
	}
}

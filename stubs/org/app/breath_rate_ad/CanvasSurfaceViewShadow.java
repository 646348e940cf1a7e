// Stand-in for a device's screen surface: Robolectric's SurfaceView holder gives no canvas, so
// this shadow, named in robolectric.properties, hands out a Canvas over a Bitmap.
package org.app.breath_rate_ad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class CanvasSurfaceViewShadow extends ShadowSurfaceView {
	private final SurfaceHolder holder = new FakeSurfaceHolder() {
		private Bitmap surface;

		@Override
		public Canvas lockCanvas(Rect dirty) {
			// The bitmap is sized once, from the first dirty rectangle, and then reused; a device
			// surface has its own size.
			if (surface == null) {
				surface = Bitmap.createBitmap(dirty.right, dirty.bottom, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(surface);
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}
}

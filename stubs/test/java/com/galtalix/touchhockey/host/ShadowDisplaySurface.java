package com.galtalix.touchhockey.host;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host stand-in for the device's display: a 600x1024 surface backed by one Bitmap, turned to
 * 1024x600 when the display is landscape, created and sized once the view is attached, as a
 * device does.
 */
@Implements(SurfaceView.class)
public class ShadowDisplaySurface extends ShadowSurfaceView {

	public static final int WIDTH = 600;
	public static final int HEIGHT = 1024;

	@RealObject
	private SurfaceView view;
	private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder(null);

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	@Override
	protected void onAttachedToWindow() {
		DisplayMetrics display = view.getResources().getDisplayMetrics();
		boolean landscape = display.widthPixels > display.heightPixels;
		// The surface is always 600x1024 or turned, whatever the view's size. On a device, the
		// surface fits the view.
		holder.bitmap = landscape ? Bitmap.createBitmap(HEIGHT, WIDTH, Bitmap.Config.ARGB_8888)
				: Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		for (SurfaceHolder.Callback callback : holder.callbacks) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, holder.bitmap.getWidth(), holder.bitmap.getHeight());
		}
	}

	/** A copy of what the surface shows now, taken between two frames. */
	public Bitmap snapshot() {
		return holder.snapshot();
	}
}

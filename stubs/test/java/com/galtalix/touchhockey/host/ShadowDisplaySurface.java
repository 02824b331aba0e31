package com.galtalix.touchhockey.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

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
	private Bitmap bitmap;
	private final ReentrantLock lock = new ReentrantLock();
	private final List<SurfaceHolder.Callback> callbacks = new CopyOnWriteArrayList<>();

	private final SurfaceHolder holder = new SurfaceHolder() {
		@Override public void addCallback(Callback callback) { callbacks.add(callback); }
		@Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
		@Override public boolean isCreating() { return false; }
		@Override public void setType(int type) {}
		@Override public void setFixedSize(int width, int height) {}
		@Override public void setSizeFromLayout() {}
		@Override public void setFormat(int format) {}
		@Override public void setKeepScreenOn(boolean screenOn) {}
		@Override public Canvas lockCanvas() { lock.lock(); return new Canvas(bitmap); }
		@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		@Override public void unlockCanvasAndPost(Canvas canvas) { lock.unlock(); }
		@Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
		@Override public Surface getSurface() { return null; }
	};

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
		bitmap = landscape ? Bitmap.createBitmap(HEIGHT, WIDTH, Bitmap.Config.ARGB_8888)
				: Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		for (SurfaceHolder.Callback callback : callbacks) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, bitmap.getWidth(), bitmap.getHeight());
		}
	}

	/** A copy of what the surface shows now, taken between two frames. */
	public Bitmap snapshot() {
		lock.lock();
		try {
			return bitmap.copy(Bitmap.Config.ARGB_8888, false);
		} finally {
			lock.unlock();
		}
	}
}

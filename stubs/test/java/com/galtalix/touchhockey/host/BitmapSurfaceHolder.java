package com.galtalix.touchhockey.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Host stand-in for a device surface: drawing goes into one Bitmap, one frame at a time.
 */
public class BitmapSurfaceHolder implements SurfaceHolder {

	final List<Callback> callbacks = new CopyOnWriteArrayList<>();
	private final ReentrantLock lock = new ReentrantLock();
	Bitmap bitmap;
	/** The buffer size last asked for with setFixedSize. */
	public int fixedWidth, fixedHeight;

	public BitmapSurfaceHolder(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override public void addCallback(Callback callback) { callbacks.add(callback); }
	@Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
	@Override public boolean isCreating() { return false; }
	@Override public void setType(int type) {}
	/**
	 * This only records the size. Unlike Android, which resizes the buffer, this Bitmap keeps its
	 * size.
	 */
	@Override public void setFixedSize(int width, int height) { fixedWidth = width; fixedHeight = height; }
	@Override public void setSizeFromLayout() {}
	@Override public void setFormat(int format) {}
	@Override public void setKeepScreenOn(boolean screenOn) {}
	@Override public Canvas lockCanvas() { lock.lock(); return new Canvas(bitmap); }
	@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
	@Override public void unlockCanvasAndPost(Canvas canvas) { lock.unlock(); }
	@Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
	@Override public Surface getSurface() { return null; }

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

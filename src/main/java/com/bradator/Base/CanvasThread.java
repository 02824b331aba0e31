/*
 * Runs one frame per pass until mDone is set: it sleeps out the rest of the frame period, runs the
 * event, the animations and the due tasks, then parks under its own monitor while paused or
 * without a surface. The callbacks below set the shared flags and size under that same monitor and
 * notify it. The loop copies that state inside the lock and calls the renderer outside it. A frame
 * is drawn only with focus and a nonzero size: modifier start, fill colour, background, renderer,
 * then modifier finish, before posting.
 */
package com.bradator.Base;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

import com.bradator.Base.Animations.Anime;
import com.bradator.Base.Backgrounds.Background;
import com.bradator.Modifiers.ScreenModifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frame loop of CanvasSurfaceView: throttles to the given fps, runs the event, animations and
 * tasks, then draws when a sized surface with focus exists.
 */
public class CanvasThread extends Thread {

	static final int DEFAULT_BG_COLOR = 0xFF000000;

	private Renderer mRenderer;
	private SurfaceHolder mSurfaceHolder;

	private boolean mDone;
	private boolean mPaused;
	private boolean mHasSurface;
	private boolean mHasFocus;
	private boolean mSizeChanged;
	private int mWidth;
	private int mHeight;

	private Runnable mEvent;
	private Background mBackground;
	private ScreenModifier mScreenModifier;
	private int mBgColor = DEFAULT_BG_COLOR;
	// Copy-on-write, so animations and tasks may be added from any thread, also from one that runs.
	private List<Anime> mAnimes = new CopyOnWriteArrayList<Anime>();
	private List<Task> mTasks = new CopyOnWriteArrayList<Task>();

	/**
	 * Integer division: 1000 / 60 gives 16 ms, a little shorter than a 60 fps frame.
	 */
	private long fpsTime = 1000 / 60;
	private long lastTime;
	private boolean fpsLogger;
	private int frames;
	private long fpsStart;

	public CanvasThread(SurfaceHolder holder, Renderer renderer) {
		super();
		mSurfaceHolder = holder;
		mRenderer = renderer;
		this.setName("CanvasThread");
	}

	@Override
	public void run() {
		boolean tellRendererSurfaceChanged;
		int w = 0;
		int h = 0;
		boolean draw;

		while (!mDone) {
			// lastTime starts at 0, so the first pass never sleeps; if the previous pass began 5
			// ms ago with a 16 ms period, it sleeps 11 ms.
			long t = System.currentTimeMillis() - lastTime;
			if (t < fpsTime) {
				try {
					sleep(fpsTime - t);
				} catch (InterruptedException e) {}
			}
			lastTime = System.currentTimeMillis();

			// Read once into a local so a clearEvent from another thread cannot null it between
			// the check and the call.
			Runnable event = mEvent;
			if (event != null) event.run();
			for (Anime anime : mAnimes) {
				anime.run();
				// Removing while iterating works because the copy-on-write iterator walks a
				// snapshot; a finished anime still gets this frame's run.
				if (anime.isFinished()) mAnimes.remove(anime);
			}
			long now = System.currentTimeMillis();
			for (Task task : mTasks) {
				if (now >= task.start_time) {
					// Removed before it runs, so a due task runs only once.
					mTasks.remove(task);
					task.run();
				}
			}

			synchronized (this) {
				// Also checks mDone, so requestExitAndWait can wake a parked loop and end it.
				while ((mPaused || !mHasSurface) && !mDone) {
					try {
						wait();
					} catch (InterruptedException e) {}
				}
				if (mDone) break;
				tellRendererSurfaceChanged = mSizeChanged;
				if (mSizeChanged) {
					w = mWidth;
					h = mHeight;
					// Cleared so the renderer hears each size change once; w and h stay 0 until
					// the first onWindowResize, which keeps the draw below off.
					mSizeChanged = false;
				}
				draw = mHasFocus;
			}

			if (tellRendererSurfaceChanged) {
				mRenderer.sizeChanged(w, h);
			}

			if (draw && w > 0 && h > 0) {
				Canvas c = mSurfaceHolder.lockCanvas();
				if (c != null) {
					ScreenModifier modifier = mScreenModifier;
					if (modifier != null) modifier.onStartDraw(c);
					// Every frame is cleared with mBgColor first, so the background and the
					// renderer draw over it.
					c.drawColor(mBgColor);
					Background background = mBackground;
					if (background != null) background.draw(c);
					mRenderer.drawFrame(c);
					if (modifier != null) modifier.onFinishDraw(c);
					mSurfaceHolder.unlockCanvasAndPost(c);
					logFps();
				}
			}
		}
	}

	private void logFps() {
		if (!fpsLogger) return;
		frames++;
		long now = System.currentTimeMillis();
		// Logs once 1000 ms or more have passed, counting only frames that were posted.
		if (now - fpsStart >= 1000) {
			Log.d("CanvasThread", "fps: " + frames);
			frames = 0;
			fpsStart = now;
		}
	}

	public void surfaceCreated() {
		synchronized (this) {
			mHasSurface = true;
			notify();
		}
	}

	public void surfaceDestroyed() {
		synchronized (this) {
			mHasSurface = false;
			notify();
		}
	}

	public void onPause() {
		synchronized (this) {
			mPaused = true;
		}
	}

	public void onResume() {
		synchronized (this) {
			mPaused = false;
			notify();
		}
	}

	public void onWindowResize(int w, int h) {
		synchronized (this) {
			mWidth = w;
			mHeight = h;
			mSizeChanged = true;
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		synchronized (this) {
			mHasFocus = hasFocus;
			notify();
		}
	}

	/**
	 * Must not be called from this thread, or it waits for itself.
	 */
	public void requestExitAndWait() {
		synchronized (this) {
			mDone = true;
			notify();
		}
		try {
			join();
		} catch (InterruptedException ex) {
			// Restores the interrupt flag that the join cleared, so the caller can still see it.
			Thread.currentThread().interrupt();
		}
	}

	public void setEvent(Runnable r) {
		mEvent = r;
	}

	public void clearEvent() {
		mEvent = null;
	}

	public void setBgColor(int color) {
		mBgColor = color;
	}

	public void addAnime(Anime anime) {
		mAnimes.add(anime);
	}

	public void addTask(Task task) {
		mTasks.add(task);
	}

	public void setBackground(Background background) {
		mBackground = background;
	}

	public void setScreenModifier(ScreenModifier screenModifier) {
		mScreenModifier = screenModifier;
	}

	/**
	 * Integer division: 30 gives 33 ms and 60 gives 16; 0 throws ArithmeticException.
	 */
	public void setFPS(int fps) {
		fpsTime = 1000 / fps;
	}

	public void dbgEnableFPSLogger() {
		fpsLogger = true;
		fpsStart = System.currentTimeMillis();
	}
}

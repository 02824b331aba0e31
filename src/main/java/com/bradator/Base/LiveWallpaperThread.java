package com.bradator.Base;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Frame loop for the wallpaper surface: throttles to the given fps, runs events, animations and
 * tasks, then draws when a sized surface exists.
 */
public class LiveWallpaperThread extends Thread {

	private LiveWallpaperRenderer mRenderer;

    private SurfaceHolder mSurfaceHolder;

    private boolean mDone;
    private boolean mPaused;
    private boolean mHasSurface;
    private boolean mContextLost;

    private int mWidth;
    private int mHeight;

    private boolean mSizeChanged;
   
    static final int DEFAULT_BG_COLOR = 0xFF1E669B;

    private long lastTime;
    private long fpsTime;
    
    public LiveWallpaperThread(SurfaceHolder holder, LiveWallpaperRenderer renderer, int fps) {
        super();
        
        // Frame period in ms from integer division, e.g. 30 fps gives 33; fps of zero throws
        // ArithmeticException.
        fpsTime = 1000 / fps;
        
        mDone = false;

        mWidth = 0;
        mHeight = 0;
        
        mRenderer = renderer;
        mSurfaceHolder = holder;
        
        this.setName("CanvasThread");
    }
	
	@Override
	public void run() {
		boolean tellRendererSurfaceChanged = false;
        int w = 0;
        int h = 0;

        while ( !mDone ) {
            // Update the state under synchronization 
            synchronized(this) {
            	
            	// Sleeps off the rest of the frame period; lastTime starts at 0, so the first
            	// frame never sleeps.
            	long t = System.currentTimeMillis() - lastTime;
                if(t<fpsTime) {
                	try {
                		sleep(fpsTime-t);
                	} catch(InterruptedException e) {}
                }
                lastTime = System.currentTimeMillis(); 
            	// Logic steps run before the wait check, so one update can happen while paused or
            	// without a surface.
            	mRenderer.runEvent();
            	mRenderer.runAnimes();
            	mRenderer.runTasks(System.currentTimeMillis());
            	
                if (needToWait()) {
                	while (needToWait()) {
                		try {
                			// Woken by surfaceCreated, surfaceDestroyed, onResume or
                			// requestExitAndWait; onPause does not notify since pausing needs no
                			// wakeup.
                			wait();
                		} catch (InterruptedException e) {}
                    }
                }
                if (!mDone) {
                    if (mSizeChanged) {
                        w = mWidth;
                        h = mHeight;
                        tellRendererSurfaceChanged = true;
                        mSizeChanged = false;
                    } else {
                        tellRendererSurfaceChanged = false;
                    }
                } else {
                    break;
                }
            }

            // Tells the renderer that the surface has changed
            // Done outside the synchronized so we don't hold the lock while
            // in the renderer.
            if(tellRendererSurfaceChanged) {
            	mRenderer.sizeChanged(w,h);
            }

            // Draw only once the surface has a known, non-empty size.
            if ((w > 0) && (h > 0)) {
            	// lockCanvas can return null when the surface is gone, and that frame is skipped.
            	Canvas c = mSurfaceHolder.lockCanvas();
	            if (c != null) {
	            	mRenderer.drawBackground(c);
	            	mRenderer.drawFrame(c);
	                mSurfaceHolder.unlockCanvasAndPost(c);
	            }
            } 
        }
	}

    /**
     * Queries whether we should wait to draw.
     *  Conditions that adhere to this are if we are
     *  paused, have lost the context, or have no surface.
     *
     * @return true if the render thread needs to wait
     */
    private boolean needToWait() {
        return (mPaused || (!mHasSurface) || mContextLost)
            && (! mDone);
    }

    /**
     * Notifies that the surface has been created.
     */
    public void surfaceCreated() {
        synchronized(this) {
        	mHasSurface = true;
        	mContextLost = false;
            notify();
        }
    }

    /**
     * Notifies that the surface has been destroyed.
     */
    public void surfaceDestroyed() {
        synchronized(this) {
        	mHasSurface = false;
            notify();
        }
    }

    /**
     * Notifies that the surface will be paused.
     */
    public void onPause() {
        synchronized(this) {
        	mPaused = true;
        }
    }

    /**
     * Notifies that the surface has been resumed.
     */
    public void onResume() {
        synchronized(this) {
        	mPaused = false;
            notify();
        }
    }

    /**
     * Notifies that the window has been resized.
     */
    public void onWindowResize(int w, int h) {
        synchronized(this) {
        	mWidth = w;
        	mHeight = h;
        	mSizeChanged = true;
        }
    }

    /**
     * Notifies that the thread needs to exit
     *  and waits in order to clean up.
     */
    public void requestExitAndWait() {
        // don't call this from CanvasThread thread or it is a guaranteed
        // deadlock!
        synchronized(this) {
        	mDone = true;
            notify();
        }
        // Waits for run to leave its loop before the holder and renderer are nulled, so the thread
        // never sees them null mid-frame.
        try {
            this.join();
        } catch (InterruptedException ex) {           
        	Thread.currentThread().interrupt();
        }
        mSurfaceHolder = null;
        mRenderer = null;
    }

}

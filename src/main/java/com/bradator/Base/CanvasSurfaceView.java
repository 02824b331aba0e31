/*
 * A SurfaceView that hands all drawing to a CanvasThread, which setRenderer creates and starts.
 * setRenderer must run before any surface callback or forwarding method, because those use the
 * thread without a null check. surfaceChanged forces the surface buffer to 600x1024 in portrait or
 * 1024x600 in landscape and reports that logical size to the thread and the game. Lifecycle,
 * focus, event, background and FPS calls are passed straight through to the thread.
 */
package com.bradator.Base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bradator.Base.Animations.Anime;
import com.bradator.Base.Backgrounds.Background;
import com.bradator.Modifiers.ScreenModifier;

public class CanvasSurfaceView extends SurfaceView implements SurfaceHolder.Callback{
	private SurfaceHolder mHolder;
	private CanvasThread mCanvasThread;
	private GameActivity mGameContext;
	private boolean drawUnfocused;
	public String name;
	
	public CanvasSurfaceView(Context context) {
		super(context);
		init();
	}
	
	public CanvasSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
		
	}
	
	public SurfaceHolder getSurfaceHolder(){
		return mHolder;
	}
	
	public void setRenderer(Renderer renderer){
		mCanvasThread = new CanvasThread(mHolder, renderer);
		mCanvasThread.start();
	}
	
	public void surfaceCreated(SurfaceHolder holder) {
		mCanvasThread.surfaceCreated();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		mCanvasThread.surfaceDestroyed();
	}

	private boolean inited = false;
	private int sw = 0;
	private int sh = 0;
	
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h){
		boolean portrait;
		Rect r = holder.getSurfaceFrame();
		// Orientation comes from the surface frame. For example, a 720x1280 frame counts as
		// portrait, so the buffer is fixed at 600x1024 and w and h become 600 and 1024 whatever
		// the caller passed.
		portrait = r.right < r.bottom;

		if(portrait) {
			if(w != 600 || h != 1024){
				holder.setFixedSize(600, 1024);
				w = 600;
				h = 1024;
			}
		} else {
			if(w != 1024 || h != 600){
				holder.setFixedSize(1024, 600);
				w = 1024;
				h = 600;
			}
		}
		
		// The latest fixed size is kept so it can be reapplied when focus returns.
		sw = w;
		sh = h;
		inited = true;
		
		// The thread and onSurfaceChanged receive the logical size, while Resize receives the
		// frame's right and bottom edges (1024x600 vs 2400x1080 on a large landscape screen).
		mCanvasThread.onWindowResize(w, h);
		if(mGameContext!=null){
			mGameContext.Resize(r.right, r.bottom);
			mGameContext.onSurfaceChanged(format, w, h);
		}
	}
	
	public void initGameContext(GameActivity context){
		mGameContext = context;
	}
	
	public void onPause(){
		mCanvasThread.onPause();
	}
	
	public void onResume(){
		mCanvasThread.onResume();
	}
	
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		
		
		// Drawing continues without focus when drawUnfocused is set.
		mCanvasThread.onWindowFocusChanged(drawUnfocused || hasFocus);
		// The inited check prevents applying the initial 0x0 size before the first surfaceChanged
		// has recorded a real one.
		if(inited && hasFocus) {
			try {
				mHolder.setFixedSize(sw, sh);
			} catch (Exception ext) {
				ext.printStackTrace();
			}
		}
	}
	
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Blocks until the drawing thread exits, so nothing draws after the view leaves its
		// window.
		mCanvasThread.requestExitAndWait();
	}

	protected void stopDrawing(){
		mCanvasThread.requestExitAndWait();
	}
	
	public void setEvent(Runnable r) {
		mCanvasThread.setEvent(r);
	}

	public void clearEvent() {
		mCanvasThread.clearEvent();
	}
	
	public void setBgColor(int color){
		mCanvasThread.setBgColor(color);
	}
	
	public void addAnime(Anime anime){
		mCanvasThread.addAnime(anime);
	}
	
	public void addTask(Task task){
		mCanvasThread.addTask(task);
	}
	
	public void setBackground(Background b) {
		mCanvasThread.setBackground(b);
	}
	
	public void setScreenModifier(ScreenModifier screenModifier) {
		mCanvasThread.setScreenModifier(screenModifier);
	}
	
	public void release() {
		// The pending event is cleared before the thread is stopped, so it cannot run during
		// shutdown.
		mCanvasThread.clearEvent();
		stopDrawing();
	}
	
	public void setFPS(int fps) {
		mCanvasThread.setFPS(fps);
	}
	
	public void dbgEnableFPSLogger(){
		mCanvasThread.dbgEnableFPSLogger();
	}

	public void setDrawUnfocused(boolean value) {
		drawUnfocused = value;
	}
}

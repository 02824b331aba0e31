/*
 * Base activity for a canvas game. It builds a CanvasSurfaceView with a CanvasRenderer and a Mover
 * modifier, passes sprite, animation, task and background calls on to them, and routes touches to
 * sprites. A touch is hit-tested against mTouchArea when the finger goes down, that sprite is held
 * through move and up, and a click fires if the finger lifts inside it. Coordinates are divided by
 * mScaleX/mScaleY, which Resize derives from the real size against a 600x1024 or 1024x600 design
 * scene. Textures are cached in two maps and released in onDestroy, and subclasses hook into setup
 * through OnBeforeLoad and OnAfterLoad.
 */
package com.bradator.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.bradator.Base.Animations.Anime;
import com.bradator.Base.Backgrounds.Background;
import com.bradator.Modifiers.Modifier;
import com.bradator.Modifiers.Mover;
import com.bradator.Modifiers.ScreenModifier;
import com.bradator.Sprites.Sprite;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends Activity implements View.OnTouchListener {

	public static final String TAG = GameActivity.class.getSimpleName();
	private CanvasSurfaceView mCanvasSurfaceView;
	private CanvasRenderer mCanvasRenderer;
	public int mSceneWidth;
	public int mSceneHeight;
	
	protected Sprite mTouchedSprite;
	/**
	 * Hit-test order: index 0 is tested first, and both addTouchArea and bringToFront insert at
	 * index 0.
	 */
	protected List<Sprite> mTouchArea;
	private Modifier mMover;
	public Context context;
	/**
	 * Textures keyed by the hash code of a file name or resource id and kept until onDestroy;
	 * tempTextures can also be emptied earlier by clearTempTextures.
	 */
	private SparseArray<Texture> textures = new SparseArray<Texture>();
	private SparseArray<Texture> tempTextures = new SparseArray<Texture>();
	public boolean LOG_ENABLED = false;
	public static Object SyncObject = null;
	public float mScaleX = 1;
	public float mScaleY = 1;
	/**
	 * Area (w*h) of the first size passed to Resize; -1 until then.
	 */
	private int checksum = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When the static SyncObject is null, the activity relaunches the app and returns before
		// any setup, so context stays null and onDestroy skips its cleanup.
		if(SyncObject == null) {
			RestartGame();
			return;
		}		
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
		float screenWidth = dm.widthPixels;
		float screenHeight = dm.heightPixels;
		// The design scene follows orientation: portrait gets 600x1024 and landscape 1024x600, and
		// Resize later scales from these.
		if(screenWidth<screenHeight) {
			mSceneWidth = 600;
			mSceneHeight = 1024;
		} else {
			mSceneWidth = 1024;
			mSceneHeight = 600;
		}
		Engine.gameWidth = mSceneWidth;
		Engine.gameHeight = mSceneHeight;
		
		mCanvasSurfaceView = new CanvasSurfaceView(this);
		mCanvasSurfaceView.initGameContext(this);
		mCanvasSurfaceView.setOnTouchListener(this);
		mCanvasRenderer = new CanvasRenderer();
		mCanvasSurfaceView.setRenderer(mCanvasRenderer);
		mTouchArea = new ArrayList<Sprite>();
		mMover = new Mover();
		mCanvasSurfaceView.setEvent(mMover);
		
		// OnBeforeLoad runs before the view is attached and OnAfterLoad after it, both with the
		// view, renderer and mover already built.
		OnBeforeLoad();		
		setContentView(mCanvasSurfaceView);
		OnAfterLoad();
	}

	public void RestartGame() {
		Log.d("AF", "System kill our process. Need restart application.");
		Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		// CLEAR_TOP with NEW_TASK starts the launch activity fresh, and finish() then drops this
		// instance.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		this.finish();
	}
	
	public void OnBeforeLoad() {
		
	}
	
	public void OnAfterLoad() {
		
	}
	
	/**
	 * Sprites already added to the previous modifier are not moved to the new one; later
	 * addModified and removeSprite calls go to this modifier.
	 */
	public void setEvent(Modifier modifier) {
		mMover = modifier;
		mCanvasSurfaceView.setEvent(modifier);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// context is set only after the restart check, so this skips objects that were never
		// created.
		if(context!=null) {
			mCanvasSurfaceView.release();
			mTouchArea.clear();
			mCanvasRenderer.release();
			int count = textures.size();
			for(int i=0;i<count;i++) {
				Texture texture = textures.valueAt(i);
				texture.releaseSelf();
			}
			textures.clear();	
			count = tempTextures.size();
			for(int i=0;i<count;i++) {
				Texture texture = tempTextures.valueAt(i);
				texture.releaseSelf();
			}
			tempTextures.clear();
		}
	}
	
	public void addSprite(final Sprite sprite) {
		mCanvasRenderer.addSprite(sprite);
	}
	
	public void addModified(final Sprite sprite) {
		mMover.addSprite(sprite);
	} 
	
	public void bringToFront(final Sprite sprite) {
		mCanvasRenderer.bringToFront(sprite);
		// Keeps touch priority in step with drawing order, so a sprite brought to the front is
		// hit-tested first.
		if(mTouchArea.contains(sprite)) {
			mTouchArea.remove(sprite);
			mTouchArea.add(0, sprite);
		}
	}
	
	public void addTouchArea(Sprite sprite) {
		mTouchArea.add(0,sprite);
	}
	
	public void removeTouchArea(Sprite sprite) {
		mTouchArea.remove(sprite);
	}
	
	public void removeSprite(final Sprite sprite) {
		mMover.removeSprite(sprite);
		mCanvasRenderer.removeSprite(sprite);
	}
	
	public void setScreenResolution(int w,int h) {
		mSceneWidth = w;
		mSceneHeight = h;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Only down, move and up are handled; any other action returns false and leaves
		// mTouchedSprite as it was.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			return OnTouchDown(event);
		} 
		else if (event.getAction() == MotionEvent.ACTION_MOVE) 
		{
			return OnTouchMove(event);
		} 
		else if(event.getAction() == MotionEvent.ACTION_UP) 
		{
			return OnTouchUp(event);
		}
		
		return false;
	}
	
	public boolean OnTouchDown(MotionEvent event) {
		
		// Converts screen pixels to scene units; for example, with mScaleX 1.2 a touch at x 720
		// maps to 600.
		float x = mScaleX!=1 ? event.getX()/mScaleX : event.getX();
		float y = mScaleY!=1 ? event.getY()/mScaleY : event.getY();
		boolean checkX1, checkX2, checkY1, checkY2;
		for (Sprite sprite : mTouchArea) 
		{
			// Sprite x,y is its center, so its bounds reach half the width and half the height
			// each way, edges included. The first visible sprite hit wins and is held for move and
			// up.
			checkX1 = (sprite.x - sprite.width / 2f <= x);
			checkX2 = (sprite.x + sprite.width / 2f >= x);
			checkY1 = (sprite.y - sprite.height / 2f <= y);
			checkY2 = (sprite.y + sprite.height / 2f >= y);
			if(checkX1 && checkX2 && checkY1 && checkY2 && sprite.isVisible())
			{
				mTouchedSprite = sprite;
				mTouchedSprite.onTouchDown(x,y);
				return true;
			}
		}			
		
		return false;
	}
	
	public boolean OnTouchMove(MotionEvent event) {
		
		if(mTouchedSprite != null) 
		{
			float x = mScaleX!=1 ? event.getX()/mScaleX : event.getX();
			float y = mScaleY!=1 ? event.getY()/mScaleY : event.getY();
			mTouchedSprite.onTouchMove(x,y);
			return true;
		}		
		return false;
	}
	
	public boolean OnTouchUp(MotionEvent event) {
		if(mTouchedSprite != null) 
		{	
			float x = mScaleX!=1 ? event.getX()/mScaleX : event.getX();
			float y = mScaleY!=1 ? event.getY()/mScaleY : event.getY();
			mTouchedSprite.onTouchUp(x, y);
			// A click needs the release point to be inside the sprite's current bounds, which
			// onTouchUp may have moved.
			if(	mTouchedSprite.x - mTouchedSprite.width / 2f <= x && mTouchedSprite.x + mTouchedSprite.width / 2f >= x
				&&
				mTouchedSprite.y - mTouchedSprite.height / 2f <= y && mTouchedSprite.y + mTouchedSprite.height / 2f >= y
			)
			{
				mTouchedSprite.onClick();
			}
			// Drops the held sprite so the next gesture is hit-tested again.
			mTouchedSprite = null;
			return true;
		}		
		return false;
	}
	
	public void setBgColor(int bg_color) {
		mCanvasSurfaceView.setBgColor(bg_color);
	}

	public void addAnime(Anime anime) {
		mCanvasSurfaceView.addAnime(anime);
	}
	
	public void addTask(Task task) {
		mCanvasSurfaceView.addTask(task);
	}
	
	public void setBackground(Background background) {
		mCanvasSurfaceView.setBackground(background);
	}

	public void setScreenModifier(ScreenModifier screenModifier) {
		mCanvasSurfaceView.setScreenModifier(screenModifier);
	}

	public void log(String msg) {
		if(LOG_ENABLED)
			Log.e(TAG,msg);
	}

	public void Resize(int w, int h) {
		// Only the first size, or a later one with the same area such as a rotation, is applied;
		// any other area returns with nothing changed.
		if(checksum!=w*h) {
			if(checksum!=-1) return;
			checksum = w*h;
		}
		mScaleX = 1;
		mScaleY = 1;
		// Scale is the real size over the design scene. For example, 720x1280 portrait gives
		// mScaleX 1.2 and mScaleY 1.25, while a width of exactly 600 or 1024 leaves both at 1.
		if(w<h) {
			if(w!=600) {
				mScaleX = w/600f;
				mScaleY = h/1024f;
			}
		} else {
			if(w!=1024) {
				mScaleX = w/1024f;
				mScaleY = h/600f;
			}
		}
		// Engine now gets the real pixel size, replacing the design size set in onCreate.
		Engine.gameWidth = w;
		Engine.gameHeight = h;
		// With the example above, Porter gets SCALE_X = 1.25/1.2 ≈ 1.042 and SCALE_Y = 0.96. A
		// zero width or height makes a scale zero, and then both fall back to 1.
		if(mScaleX!=0 && mScaleY!=0) {
			Porter.SCALE_X = mScaleY/mScaleX;
			Porter.SCALE_Y = mScaleX/mScaleY;
		} else {
			Porter.SCALE_X = 1;
			Porter.SCALE_Y = 1;
		}
	}
	
	/**
	 * Only records the size; the scale factors and Engine dimensions are left to Resize.
	 */
	public void onSurfaceChanged(int format,int width,int height) {
		mSceneWidth = width;
		mSceneHeight = height;
	}

	public void setFPS(int fps) {
		mCanvasSurfaceView.setFPS(fps);
	}
	
	public void dbgEnableFPSLogger() {
		mCanvasSurfaceView.dbgEnableFPSLogger();
	}
	
	public Texture loadTexture(String filename) {
		Texture texture;
		// Asking again for the same file name returns the cached Texture instead of loading it
		// again.
		int hashId = filename.hashCode();
		texture = textures.get(hashId);
		if(texture == null) {
			texture = new Texture(context,filename);
			textures.put(hashId, texture);
		}
		return texture;
	}
	
	public Texture loadTexture(Integer resource_id) {
		Texture texture;
		// Integer.hashCode is the id value itself, so resource ids and file-name hashes share one
		// key space in textures.
		int hashId = resource_id.hashCode();
		texture = textures.get(hashId);
		if(texture == null) {
			texture = new Texture(context,resource_id.intValue());
			textures.put(hashId, texture);
		}
		return texture;
	}
	
	public Texture loadTempTexture(String filename) {
		Texture texture;
		int hashId = filename.hashCode();
		texture = tempTextures.get(hashId);
		if(texture == null) {
			texture = new Texture(context,filename);
			tempTextures.put(hashId, texture);
		}
		return texture;
	}
	
	/**
	 * Releases and forgets the temporary textures; the permanent cache in textures is untouched.
	 */
	public void clearTempTextures() {
		int count = tempTextures.size();
		for(int i=0;i<count;i++) {
			Texture texture = tempTextures.valueAt(i);
			texture.releaseSelf();
		}
		tempTextures.clear();
	}

	public void setDrawUnfocused(boolean v) {
		mCanvasSurfaceView.setDrawUnfocused(v);
	}
}

/*
 * Holds the sprites, background, per-frame event, animations and timed tasks for the wallpaper
 * frame loop. Each tick that loop calls runEvent, runAnimes and runTasks, then drawBackground and
 * drawFrame. Sprites are drawn in list order while holding a lock on the list.
 */
package com.bradator.Base;

import android.graphics.Canvas;

import com.bradator.Base.Animations.Anime;
import com.bradator.Base.Backgrounds.Background;
import com.bradator.Sprites.Sprite;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveWallpaperRenderer implements Renderer {

	private Background mBackground;
	private Runnable mEvent;
	private List<Sprite> mSprites = new ArrayList<Sprite>();
	// Copy-on-write, so animations and tasks may be added from any thread while the frame thread
	// runs them.
	private List<Anime> mAnimes = new CopyOnWriteArrayList<Anime>();
	private List<Task> mTasks = new CopyOnWriteArrayList<Task>();

	public void addSprite(Sprite sprite) {
		synchronized (mSprites) {
			mSprites.add(sprite);
		}
	}
	
	/**
	 * Moving a sprite to the end makes it draw last, on top; a sprite not in the list is ignored.
	 */
	public void bringToFront(Sprite sprite) {
		synchronized (mSprites) {
			if(mSprites.contains(sprite)) {
				mSprites.remove(sprite);
				mSprites.add(sprite);
			}
		}
	}

	public void removeSprite(Sprite sprite) {
		synchronized (mSprites) {
			mSprites.remove(sprite);
		}
	}
	
	public void drawBackground(Canvas canvas) {
		if(mBackground!=null)
			mBackground.draw(canvas);
	}

	@Override
	public void drawFrame(Canvas canvas) {
		synchronized (mSprites) {
			for(Sprite sprite : mSprites) {
				sprite.draw(canvas);
			}
		}
	}

	@Override
	public void sizeChanged(int width, int height) {
		
	}
	
	public void runEvent() {
		if(mEvent!=null) mEvent.run();
	}
	
	public void runAnimes() {
		// Walks backward so that removing a finished animation does not shift the ones still to be
		// visited.
		for(int i=mAnimes.size()-1;i>=0;i--) {
			Anime anime = mAnimes.get(i);
			anime.run();
			if(anime.isFinished())
				mAnimes.remove(anime);
		}
	}
	
	public void runTasks(long current_time) {
		for(int i=mTasks.size()-1;i>=0;i--) {
			Task task = mTasks.get(i);
			// A task runs once, on the first call where current_time has reached its start_time,
			// and is then dropped.
			if(current_time>=task.start_time) {
				task.run();
				mTasks.remove(task);
			}
		}
	}
	
	/**
	 * Clears all three lists and releases the background, but the background field stays set.
	 */
	public void release() {
		if(mBackground!=null) mBackground.release();	
		mAnimes.clear();
		mTasks.clear();
		mSprites.clear();
	}
	
	public void setBackground(Background background) {
		synchronized (this) {
			mBackground = background;
		}
	}

	public void setEvent(Runnable r) {
		synchronized (this) {
			mEvent = r;
		}
	}
	
	public void clearEvent() {
		synchronized (this) {
			mEvent = null;
		}
	}
	
	public void addAnime(Anime anime) {
		synchronized (this) {
			mAnimes.add(anime);
		}
	}
	
	public void addTask(Task task) {
		synchronized (this) {
			mTasks.add(task);
		}
	}
}

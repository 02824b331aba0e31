/*
 * A screen section that owns a list of sprites, registers them with the GameActivity, and shows or
 * hides them together. Sprites added through addSprite start hidden and appear only when onShow
 * runs, which CommonLayoutManager.show triggers. Subclasses supply the load and surface callbacks
 * and may override the pause, resume and key hooks.
 */
package com.bradator.Game;

import com.bradator.Base.Animations.Anime;
import com.bradator.Base.GameActivity;
import com.bradator.Base.GameSettings;
import com.bradator.Sprites.Sprite;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonLayout {

	public GameActivity context;
	protected GameSettings settings;
	protected CommonLayoutManager manager;

	protected List<Sprite> container;
	protected boolean isVisible;
	private int id;

	public CommonLayout(int id, GameActivity context, GameSettings settings, CommonLayoutManager manager) {
		this.id = id;
		this.context = context;
		this.settings = settings;
		this.manager = manager;

		container = new ArrayList<Sprite>();
	}

	public abstract void onSurfaceChanged(int format, int width, int height);

	public abstract void onBeforeLoad();

	public abstract void onAfterLoad();

	public void onShow() {
		isVisible = true;
		for (Sprite sprite : container) {
			sprite.setVisible(true);
		}
	}

	public void onHide() {
		isVisible = false;
		for (Sprite sprite : container) {
			sprite.setVisible(false);
		}
	}

	public void addSprite(Sprite sprite) {
		container.add(sprite);
		sprite.setVisible(false);
		context.addSprite(sprite);
	}

	/**
	 * Only registers touch handling; the sprite is not put in container, so onShow and onHide
	 * leave its visibility alone.
	 */
	public void addTouchArea(Sprite sprite) {
		context.addTouchArea(sprite);
	}

	public void onPause() {
		
	}

	public void onResume() {
		
	}

	/**
	 * Returning false leaves the key unhandled for the caller.
	 */
	public boolean onKeyDown(int keyCode) {
		return false;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public int getId() {
		return id;
	}
	
	public void addAnime(Anime anime){
		context.addAnime(anime);
	}
	
	public GameActivity getBaseContext(){
		return context;
	}
}

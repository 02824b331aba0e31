/*
 * Keeps an ordered list of sprites and draws them in list order, so sprites later in the list
 * paint over earlier ones. Adding, moving, removing and drawing all lock the list, so another
 * thread can change it between frames but not during one. bringToFront moves a sprite to the end
 * so it is drawn last.
 */
package com.bradator.Base;

import android.graphics.Canvas;

import com.bradator.Sprites.Sprite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CanvasRenderer implements Renderer{
	private List<Sprite> mSprites = new ArrayList<Sprite>();
	
	public void addSprite(Sprite sprite){
		synchronized (mSprites){
			mSprites.add(sprite);
		}
	}
	
	public void bringToFront(Sprite sprite) {
		synchronized (mSprites){
			// Sprites that are not in the list are ignored rather than added.
			if(mSprites.contains(sprite)) {
				mSprites.remove(sprite);
				mSprites.add(sprite);
			}
		}
	}
	
	public void removeSprite(Sprite sprite){
		synchronized (mSprites){
			mSprites.remove(sprite);
		}
	}
	
	@Override
	public void sizeChanged(int w, int h) {
	}
	
	@Override
	public void drawFrame(Canvas canvas) {
		
		/*
		 * fix Modifiable lists: we can't modify list during iterate if we use iterator 
		 */
		synchronized(mSprites){
			Iterator<Sprite> i = mSprites.iterator();
			while (i.hasNext()){
				Sprite sprite = i.next();
				sprite.draw(canvas);
			}
		}
	}
	
	public void release() {
		mSprites.clear();
	}
}

/*
 * Groups child sprites and draws them in list order, so later entries paint over earlier ones, and
 * bringToFront moves a child to the end for that reason. Changes and drawing lock on the list, so
 * a change waits for a draw in progress.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class Layer extends Sprite {

	protected List<Sprite> mSprites = new ArrayList<Sprite>();

	public Layer() {

	}

	public void addSprite(Sprite s) {

		synchronized (this.mSprites) {
			this.mSprites.add(s);
		}
	}

	public void bringToFront(Sprite s) {
		synchronized (this.mSprites) {
			if (this.mSprites.contains(s)) {
				this.mSprites.remove(s);
				this.mSprites.add(s);
			}
		}
	}
	
	public Sprite getChild(int pos){
		// Returns null when pos is past the end; this read takes no lock.
		return mSprites.size()>pos?mSprites.get(pos):null;
	}

	public void removeSprite(Sprite s) {

		synchronized (this.mSprites) {
			this.mSprites.remove(s);
		}
	}

	public void clear() {
		synchronized (this.mSprites) {
			this.mSprites.clear();
		}
	}

	@Override
	public void draw(Canvas c) {

		synchronized (this.mSprites) {

			for (Sprite child : mSprites) {
				try {
					child.draw(c);
				} catch (IncompatibleClassChangeError ext) {
					ext.printStackTrace();
				}
			}
		}
	}
}

package com.bradator.Sprites;

import android.graphics.Canvas;

/**
 * A touch area centred on x, y with the given size; it draws nothing but stays visible, so hit
 * tests find it.
 */
public class HiddenSprite extends Sprite {

	public HiddenSprite(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Empty because the sprite only serves as a hit-test area.
	 */
	@Override
	public void draw(Canvas canvas) {
	}
}

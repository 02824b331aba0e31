/*
 * Fills a circle of fixed radius centred on (x, y), with width and height set to the diameter; its
 * setters change colour, stroke width and style under the sprite's lock.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleSprite extends Sprite {
	private int radius;

	public CircleSprite(int centerX, int centerY, int pRadius, int color) {
		this.x = centerX;
		this.y = centerY;

		this.width = pRadius * 2;
		this.height = pRadius * 2;
		radius = pRadius;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
	}

	@Override
	public void draw(Canvas c) {
		// Replaces the alpha of any colour given to setColor on every frame.
		paint.setAlpha((int) (alpha * 255));

		if (visible)
			c.drawCircle(x, y, radius, paint);
	}

	public void setColor(int color) {
		synchronized (this) {
			paint.setColor(color);
		}
	}
	
	public void setStrokeWidth(int width) {
		synchronized (this) {
			paint.setStrokeWidth(width);
		}
	}
	
	public void setStyle(Paint.Style style) {
		synchronized (this) {
			paint.setStyle(style);
		}
	}
	

}

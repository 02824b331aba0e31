/*
 * Draws a straight stroke between two points held relative to the sprite's (x, y), so changing x
 * or y moves the whole line. moveTo starts a new zero-length line at a point, and lineTo then
 * moves only its end.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.Paint;

public class LineSprite extends Sprite {
	private int x1;
	private int y1;
	private int x2;
	private int y2;

	public LineSprite(int color, int strokeWidth, int start_x, int start_y, int end_x, int end_y) {

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);

		x1 = start_x;
		y1 = start_y;

		x2 = end_x;
		y2 = end_y;
	}
	
	@Override
	public void draw(Canvas c) {
		paint.setAlpha((int) (alpha * 255));

		// e.g. x 100 with x1 10 and x2 50 draws from 110 to 150.
		if (visible)
			c.drawLine(x + x1, y + y1, x + x2, y + y2, paint);

	}

	
	
	public void moveTo(int pX1, int pY1){
		synchronized (this) {
			this.x1 = pX1;
			this.y1 = pY1;
			
			// Both ends start at the same point until lineTo moves the end.
			x2 = pX1;
			y2 = pY1;
		}
	}
	
	public void lineTo(int pX2, int pY2){
		synchronized (this) {
			x2 = pX2;
			y2 = pY2;
		}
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
	
	public float getX1(){
		return x1;
	}
	
	public float getX2(){
		return x2;
	}
	
	public float getY1(){
		return y1;
	}
	
	public float getY2(){
		return y2;
	}
}

/*
 * Draws one line made of text1, an optional icon and text2, left to right, with one paint for both
 * texts. draw measures the parts again each frame, adds 3 px of padding to each, and uses gravity
 * to decide whether x is the left edge, the centre or the right edge.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;

import com.bradator.Base.Font;
import com.bradator.Base.Texture;

public class ComplexTextSprite extends Sprite {
	private String text1;
	private String text2;

	int textSize;

	public static final int GRAVITY_LEFT = -1;
	public static final int GRAVITY_CENTER = 0;
	public static final int GRAVITY_RIGHT = 1;

	private Texture mIcon;

	int gravity = GRAVITY_CENTER;

	public ComplexTextSprite(Font font, String text1, String text2, int textSize, int textColor, int centerX, int centerY) {
		this.text1 = text1;
		this.text2 = text2;
		this.textSize = textSize;
		if (font != null)
			paint.setTypeface(font.typeface);
		else
			paint.setTypeface(null);

		paint.setTextSize(textSize);
		paint.setColor(textColor);
		x = centerX;
		y = centerY;
		height = textSize;
	}

	@Override
	public void draw(Canvas c) {
		// e.g. texts of 40 and 20 px with a 16 px icon give a width of 43 + 19 + 23 = 85.
		float text1Width = (paint.measureText(text1) + 3);
		float iconWidth = 0;
		float text2Width = (paint.measureText(text2) + 3);

		if (mIcon != null)
			iconWidth = (mIcon.width + 3);

		width = text1Width + iconWidth + text2Width;

		// Only centre gravity uses the scaled width; left and right use width as is.
		float x1 = x - width*scaleX/2;
		if (gravity == ComplexTextSprite.GRAVITY_LEFT)
			x1 = x;
		else if (gravity == ComplexTextSprite.GRAVITY_RIGHT)
			x1 = x - width;

		if (visible) {
			if (mIcon != null)
				c.drawBitmap(mIcon.bitmap, x1 + text1Width, y - mIcon.height + 3, paint);

			c.drawText(text1, x1, y, paint);

			c.drawText(text2, (x1 + text1Width + iconWidth), y, paint);
		}
	}

	public void setTextSize(int size) {
		synchronized (this) {
			paint.setTextSize(size);
			this.height = size;
		}
	}

	public void setTextColor(int color) {
		synchronized (this) {
			paint.setColor(color);
		}
	}

	public void setText1(String text) {
		synchronized (this) {
			this.text1 = text;
		}
	}

	public void setText2(String text) {
		synchronized (this) {
			this.text2 = text;
		}
	}

	public void setIcon(Texture textureIcon) {

		synchronized (this) {
			mIcon = textureIcon;
		}
	}

	public void setGravity(int align) {
		synchronized (this) {
			this.gravity = align;
		}
	}

}

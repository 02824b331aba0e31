/*
 * Draws a two-state button: the up texture or the pressed texture, with one line of text centred
 * over it. The touch callbacks set state_pressed, and draw reads that flag every frame to choose
 * the texture, its size and the bitmap. The text width is kept in textWidth, and each setter that
 * changes the font, size or text measures it again so the centring in draw stays right.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bradator.Base.Font;
import com.bradator.Base.Texture;

public class ButtonTextSprite extends Sprite {
	protected boolean state_pressed;

	Matrix matrix = new Matrix();

	private Texture mTextureUp;
	private Texture mTexturePressed;

	private Paint textPaint;
	private String text = "";
	private float textWidth;
	private int textSize;

	public ButtonTextSprite(	Texture pTextureUp, 
								Texture pTexturePressed, 
								final Font font, 
								String text, 
								int textSize, 
								int textColor, 
								float centerX, 
								float centerY) {

		mTextureUp = pTextureUp;
		mTexturePressed = pTexturePressed;

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (font != null)
			textPaint.setTypeface(font.typeface);
		else
			textPaint.setTypeface(null);
		this.text = text;
		this.textSize = textSize;
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		// Cached so draw can centre the text without measuring it on every frame.
		textWidth = textPaint.measureText(text);

		this.x = centerX;
		this.y = centerY;
	}

	@Override
	public void onTouchDown(float pX, float pY) {
		super.onTouchDown(pX, pY);
		state_pressed = true;
	}

	@Override
	public void onTouchUp(float pX, float pY) {
		super.onTouchUp(pX, pY);
		state_pressed = false;
	}

	@Override
	public void draw(Canvas canvas) {
		float x1, y1;

		// Size follows the texture being shown, so the two textures may differ in size and the
		// button stays centred on (x, y); a missing texture keeps the last size.
		if (state_pressed && mTexturePressed != null) {
			width = mTexturePressed.width;
			height = mTexturePressed.height;
		} else if (!state_pressed && mTextureUp != null) {
			width = mTextureUp.width;
			height = mTextureUp.height;
		}

		// Top-left corner of the scaled bitmap, centred on (x, y); e.g. x 300, width 100 and
		// scaleX 2 give x1 200.
		x1 = x - width * scaleX / 2;
		y1 = y - height * scaleY / 2;

		matrix.reset();
		// Rotation comes first, about a pivot given as fractions of the unscaled size, then the
		// scale, and last the move to the corner.
		matrix.postRotate(angle, width * rotateCenterX, height * rotateCenterY);
		matrix.postScale(scaleX, scaleY);
		matrix.postTranslate(x1, y1);

		// alpha runs from 0 to 1 and is mapped to 0 to 255 on both paints, so the bitmap and the
		// text fade together.
		paint.setAlpha((int) (alpha * 255));
		textPaint.setAlpha((int) (alpha * 255));
		
		if (state_pressed) {
			if (visible)
				if (mTexturePressed != null)
					if(mTexturePressed.bitmap != null)
						canvas.drawBitmap(mTexturePressed.bitmap, matrix, paint);
		} else {
			if (visible)
				if (mTextureUp != null)
					if(mTextureUp.bitmap != null)
						canvas.drawBitmap(mTextureUp.bitmap, matrix, paint);
		}

		// The text ignores scale and rotation: it starts half its cached width left of x, with its
		// baseline 0.35 of the text size below y, e.g. size 20 puts the baseline 7 px down.
		if (visible)
			canvas.drawText(text, x - (textWidth / 2), y + (textSize * 0.35f),
					textPaint);
	}

	@Override
	public void drawWithMatrix(Canvas canvas, Matrix m) {
		if (state_pressed) {
			if (visible)
				canvas.drawBitmap(mTexturePressed.bitmap, m, paint);
		} else {
			if (visible)
				canvas.drawBitmap(mTextureUp.bitmap, m, paint);
		}
	}

	public void updateTexture(Texture pTextureUp, Texture pTexturePressed) {
		// Swaps both textures under the sprite's lock; width and height follow at the next draw.
		synchronized (this) {
			mTextureUp = pTextureUp;
			mTexturePressed = pTexturePressed;

		}
	}

	public void setFont(Font font) {
		if (font != null)
			textPaint.setTypeface(font.typeface);
		else
			textPaint.setTypeface(null);
		textWidth = textPaint.measureText(text);
	}

	public void setTextSize(int size) {
		this.textSize = size;
		textPaint.setTextSize(size);
		textWidth = textPaint.measureText(text);
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
	}

	public void setText(String text) {
		this.text = text;
		textWidth = textPaint.measureText(text);
	}

	public void setTextShadow(int size, int color) {
		// size serves as the blur radius and also as both the x and y offset of the shadow.
		textPaint.setShadowLayer(size, size, size, color);
	}
}

package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;

import com.bradator.Base.Font;
import com.bradator.Base.Porter;
import com.bradator.Base.Texture;

/**
 * A sprite that draws a line of text along a path, optionally over a
 * background texture and with an icon.
 */
@Deprecated
public class TextSprite extends Sprite {

	public static final int GRAVITY_LEFT = -1;
	public static final int GRAVITY_CENTER = 0;
	public static final int GRAVITY_RIGHT = 1;
	/** The point of alignment for drawing */
	int gravity;

	/** Holds the on screen text */
	private String text;
	/** Text size */
	int textSize;
	/** Background texture and icon */
	private Texture mTexture, mIcon;
	/** The path to draw the text to */
	Path path;
	/** destination path to draw the text to */
	Path dstPath;
	/** matrix used to perform all transformations and drawing */
	Matrix matrix;
	/**
	 * The Y displacement of the icon near the text. The default is 0 in order
	 * to be aligned horizontally. If more Y displacement is needed change it to
	 * value greater than 1,2 or less than -1,-2 in order the icon to move below
	 * or above respectively.
	 * */
	private float iconDY;

	/**
	 * Font, size and color are set on this sprite's own paint, so each text keeps its own.
	 */
	public TextSprite(Font font, String caption, int size, int color, int x, int y) {

		path = new Path();
		dstPath = new Path();
		matrix = new Matrix();
		gravity = GRAVITY_CENTER;
		iconDY = 0.0f;
		text = caption;
		textSize = size;
		if (font != null)
			paint.setTypeface(font.typeface);
		else
			paint.setTypeface(null);

		paint.setTextSize(size);
		paint.setColor(color);

		this.x = x;
		this.y = y;
		// Width is measured before updatePath so the baseline path spans the whole caption; height
		// is the text size in pixels.
		width = paint.measureText(caption);
		height = size;

		updatePath();

	}

	/**
	 * Drawing the text on canvas.
	 */
	@Override
	public void draw(Canvas canvas) {

		if (!visible)
			return;
		// Center gravity is the default: the sprite is centered on (x, y). Left and right gravity
		// ignore scaleX when placing the left edge.
		float left = x - width * scaleX / 2;
		float top = y - height * scaleY / 2;
		if (gravity == GRAVITY_LEFT) {
			left = x;
		} else if (gravity == GRAVITY_RIGHT) {
			left = x - width;
		}
		// Calculate the matrix
		matrix.reset();
		// Rotation is applied before scaling, around a pivot given as a fraction of width and
		// height, e.g. 0.5 and 0.5 for the middle.
		matrix.postRotate(angle, width * rotateCenterX, height * rotateCenterY);
		if (scale_type == SCALE_NONE) {
			matrix.postScale(scaleX, scaleY);
		} else if (scale_type == SCALE_FIT_X) {
			matrix.postScale(scaleX * Porter.SCALE_X, scaleY);
			// With horizontal stretch the centered left edge must include Porter.SCALE_X, e.g.
			// width 100, scaleX 1, SCALE_X 1.5 gives left = x - 75.
			left = x - width * scaleX * Porter.SCALE_X / 2;
			if (gravity == GRAVITY_LEFT) {
				left = x;
			} else if (gravity == GRAVITY_RIGHT) {
				left = x - width;
			}
		} else if (scale_type == SCALE_FIT_Y) {
			matrix.postScale(scaleX, scaleY * Porter.SCALE_Y);
		} else if (scale_type == SCALE_FIT_XY) {
			matrix.postScale(scaleX * Porter.SCALE_X, scaleY * Porter.SCALE_Y);
		}
		matrix.postTranslate(left, top);

		dstPath.reset();
		// The text follows the transformed path, so rotation and scale reach the glyphs through
		// dstPath rather than through the canvas.
		path.transform(matrix, dstPath);

		// Alpha is a fraction from 0 to 1, mapped to the paint's 0 to 255 range.
		paint.setAlpha((int) (255 * alpha));
		if (mTexture != null && mTexture.bitmap != null)
			canvas.drawBitmap(mTexture.bitmap, matrix, paint);
		// Icon if available...
		if (mIcon != null) {

			// The icon is centered on x and raised by two thirds of its height, then shifted by
			// iconDY; it is drawn unscaled and unrotated.
			left = x - mIcon.width / 2;
			top = y - (mIcon.height / 1.5f) + iconDY;
			// draw icon
			matrix.reset();
			matrix.postTranslate(left, top);
			canvas.drawBitmap(mIcon.bitmap, matrix, paint);
		}
		// Text is drawn last so it lies above the background and the icon.
		canvas.drawTextOnPath(text, dstPath, 0, 0, paint);
	}

	/** Setting font to this text */
	public void setFont(Font font) {

		if (font != null)
			paint.setTypeface(font.typeface);
		else
			paint.setTypeface(null);
		// Changing the typeface changes the measured width, so the path is rebuilt; a textured
		// sprite keeps the texture's width.
		if (mTexture == null)
			width = paint.measureText(text);
		updatePath();

	}

	/** Setting font's size */
	public void setTextSize(int size) {

		textSize = size;
		paint.setTextSize(size);
		// A textured sprite keeps the texture's size.
		if (mTexture == null) {
			width = paint.measureText(text);
			height = size;
		}
		updatePath();

	}

	/** Setting the text color */
	public void setTextColor(int color) {

		paint.setColor(color);

	}

	/** Setting the text */
	public void setText(String caption) {

		this.text = caption;
		updatePath();

	}

	/** Geting the text */
	public String getText() {

		return text;

	}

	/** Update the path */
	private void updatePath() {

		// If texture is not initialized
		if (mTexture == null) {
			// then to make the use of text sprites independent from scale_type
			// we considered as width, the non scaled text width! This is
			// accomplished by dividing by the scale!
			if (scale_type == SCALE_FIT_X && Porter.SCALE_X > 0) {
				// Dividing by SCALE_X keeps the on-screen width the same once draw stretches it
				// horizontally; the check avoids dividing by zero.
				width = paint.measureText(text) / Porter.SCALE_X;
			} else {
				width = paint.measureText(text);
			}
			path.reset();
			// The baseline sits at 80% of the height and overhangs each end by 2 pixels so the
			// first and last glyphs are not clipped.
			path.moveTo(-2, height / 1.25f);
			path.lineTo(width + 2, height / 1.25f);
			path.close();
		} else { // If texture is initialized
			int size = textSize;
			paint.setTextSize(size);
			// Text that leaves less than 60 pixels of margin inside the texture is drawn at half
			// size, e.g. size 40 becomes 20. This size stays on the shared paint.
			if (paint.measureText(text) > width - 60) {
				size /= 2;
				paint.setTextSize(size);
			}
			// Centers the text inside the texture, with the baseline at mid height.
			float text_start = (width - paint.measureText(text)) / 2;
			path.reset();
			path.moveTo(text_start - 2, height / 2);
			path.lineTo(width + 2 - text_start, height / 2);
			path.close();
		}
	}

	/**
	 * Sets a new texture for the current TextSprite. Note that the sprite
	 * takes the width and height of the new texture.
	 */
	public void setTexture(Texture newTexture) {

		synchronized (this) {
			mTexture = newTexture;
			// A null texture fails here; the sprite takes the texture's size before the path is
			// rebuilt.
			width = mTexture.width;
			height = mTexture.height;
			updatePath();
		}

	}

	/** Sets the icon used to draw above or below the text */
	public void setIcon(Texture pIcon) {

		synchronized (this) {
			mIcon = pIcon;
		}

	}

	/** Sets the gravity on the text. */
	public void setGravity(int grav) {

		gravity = grav;
		updatePath();

	}

	public void setIconDY(float dy) {

		iconDY = dy;

	}

	/** Forces path alignment refresh */
	public void refresh() {

		updatePath();

	}

}

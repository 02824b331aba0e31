/*
 * Draws a texture centred on (x, y) and can move and turn it in a straight line from its current
 * position and angle to target values. The transition methods only record start, end, delay,
 * duration and the wall-clock time. draw then works out x, y and angle from the clock on each
 * frame, so the motion only advances while the sprite is drawn. When the end is reached, the
 * listener set by setOnEntityTransitionEnd is called once.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.bradator.Base.Texture;

public class EntitySprite extends Sprite {
	
	public static interface EntityTransitionListener {

		void onTransitionEnd();
	}


	public Texture mTexture;

	private long animDuration;

	private long delay;

	private float endAngle;

	private float endX;

	private float endY;

	private float startAngle;

	private float startX;

	private float startY;

	/**
	 * 0 means no transition is running; draw checks this before interpolating.
	 */
	private long animStartTime = 0;

	protected Matrix matrix = new Matrix();

	private EntityTransitionListener entityListener = null;
	

	public EntitySprite(Texture pTexture, float pX, float pY) {
		mTexture = pTexture;
		this.x = pX;
		this.y = pY;
		// A null texture leaves the size as it is, and draw then paints nothing.
		if (mTexture != null) {
			width = mTexture.width;
			height = mTexture.height;
		}
	}
	
	public void setOnEntityTransitionEnd(EntityTransitionListener pListener){
		entityListener = pListener;
	}

	/**
	 * All six starters reset from the current values and replace any running transition;
	 * transitionTo keeps the angle, rotationTo keeps the position, and the overloads without delay
	 * use 0.
	 */
	public void transitionRotationTo(long duration, long delay, float endAngle,
			float endX, float endY) {
		this.delay = delay;
		this.endAngle = endAngle;
		this.endX = endX;
		this.endY = endY;

		this.animStartTime = System.currentTimeMillis();

		this.startAngle = angle;
		this.startX = x;
		this.startY = y;

		this.animDuration = duration;
	}

	public void transitionRotationTo(long duration, float endAngle,
			float endX, float endY) {
		this.delay = 0;
		this.endAngle = endAngle;
		this.endX = endX;
		this.endY = endY;

		this.animStartTime = System.currentTimeMillis();

		this.startAngle = angle;
		this.startX = x;
		this.startY = y;

		this.animDuration = duration;
	}

	public void transitionTo(long duration, long delay, float endX, float endY) {
		this.delay = delay;

		this.endAngle = angle;
		this.endX = endX;
		this.endY = endY;

		this.animStartTime = System.currentTimeMillis();

		this.startAngle = angle;
		this.startX = x;
		this.startY = y;

		this.animDuration = duration;
	}

	public void transitionTo(long duration, float endX, float endY) {
		this.delay = 0;

		this.endAngle = angle;
		this.endX = endX;
		this.endY = endY;

		this.animStartTime = System.currentTimeMillis();

		this.startAngle = angle;
		this.startX = x;
		this.startY = y;

		this.animDuration = duration;
	}

	public void rotationTo(long duration, long delay, float endAngle) {
		this.delay = delay;
		this.endAngle = endAngle;

		this.endX = x;
		this.endY = y;

		this.animStartTime = System.currentTimeMillis();

		this.startAngle = angle;
		this.startX = x;
		this.startY = y;

		this.animDuration = duration;
	}

	public void rotationTo(long duration, float endAngle) {
		this.delay = 0;
		this.endAngle = endAngle;

		this.endX = x;
		this.endY = y;

		this.animStartTime = System.currentTimeMillis();

		this.startAngle = angle;
		this.startX = x;
		this.startY = y;

		this.animDuration = duration;
	}

	private void transitionEnd() {
		if(entityListener!= null){
			entityListener.onTransitionEnd();
		}
	}

	@Override
	public void draw(Canvas c) {
		float x1, y1;
		if (this.animStartTime != 0) {
			long time = System.currentTimeMillis();

			// Until the delay has passed, nothing moves.
			if (time >= this.animStartTime + this.delay) {
				float interpolatedTime;

				long remaining = this.animStartTime + this.delay
						+ this.animDuration - time;

				if (remaining > 0) {
					// Example: duration 1000 ms, 250 ms after start gives remaining 750 and t
					// 0.25, so x going from 0 to 100 becomes 25.
					interpolatedTime = (float) (this.animDuration - remaining) / this.animDuration;
				} else
					interpolatedTime = 1.0f;

				this.x = this.startX * (1.0f - interpolatedTime) + this.endX
						* interpolatedTime;
				this.y = this.startY * (1.0f - interpolatedTime) + this.endY
						* interpolatedTime;

				this.angle = this.startAngle * (1.0f - interpolatedTime)
						+ this.endAngle * interpolatedTime;

				// The final frame lands exactly on the end values, then the state is cleared before
				// the listener runs, so the listener may start a new transition from there.
				if (interpolatedTime >= 1.0f) {
					this.animStartTime = 0;
					this.delay = 0;

					this.transitionEnd();
				}
			}
		}

		// Top-left corner of the scaled texture, centred on (x, y).
		x1 = x - width*scaleX/2;
		y1 = y - height*scaleY/2;

		matrix.reset();
		matrix.postRotate(angle, width*rotateCenterX, height*rotateCenterY);
		matrix.postScale(scaleX, scaleY);
		matrix.postTranslate(x1, y1);

		paint.setAlpha((int) (alpha * 255));
		if (visible)
			if (mTexture != null)
				if (mTexture.bitmap != null)
					c.drawBitmap(mTexture.bitmap, matrix, paint);
	}

}

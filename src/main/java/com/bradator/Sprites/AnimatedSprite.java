/*
 * Draws a frame animation in which each texture has its own duration in milliseconds. Each draw
 * adds the uptime since the previous draw to a running time, wraps it at the summed duration, and
 * picks the first frame whose cumulative end reaches that time. The frame is drawn centred on x
 * and y with rotation, scale and alpha. onRestart runs at each wrap, and with setIsOnce the sprite
 * stops and hides at the first wrap.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;

import com.bradator.Base.Texture;

public class AnimatedSprite extends Sprite {

	private long[] durations;

	long mLastTime;
	long mTotalTime;
	long mTotalDuration;

	int currentSprite;
	Matrix matrix = new Matrix();

	private Texture[] mTextures;

	boolean started = false;
	boolean isOnce = false;
	boolean isStopped = false;

	public AnimatedSprite(long[] aDurations, Texture[] pTextures, int pX, int pY) {
		// Each frame needs exactly one duration; mTotalDuration below is their sum.
		if(pTextures.length == 0 || aDurations.length == 0 || pTextures.length != aDurations.length) {
			throw new RuntimeException("Arguments count must greater zero and equals");
		}
		durations = aDurations;
		mTextures = pTextures;
		x = pX;
		y = pY;
		for (int i = 0; i < aDurations.length; i++) {
			mTotalDuration += aDurations[i];
		}
	}

	public void setIsOnce(boolean isOnce) {
		this.isOnce = isOnce;
	}

	@Override
	public void draw(Canvas canvas) {
		if(!isStopped) {
			long t = SystemClock.uptimeMillis();
			long dt = t - mLastTime;
			// The first draw counts no elapsed time, so the animation starts at time 0 instead of
			// jumping by the whole uptime.
			if(!started) {
				dt = 0;
				started = true;
			}
			mLastTime = t;
			mTotalTime += dt;
			// Wraps time into the cycle, however many cycles passed; with durations 100 and 200,
			// time 350 or 650 becomes 50, which shows frame 0.
			if(mTotalTime > mTotalDuration) {
				mTotalTime %= mTotalDuration;
				onRestart();
				if(isOnce) {
					isStopped = true;
					visible = false;
				} 
			} 

			long counted = 0;
			// With durations 100 and 200 and time 150, counted runs 100 then 300, so frame 1 is
			// chosen.
			for (int i = 0; i < durations.length; i++) {
				counted += durations[i];
				if(mTotalTime <= counted) {
					currentSprite = i;
					break;
				}
			}
			// The search only finds valid indices, so this wrap never triggers; onRestart is
			// called by the wrap above.
			if(currentSprite >= mTextures.length) {
				onRestart();
				currentSprite = 0;
			}
			if(mTextures[currentSprite] != null) {
				width = mTextures[currentSprite].width;
				height = mTextures[currentSprite].height;
			}
			// Subtracting half the scaled size makes x and y the sprite's centre.
			float pX = x - width*scaleX/2;
			float pY = y - height*scaleY/2;
			matrix.reset();
			matrix.postRotate(angle, width*rotateCenterX, height*rotateCenterY);
			matrix.postScale(scaleX, scaleY);
			matrix.postTranslate(pX, pY);

			paint.setAlpha((int)(alpha*255));
			if(visible) {
				if(mTextures[currentSprite] != null && mTextures[currentSprite].bitmap != null)
					canvas.drawBitmap(mTextures[currentSprite].bitmap, matrix, paint);
			}
		}
	}

	public void onRestart() {
		
	}
}

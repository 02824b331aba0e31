/*
 * Shows a texture sequence that advances one frame per fixed delay, checked on each draw.
 * startStep sets the delay and looping mode and starts at frame 0, and reset stops playback at
 * frame 0. At the end a looping run wraps to frame 0; otherwise it holds the last frame and stops.
 * onFinishStep runs in both cases.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;

import com.bradator.Base.Texture;

public class AnimatedSteppedSprite extends Sprite {
	long mLastTime;
	long mStepDelay;

	boolean isLooping;
	boolean isPlaying;

	int index;
	Matrix matrix = new Matrix();

	private Texture[] mTextures;

	public AnimatedSteppedSprite(Texture[] pTextures, int pX, int pY) {
		mTextures = pTextures;
		x = pX;
		y = pY;
	}

	@Override
	public void draw(Canvas canvas) {
		if(isPlaying) {
			long t = SystemClock.uptimeMillis();
			// startStep sets mLastTime, so the first step comes one delay after starting.
			long dt = t - mLastTime;
			// At most one frame advances per draw, however late the draw comes.
			if(dt >= mStepDelay) {
				mLastTime = t;
				index++;
				if(index >= mTextures.length) {
					if(isLooping) index = 0;
					else {
						index = mTextures.length - 1; // remain step
						isPlaying = false;
					}
					onFinishStep();
				}
			}
		}
		// Sizing and drawing run even when playback has stopped, so a stopped sprite still shows
		// its current frame.
		width = mTextures[index].width;
		height = mTextures[index].height;

		float pX = x - width*scaleX/2;
		float pY = y - height*scaleY/2;
		matrix.reset();
		matrix.postRotate(angle, width*rotateCenterX, height*rotateCenterY);
		matrix.postScale(scaleX, scaleY);
		matrix.postTranslate(pX, pY);

		paint.setAlpha((int)(alpha*255));
		if(visible) {
			canvas.drawBitmap(mTextures[index].bitmap, matrix, paint);
		}
	}

	public void startStep(long aDelay, boolean isLooping) {
		synchronized (this) {
			mStepDelay = aDelay;
			mLastTime = SystemClock.uptimeMillis();
			index = 0;
			this.isLooping = isLooping;
			isPlaying = true;
		}
	}

	public void onFinishStep() {

	}
	
	public void reset() {
		synchronized (this) {
			mStepDelay = 0;
			index = 0;
			isPlaying = false;
		}
	}
	
	public boolean isPlaying() {
		return isPlaying;
	}
}

/*
 * Base for per-tick sprite updates. Each run measures the seconds since the previous run and,
 * holding the list lock, passes them to onModify, which subclasses override. The first run passes
 * 0, and a gap of a second or more skips that update. addSprite and removeSprite take the same
 * lock.
 */
package com.bradator.Modifiers;

import android.os.SystemClock;

import com.bradator.Sprites.Sprite;

import java.util.ArrayList;
import java.util.List;

public abstract class Modifier implements Runnable
{
    protected List<Sprite> mSprites = new ArrayList<Sprite>();

    long mLastTime;
    
    @Override
    public void run() {
        if (mSprites != null) {
            long t = SystemClock.uptimeMillis();
            long dt = t - mLastTime;
            float dtS = mLastTime>0?dt/1000.f:0;
            mLastTime = t;
            synchronized (mSprites) {
            	if(dtS < 1) {
            		onModify(dtS);
            	}
			}
        }
    }

    protected void onModify(final float pSecondsElapsed) {}

	public void addSprite(Sprite sprite)
	{
        synchronized (mSprites)
        {
            mSprites.add(sprite);
        }
	}
	
	public void removeSprite(Sprite sprite)
	{
        synchronized (mSprites)
        {
            mSprites.remove(sprite);
        }
	}
}

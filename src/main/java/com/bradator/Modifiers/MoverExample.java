package com.bradator.Modifiers;

import android.os.SystemClock;

import com.bradator.Sprites.Sprite;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves sprites and bounces them off the view edges, assuming x and y are sprite centres.
 */
public class MoverExample implements Runnable {
	/** The gravity acceleration in pixels per second per second */
	static final float SPEED_OF_GRAVITY = 150;

	/**
	 * How bouncy collisions are, 1 completely bouncy, 0 not bouncy
	 */
	static final float COEFFICIENT_OF_RESTITUTION = 1.f;

	/**
	 * The maximum velocity in one direction
	 */
	static final float MAX_VELOCITY = 1000;

	static final long JUMBLE_EVERYTHING_DELAY = 15000;

    private int mViewWidth;

    private int mViewHeight;

    /** List of the moved sprites */
	private List<Sprite> mSprites = new ArrayList<Sprite>();

    /** The last time a mover ran */
    private long mLastTime;

    public MoverExample(int width, int height)
    {
        mViewWidth = width;
        mViewHeight = height;
    }

	/**
	 * The runnable for updating the sprite positions
	 */
	@Override
	public void run() {
		if (mSprites != null) {
            long t = SystemClock.uptimeMillis();

            long dt = t - mLastTime;
            // Zero on the first run so sprites do not leap by the whole uptime.
            float dtS = mLastTime>0?dt/1000.f:0;

            mLastTime = t;

			synchronized (mSprites) {
	            for (Sprite sprite : mSprites){

                    sprite.x += sprite.velocityX * dtS;
                    sprite.y += sprite.velocityY * dtS;
                    sprite.z += sprite.velocityZ * dtS;

		            /** Sideways movement - collision with the edge of the screen */
		            if (((sprite.x - sprite.width/2 <= 0) && (sprite.velocityX<=0)) ||
                        ((sprite.x >= (mViewWidth - sprite.width/2)) && (sprite.velocityX>=0))) {
			            // With a coefficient of 1 the speed is kept and only the direction flips.
			            sprite.velocityX = -sprite.velocityX*COEFFICIENT_OF_RESTITUTION;
                        // Clamping back inside keeps the sprite from staying past the edge and
                        // flipping again next frame.
                        sprite.x = Math.max(sprite.width/2, Math.min(sprite.x, (mViewWidth - sprite.width/2)));

			            /** Stop a nearly motionless sprite so it does not stick to the edge */
			            if (Math.abs(sprite.velocityX)<0.1f) {
				            sprite.velocityX = 0;
			            }
		            }

		            /** Up and down movement - collision with the edge of the screen */
		            if (((sprite.y-sprite.height/2 <= 0) && (sprite.velocityY<=0)) ||
                        ((sprite.y >= (mViewHeight - sprite.height/2)) && (sprite.velocityY>=0))) {
			            sprite.velocityY = -sprite.velocityY*COEFFICIENT_OF_RESTITUTION;
                        sprite.y = Math.max(sprite.height/2, Math.min(sprite.y, (mViewHeight - sprite.height/2)));

			            /** Stop a nearly motionless sprite so it does not stick to the edge */
			            if (Math.abs(sprite.velocityY)<0.1f) {
				            sprite.velocityY = 0;
			            }
		            }
		        }
			}
		}
	}

	/**
	 * Adds a sprite so it can be moved and have collision detection
	 */
	public void addSprite(Sprite sprite)
	{
        synchronized (mSprites) {
            // Every added sprite gets a fixed 300 pixels per second on both axes, overwriting its
            // own velocity.
            sprite.velocityX = 100*3;
            sprite.velocityY = 100*3;
            mSprites.add(sprite);
        }
	}
}

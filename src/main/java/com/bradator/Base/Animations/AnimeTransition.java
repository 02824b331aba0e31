package com.bradator.Base.Animations;

import com.bradator.Sprites.Sprite;

/**
 * Moves the sprite by an offset from the position it had when this object was built.
 */
public class AnimeTransition extends Anime
{

	float	startX;
	float	fromX;
	float	startY;
	float	fromY;

	float	dX;
	float	dY;

	/**
	 * Create AnimeTransition object. Will move sprite from current position
	 * by the given offset.
	 * 
	 * @param sprite -
	 *            Sprite object, which x, y parameters will be changed during
	 *            animation.
	 * 
	 * @param dX -
	 *            offset along x axis
	 * 
	 * @param dY -
	 *            offset along y axis
	 * 
	 * @param duration -
	 *            duration of animation in milliseconds
	 */
	public AnimeTransition(Sprite sprite, float dX, float dY, int duration)
	{
		super(sprite, duration);
		// startX/startY keep the original spot for clearing; fromX/fromY move on each reverse.
		fromX = startX = sprite.x;
		fromY = startY = sprite.y;
		this.dX = dX;
		this.dY = dY;
	}

	/**
	 * Implementation of x, y parameters calculation.
	 * 
	 * @param progress -
	 *            progress of animation, from 0 to 1
	 */

	@Override
	public void onModify(float progress)
	{
		super.onModify(progress);

		sprite.x = fromX + dX * progress;
		sprite.y = fromY + dY * progress;
	}

	@Override
	void onClearAnimation()
	{
		super.onClearAnimation();
		sprite.x = startX;
		sprite.y = startY;
	}

	@Override
	void reverse()
	{
		super.reverse();
		// New origin is the old end point and the offset flips, e.g. from 10 by 5 becomes from 15
		// by -5.
		fromX = fromX + dX;
		dX = -dX;
		fromY = fromY + dY;
		dY = -dY;
	}
}

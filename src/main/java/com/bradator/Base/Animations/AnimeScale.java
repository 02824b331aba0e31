package com.bradator.Base.Animations;

import com.bradator.Sprites.Sprite;

/**
 * Scales X and Y independently; each axis interpolates linearly with the same progress.
 */
public class AnimeScale extends Anime {
	float	fromXScale;
	float	fromYScale;
	float	toXScale;
	float	toYScale;

	/**
	 * Create AnimeScale object. Will change scaleX and scaleY parameters of
	 * Sprite object.
	 * 
	 * @param sprite -
	 *            Sprite object, which scaleX and scaleY parameters will be
	 *            changed during animation.
	 * 
	 * @param fromXScale -
	 *            initial level of scaleX value.
	 * 
	 * @param toXScale -
	 *            final value of scaleX, after finish of animation
	 * 
	 * @param fromYScale -
	 *            initial level of scaleY value.
	 * 
	 * @param toYScale -
	 *            final value of scaleY, after finish of animation
	 * 
	 * @param duration -
	 *            duration of animation in milliseconds
	 */
	public AnimeScale(Sprite sprite, float fromXScale, float toXScale,
			float fromYScale, float toYScale, int duration) {
		super(sprite, duration);
		this.fromXScale = fromXScale;
		this.fromYScale = fromYScale;
		this.toXScale = toXScale;
		this.toYScale = toYScale;
	}

	/**
	 * Implementation of scaleX and scaleY parameters calculation.
	 * 
	 * @param progress -
	 *            progress of animation, from 0 to 1
	 */
	@Override
	public void onModify(float progress)
	{
		super.onModify(progress);

		// e.g. from 1 to 2 at progress 0.25 gives scale 1.25.
		sprite.scaleX = fromXScale + (toXScale - fromXScale)
				* progress;
		sprite.scaleY = fromYScale + (toYScale - fromYScale)
				* progress;
	}

	@Override
	void onClearAnimation()
	{
		super.onClearAnimation();
		// Clearing resets both axes to 1, not to the start values.
		sprite.scaleX = 1f;
		sprite.scaleY = 1f;
	}
	
	@Override
	void reverse()
	{
		super.reverse();
		
		// Both axes are swapped together so a REVERSE cycle returns to the original scale.
		float tmpX = fromXScale;
		float tmpY = fromYScale;
		this.fromXScale = toXScale;
		this.fromYScale = toYScale;
		this.toXScale = tmpX;
		this.toYScale = tmpY;
	}
}

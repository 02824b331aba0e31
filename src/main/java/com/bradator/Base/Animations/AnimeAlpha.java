package com.bradator.Base.Animations;

import com.bradator.Sprites.Sprite;

/**
 * Linearly interpolates sprite.alpha between two values using the eased progress.
 */
public class AnimeAlpha extends Anime {
	float	fromAlpha;
	float	toAlpha;

	/**
	 * Create AnimeAlpha object. Will change alpha parameter of Sprite object.
	 * 
	 * @param sprite -
	 *            Sprite object, which alpha parameter will be changed during
	 *            animation.
	 * 
	 * @param fromAlpha -
	 *            initial level of alpha value. Should be from 0 to 1
	 * 
	 * @param toAlpha - final value of alpha, after finish of animation
	 * 
	 * @param duration -
	 *            duration of animation in milliseconds
	 */
	public AnimeAlpha(Sprite sprite, float fromAlpha, float toAlpha, int duration)
	{
		super(sprite, duration);
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
	}

	/**
	 * Implementation of alpha parameter calculation.
	 * 
	 * @param progress -
	 *            progress of animation, from 0 to 1
	 */
	@Override
	public void onModify(float progress)
	{
		super.onModify(progress);

		// Progress 0.5 with from 0 and to 1 gives alpha 0.5.
		sprite.alpha = fromAlpha + (toAlpha - fromAlpha) * progress;
	}

	@Override
	void onClearAnimation()
	{
		super.onClearAnimation();
		// Clearing always restores full opacity, not fromAlpha.
		sprite.alpha = 1f;
	}

	@Override
	void reverse()
	{
		// Swapping the endpoints makes the next cycle run back the other way.
		super.reverse();
		float tmp = fromAlpha;
		fromAlpha = toAlpha;
		toAlpha = tmp;
	}
}

package com.bradator.Base.Animations;

import com.bradator.Sprites.Sprite;

/**
 * Rotates the sprite between two angles about a fixed centre.
 */
public class AnimeRotate extends Anime {

	float	fromAngle;
	float	toAngle;
	
	float centerX, centerY;

	/**
	 * Create AnimeRotate object. Will change angle parameter of Sprite object -
	 * rotate it.
	 * 
	 * @param sprite -
	 *            Sprite object, which angle parameter will be changed during
	 *            animation.
	 * 
	 * @param fromAngle -
	 *            initial level of angle.
	 * 
	 * @param toAngle -
	 *            final value of angle, after finish of animation
	 * 
	 * @param duration -
	 *            duration of animation in milliseconds
	 */
	public AnimeRotate(Sprite sprite, float fromAngle, float toAngle, float centerX, float centerY, int duration) {
		super(sprite, duration);
		this.fromAngle = fromAngle;
		this.toAngle = toAngle;
		this.centerX = centerX;
		this.centerY = centerY; 
	}

	/**
	 * Implementation of rotate parameter calculation.
	 * 
	 * @param progress -
	 *            progress of animation, from 0 to 1
	 */
	@Override
	public void onModify(float progress) {
		super.onModify(progress);

		sprite.angle = fromAngle + (toAngle - fromAngle) * progress;
		// The centre is written on every step so the pivot stays fixed while the angle changes.
		sprite.rotateCenterX = centerX;
		sprite.rotateCenterY = centerY;
	}

	@Override
	void onClearAnimation() {
		super.onClearAnimation();
		sprite.angle = 0f;
		// Clearing resets the angle to 0 and the pivot to 0.5, 0.5.
		sprite.rotateCenterX = 0.5f;
		sprite.rotateCenterY = 0.5f;
	}
	
	@Override
	void reverse()
	{
		super.reverse();
		float tmp = fromAngle;
		fromAngle = toAngle;
		toAngle = tmp;
	}
}

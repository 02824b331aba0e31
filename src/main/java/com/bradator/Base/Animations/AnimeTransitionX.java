/*
 * Moves a sprite along x by dX from its x at construction. Clearing returns it there, and reverse
 * makes the reached end the new start with the offset negated.
 */
package com.bradator.Base.Animations;

import com.bradator.Sprites.Sprite;

public class AnimeTransitionX extends Anime
{

	float	startX;
	float	fromX;

	float	dX;

	public AnimeTransitionX(Sprite sprite, float dX, int duration)
	{
		super(sprite, duration);
		fromX = startX = sprite.x;
		this.dX = dX;
	}

	@Override
	public void onModify(float progress)
	{
		super.onModify(progress);

		sprite.x = fromX + dX * progress;
	}

	@Override
	protected void onClearAnimation()
	{
		super.onClearAnimation();
		sprite.x = startX;
	}

	@Override
	protected void reverse()
	{
		super.reverse();
		fromX = fromX + dX;
		dX = -dX;
	}
}

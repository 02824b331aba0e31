/*
 * Changes a size-changeable sprite's visible width by dWidth from its width at construction,
 * casting the stored sprite back to that type. Clearing restores the original width.
 */
package com.bradator.Base.Animations;

import com.bradator.Sprites.SizeChangableSprite;

public class AnimeWidth extends Anime {
	float startWidth;
	float fromWidth;
	float dWidth;

	public AnimeWidth(SizeChangableSprite sprite, float dWidth, int duration) {
		super(sprite, duration);
		fromWidth = startWidth = sprite.visibleWidth; 
		this.dWidth = dWidth;	
	}
	
	@Override
	public void onModify(float progress) 
	{
		super.onModify(progress);
		
		((SizeChangableSprite)sprite).visibleWidth = fromWidth+dWidth*progress;
	}
	
	@Override
	protected void onClearAnimation()
	{
		super.onClearAnimation();
		((SizeChangableSprite)sprite).visibleWidth = startWidth;
	}
	
	@Override
	protected void reverse()
	{
		super.reverse();
		// For example, starting at 100 with dWidth 20, the next cycle runs from 120 back to 100.
		fromWidth = fromWidth+dWidth;
		dWidth = -dWidth;
	}

}

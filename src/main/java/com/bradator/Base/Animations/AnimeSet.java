/*
 * Drives a group of animations as one. Each callback the base run() makes on the set is forwarded
 * to every added child, so children follow the set's progress and timing rather than their own.
 */
package com.bradator.Base.Animations;

import com.bradator.Sprites.Sprite;

import java.util.ArrayList;
import java.util.List;

public class AnimeSet extends Anime {
	protected List<Anime>	mAnimes;
	
	public AnimeSet( Sprite sprite, long duration ) {
		super( sprite, duration );
		
		mAnimes = new ArrayList<Anime>();
	}
	
	/**
	 * Locks the list that the forwarding methods iterate, so adding from another thread doesn't
	 * disturb a pass.
	 */
	public void addAnime( Anime anime ) {
		synchronized (mAnimes)
		{
			mAnimes.add( anime );
		}
	}
	
	@Override
	public void onModify( float progress ) {
		super.onModify( progress );
		
		synchronized ( mAnimes )
		{
			for ( Anime anime : mAnimes )
				anime.onModify( progress );
		}
	}
	
	@Override
	void onClearAnimation() {
		super.onClearAnimation();
		
		synchronized ( mAnimes )
		{
			for ( Anime anime : mAnimes )
				anime.onClearAnimation();
		}
	}
	
	@Override
	void reverse() {
		super.reverse();
		synchronized ( mAnimes )
		{
			for ( Anime anime : mAnimes )
				anime.reverse();
		}
	}
}

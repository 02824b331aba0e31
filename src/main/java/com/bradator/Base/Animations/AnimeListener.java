package com.bradator.Base.Animations;

public interface AnimeListener {
	/**
	 * Calls at start of any animation (Anime).
	 */
	public void onAnimeStart();

	/**
	 * Call at finish of any animation (Anime).
	 */
	public void onAnimeFinish();
}

package com.bradator.Base.audio;

/**
 * A sound or a music track that its manager can stop and release together with the others.
 */
public interface IAudioEntity {

	/**
	 * After release the entity cannot be played again.
	 */
	public void stop();
	public void release();
	public float getVolume();
	public void setVolume(final float pVolume);
}

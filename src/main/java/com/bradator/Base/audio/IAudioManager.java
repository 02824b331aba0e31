/*
 * Contract for registering audio entities and releasing them all.
 */
package com.bradator.Base.audio;

public interface IAudioManager<T extends IAudioEntity> {

	public void add(final T pAudioEntity);
	public void releaseAll();
}

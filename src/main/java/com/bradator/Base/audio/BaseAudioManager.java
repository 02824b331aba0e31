/*
 * Collects audio entities so they can all be stopped and released together.
 */
package com.bradator.Base.audio;

import java.util.ArrayList;

public abstract class BaseAudioManager<T extends IAudioEntity> implements IAudioManager<T> {

	protected final ArrayList<T> mAudioEntities = new ArrayList<T>();

	@Override
	public void add(final T pAudioEntity) {
		this.mAudioEntities.add(pAudioEntity);
	}

	@Override
	public void releaseAll() {
		final ArrayList<T> audioEntities = this.mAudioEntities;
		// Entities stay in the list after release, so a second call would stop and release them
		// again.
		for (int i = audioEntities.size() - 1; i >= 0; i--) {
			final T audioEntity = audioEntities.get(i);

			audioEntity.stop();
			audioEntity.release();
		}
	}
}

/*
 * Stores the owning audio manager and a volume that starts at 1.0; `setVolume` keeps any value
 * unchanged, without clamping.
 */
package com.bradator.Base.audio;

public abstract class BaseAudioEntity implements IAudioEntity {
	public BaseAudioEntity(final IAudioManager<? extends IAudioEntity> pAudioManager) {
		mAudioManager = pAudioManager;
	}

	private final IAudioManager<? extends IAudioEntity> mAudioManager;

	protected float mVolume = 1.0f;

	protected IAudioManager<? extends IAudioEntity> getAudioManager() {
		return mAudioManager;
	}

	@Override
	public float getVolume() {
		return this.mVolume;
	}

	@Override
	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}

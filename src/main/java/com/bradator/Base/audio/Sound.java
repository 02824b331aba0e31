/*
 * Plays the sound from its manager's SoundPool at the stored volume on both channels, priority 1,
 * no loop and normal rate, keeping the returned stream id; stop therefore ends only the latest
 * play, and release unloads the sound.
 */
package com.bradator.Base.audio;

/**
 * One sound loaded into its manager's SoundPool.
 */
public class Sound extends BaseAudioEntity {

	private final int mSoundID;
	private int mStreamID;

	public Sound(final SoundManager pSoundManager, final int pSoundID) {
		super(pSoundManager);
		mSoundID = pSoundID;
	}

	private SoundManager getSoundManager() {
		return (SoundManager) getAudioManager();
	}

	public void play() {
		mStreamID = getSoundManager().getSoundPool().play(mSoundID, mVolume, mVolume, 1, 0, 1f);
	}

	@Override
	public void stop() {
		getSoundManager().getSoundPool().stop(mStreamID);
	}

	@Override
	public void release() {
		getSoundManager().getSoundPool().unload(mSoundID);
	}
}

package com.bradator.Base.audio;

import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Owns the SoundPool that every Sound of this manager is loaded into.
 */
public class SoundManager extends BaseAudioManager<Sound> {

	/**
	 * At most eight sounds play at once, and further plays displace a running stream.
	 */
	private static final int MAX_SIMULTANEOUS_STREAMS = 8;

	private final SoundPool mSoundPool = new SoundPool(MAX_SIMULTANEOUS_STREAMS, AudioManager.STREAM_MUSIC, 0);

	public SoundPool getSoundPool() {
		return mSoundPool;
	}

	@Override
	public void releaseAll() {
		// The pool is released last, because each Sound's release unloads from it.
		super.releaseAll();
		mSoundPool.release();
	}
}

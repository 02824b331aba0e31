/*
 * Forwards each call to the MediaPlayer it was given; setVolume also records the level in the base
 * entity, so getVolume reports it, and applies it equally to the left and right channels.
 */
package com.bradator.Base.audio;

import android.media.MediaPlayer;

/**
 * One music track played by its own MediaPlayer.
 */
public class Music extends BaseAudioEntity {

	private final MediaPlayer mMediaPlayer;

	public Music(final MusicManager pMusicManager, final MediaPlayer pMediaPlayer) {
		super(pMusicManager);
		mMediaPlayer = pMediaPlayer;
	}

	public boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}

	public void play() {
		mMediaPlayer.start();
	}

	public void pause() {
		mMediaPlayer.pause();
	}

	@Override
	public void stop() {
		mMediaPlayer.stop();
	}

	@Override
	public void release() {
		// After release the MediaPlayer cannot be used again.
		mMediaPlayer.release();
	}

	public void seekTo(final int pMilliseconds) {
		mMediaPlayer.seekTo(pMilliseconds);
	}

	public void setLooping(final boolean pLooping) {
		mMediaPlayer.setLooping(pLooping);
	}

	@Override
	public void setVolume(final float pVolume) {
		super.setVolume(pVolume);
		mMediaPlayer.setVolume(pVolume, pVolume);
	}
}

/*
 * Loads samples into the manager's `SoundPool` and wraps each returned id in a registered `Sound`.
 * Unlike `MusicFactory`, failures here are not caught.
 */
package com.bradator.Base.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {

	public static Sound createSoundFromPath(final SoundManager pSoundManager, final String pPath) throws IOException {
		int id;
		// `SoundPool.load` returns at once while decoding continues in the background, so the
		// sample may not be ready for playback yet.
		id = pSoundManager.getSoundPool().load(pPath, 1);

		final Sound sound = new Sound(pSoundManager, id);
		pSoundManager.add(sound);

		return sound;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		int id;
		AssetFileDescriptor afd;
		// A missing asset makes `openFd` throw `IOException` to the caller.
		afd = pContext.getAssets().openFd(pAssetPath);
		id = pSoundManager.getSoundPool().load(afd, 1);
		// The pool keeps its own copy of the descriptor, so this one is closed.
		afd.close();

		final Sound sound = new Sound(pSoundManager, id);
		pSoundManager.add(sound);

		return sound;
	}

	/**
	 * This variant declares no `IOException` since it reads no file or asset descriptor.
	 */
	public static Sound createSoundFromResource(final SoundManager pSoundManager, final Context pContext, final int pSoundResID) {
		int id;
		id = pSoundManager.getSoundPool().load(pContext, pSoundResID, 1);
		final Sound sound = new Sound(pSoundManager, id);
		pSoundManager.add(sound);
		return sound;
	}
}

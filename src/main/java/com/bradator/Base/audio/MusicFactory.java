/*
 * Builds `Music` objects backed by a prepared `MediaPlayer` and registers each with the manager.
 * Each source (file, asset or raw resource) catches every exception and returns null instead of
 * throwing, so callers must check the result.
 */
package com.bradator.Base.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MusicFactory {

	public static Music createMusicFromFile(final MusicManager pMusicManager, final File pFile) throws IOException {
		Music music = null;
		MediaPlayer player = null;
		// The stream closes when the block exits; the player got its descriptor before that
		// happened.
		try (FileInputStream in = new FileInputStream(pFile)) {
			player = new MediaPlayer();
			player.setDataSource(in.getFD());
			player.prepare();
			music = new Music(pMusicManager, player);
			pMusicManager.add(music);
		} catch (final Exception e) {
			// A player that failed to prepare is released rather than dropped.
			if (player != null) player.release();
			music = null;
		}
		return music;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		Music music = null;
		MediaPlayer player = null;
		// Passing offset and length matters because an asset descriptor can point into a larger
		// packed file.
		try (AssetFileDescriptor afd = pContext.getAssets().openFd(pAssetPath)) {
			player = new MediaPlayer();
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			player.prepare();
			music = new Music(pMusicManager, player);
			pMusicManager.add(music);
		} catch (final Exception e) {
			if (player != null) player.release();
			music = null;
		}
		return music;
	}

	/**
	 * `MediaPlayer.create` already prepares the player and returns null on failure, so there is no
	 * separate `prepare` call here.
	 */
	public static Music createMusicFromResource(final MusicManager pMusicManager, final Context pContext, final int pMusicResID) throws IOException {
		Music music = null;
		try {
			MediaPlayer player = MediaPlayer.create(pContext, pMusicResID);
			music = new Music(pMusicManager, player);
			pMusicManager.add(music);
		} catch (final Exception e) {
			music = null;
		}
		return music;
	}
}

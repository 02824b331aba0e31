/*
 * Loads sound effects and music tracks through the audio factories into two SparseArray tables,
 * keyed by resource id or by the asset path's hashCode, and then plays them by that key. One
 * track, mMusic, is the current music that play, playFromStart, pause and stop act on. It is
 * chosen by the overloads that take a single music id or path, or by the async loader. The static
 * enabled flags gate starting playback. release drops the singleton so the next getInstance builds
 * fresh managers and empty tables.
 */
package com.bradator.Base.engine;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.bradator.Base.audio.Music;
import com.bradator.Base.audio.MusicFactory;
import com.bradator.Base.audio.MusicManager;
import com.bradator.Base.audio.Sound;
import com.bradator.Base.audio.SoundFactory;
import com.bradator.Base.audio.SoundManager;

import java.io.IOException;

public class SoundEngine {

    public MusicManager musicManager;
    public SoundManager soundManager;

    private Music mMusic;
    /**
     * Checked by playSFX and stopSFX only; effects are still loaded when it is false.
     */
    public static boolean soundEnabled = true;
    /**
     * Static, so a false set by a failed music load stays in force across instances and after
     * release, and play and playFromStart then do nothing.
     */
    public static boolean musicEnabled = true;
    /**
     * Built lazily by getInstance and cleared by release; the public constructor can still make
     * separate engines that do not share these tables.
     */
    private static SoundEngine instance;
    /**
     * Keyed by the raw resource id for int loaders and by assetPath.hashCode() for string loaders,
     * so a sound loaded from an asset is played with playSFX(path.hashCode()).
     */
    private SparseArray<Sound> sounds;
    private SparseArray<Music> musics;

	public static SoundEngine getInstance() {
		if (instance == null) {
			instance = new SoundEngine();
		}
		return instance;
	}

	public SoundEngine() {
		musicManager = new MusicManager();
		soundManager = new SoundManager();
		sounds = new SparseArray<Sound>();
		musics = new SparseArray<Music>();
	}

	/**
	 * Each id is loaded on its own: a failing resource is printed and skipped while the rest still
	 * load, and a later playSFX on it finds nothing.
	 */
	public void initialize(Context context, int[] SFX, float sfxVolume) {
		Sound sfx;
		for (int resId : SFX) {
			try {
				/* Create the sound. */
				sfx = SoundFactory.createSoundFromResource(soundManager, context,
						resId);
				sfx.setVolume(sfxVolume);
				sounds.append(resId, sfx); // Save it for play purpose.

			} catch (Exception ext) {
				ext.printStackTrace();
			}
		}
	}

	public void initialize(Context context, String[] SFX, float sfxVolume) {
		Sound sfx;
		for (String assetPath : SFX) {
			try {
				/* Create the sound. */
				sfx = SoundFactory.createSoundFromAsset(soundManager, context,
						assetPath);
				sfx.setVolume(sfxVolume);
				sounds.append(assetPath.hashCode(), sfx); // Save it for play purpose.

			} catch (Exception ext) {
				ext.printStackTrace();
			}
		}
	}

	/**
	 * Loads tracks as non-looping and keys them by path hashCode; none becomes mMusic, so they are
	 * reached through getMusic.
	 */
	public void initializeMusics(Context context, String[] musicPaths, float musicVolume) {
		Music music;
		for (String assetPath : musicPaths) {
			try {
				music = MusicFactory.createMusicFromAsset(musicManager, context, assetPath);
				music.setLooping(false);
				music.setVolume(musicVolume);
				musics.append(assetPath.hashCode(), music);
			} catch (Exception ext) {
				ext.printStackTrace();
			}
		}
	}

	public void initializeMusics(Context context, int[] musicIds, float musicVolume) {
		Music music;
		for (int resId : musicIds) {
			try {
				music = MusicFactory.createMusicFromResource(musicManager, context, resId);
				music.setLooping(false);
				music.setVolume(musicVolume);
				musics.append(resId, music);
			} catch (Exception ext) {
				ext.printStackTrace();
			}
		}
	}

	/**
	 * Same as the two-argument int loader but with caller-chosen looping; the async loader calls
	 * it with true.
	 */
	public void initializeMusics(Context context, int[] musicIds, float musicVolume, boolean looping) {
		Music music;
		for (int resId : musicIds) {
			try {
				music = MusicFactory.createMusicFromResource(musicManager, context, resId);
				music.setLooping(looping);
				music.setVolume(musicVolume);
				musics.append(resId, music);
			} catch (Exception ext) {
				ext.printStackTrace();
			}
		}
	}

	/**
	 * Loads effects, then makes musicId the looping current track; a musicId of 0 or a null track
	 * turns the shared musicEnabled flag off, so later play calls are ignored.
	 */
	public void initialize(Context context, int[] SFX, float sfxVolume,
			float musicVolume, int musicId) {
		initialize(context, SFX, sfxVolume);
		if (musicId != 0) {
			try {
				/* Create the music. */
				mMusic = MusicFactory.createMusicFromResource(musicManager,
						context, musicId);
				if (mMusic != null) {
					mMusic.setLooping(true);
					mMusic.setVolume(musicVolume);
				} else {
					musicEnabled = false;
				}
			} catch (final IOException e) {
				e.printStackTrace();
			} catch (Exception ext) {
				ext.printStackTrace();
			}
		} else {
			musicEnabled = false;
		}
	}

	/**
	 * Packs the arguments into one WrapData for AsyncTask.execute, so the loading runs off the
	 * calling thread.
	 */
	public void initializeAsync(Context context, int[] SFX, float sfxVolume, float musicVolume, int[] musics, boolean playOnFinish){
		InitializeAsync async = new InitializeAsync();
		WrapData data = new WrapData(context, SFX, sfxVolume, musicVolume, musics, playOnFinish);
		async.execute(data);
	}

	private class InitializeAsync extends AsyncTask<WrapData, Void, Boolean>{

		@Override
		protected Boolean doInBackground(WrapData... params) {
			
			Boolean result = false;
			if (params.length > 0) {
				WrapData data = params[0];
				// Effects, then musics, load on the worker thread, and the track for the first id
				// in musics becomes mMusic, looped.
				initialize(data.context, data.SFX, data.sfxVolume);
				initializeMusics(data.context, data.musics, data.musicVolume, true);
				mMusic = musics.get(data.musics[0]);
				result = data.playOnFinish;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// onPostExecute runs on the UI thread after loading, so play only starts once mMusic
			// has been set.
			if (result)
				play();
		}
	}
	
	private class WrapData{
		
		public Context context;
		public int[] SFX;
		public float sfxVolume;
		public float musicVolume;
		public int[] musics;
		public boolean playOnFinish;

		public WrapData(Context context, int[] SFX, float sfxVolume, float musicVolume, int[] musics, boolean playOnFinish) {
			this.context = context;
			this.SFX = SFX;
			this.sfxVolume = sfxVolume;
			this.musicVolume = musicVolume;
			this.musics = musics;
			this.playOnFinish = playOnFinish;
		}
	}

	/**
	 * Asset-path form of the musicId overload, but with no zero check: any path is tried, and a
	 * null track disables music.
	 */
	public void initialize(Context context, int[] SFX, float sfxVolume,
			float musicVolume, String musicPath) {
		initialize(context, SFX, sfxVolume);
		try {
			/* Create the music. */
			mMusic = MusicFactory.createMusicFromAsset(musicManager,
					context, musicPath);
			if (mMusic != null) {
				mMusic.setLooping(true);
				mMusic.setVolume(musicVolume);
			} else {
				musicEnabled = false;
			}
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (Exception ext) {
			ext.printStackTrace();
		}
	}

	public void playSFX(int resId) {
		if (soundEnabled) {
			try {
				// An id that was never loaded yields null from sounds, and the exception from
				// calling play on it is swallowed, so nothing sounds and nothing is logged.
				sounds.get(resId).play();
			} catch (NullPointerException ext) {

			} catch (Exception ext) {
			}
		}
	}

	public Music getMusic(int resId){
		try {
			return musics.get(resId);
		} catch (NullPointerException ext) {

		} catch (Exception ext) {
		}
		return null;
	}
	public Sound getSFX(int resId){
		try {
			return sounds.get(resId);
		} catch (NullPointerException ext) {

		} catch (Exception ext) {
		}
		return null;
	}
	
	public void stopSFX(int resId) {
		if (soundEnabled) {
			try {
				sounds.get(resId).stop();
			} catch (NullPointerException ext) {
			}
		}
	}

	public void play() {
		if ((musicEnabled) && (mMusic != null)) {
			try {
				mMusic.play();
			} catch (Exception ext) {
				ext.printStackTrace();
			}
		}
	}
	
	/**
	 * Seeks to 0 before playing, so the current track restarts instead of resuming where pause
	 * left it.
	 */
	public void playFromStart(){
		if ((musicEnabled) && (mMusic != null)) {
			try {
				mMusic.seekTo(0);
				mMusic.play();
			} catch (Exception ext) {
				ext.printStackTrace();
			}
		}
	}

	public void stop() {
		// Unlike play, stop ignores musicEnabled, so music can still be stopped after it has been
		// disabled.
		if (mMusic != null) {
			try {
				if (mMusic.isPlaying()) {
					mMusic.stop();
				}
			} catch (Exception ext) {
				ext.printStackTrace();
			}
		}
	}
	
	public void pause() {
		if (mMusic != null) {
			try {
				if (mMusic.isPlaying()) {
					mMusic.pause();
				}
			} catch (Exception ext) {
				ext.printStackTrace();
			}
		}
	}

	public boolean isPlaying() {
		try {
			return mMusic != null && mMusic.isPlaying();
		} catch (Exception ext) {
			return false;
		}
	}

	public void release() {
		try {
			// Nulling instance means the next getInstance builds new managers and empty tables;
			// the static enabled flags keep their values.
			instance = null;
			musicManager.releaseAll();
			soundManager.releaseAll();
			sounds.clear();
			musics.clear();
		} catch (Exception ext) {
			ext.printStackTrace();
		}
	}
}

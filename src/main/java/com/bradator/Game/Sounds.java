/*
 * Keeps the game's audio in one shared object. A lazily created singleton holds the context and
 * volumes set by initialize, one MediaPlayer per sound-effect resource id, and one looping music
 * player. initialize must run before loadUp or startMusic, since both build players from the
 * stored context and volumes. playSFX starts a preloaded player looked up by id. releaseFX and
 * releaseMusicPlayer stop and free players, ignoring IllegalStateException from stop.
 */
package com.bradator.Game;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.SparseArray;

public class Sounds {
    static final String TAG = "Sounds";

    static Sounds instance;

    public static Sounds getInstance() {
        if (instance == null) {
            instance = new Sounds();
        }
        return instance;
    }

    /**
     * Keyed by the raw resource id given to loadUp, so playSFX must pass the same ids; an id that
     * was never loaded finds null and plays nothing.
     */
    private SparseArray<MediaPlayer> mPlayers = new SparseArray<MediaPlayer>();
    private float volumeFX;
    private float volumeMusic;
    private MediaPlayer mPlayerMusic;
    private int musicId;
    private Context context;

    public void initialize(Context context, float volumeMusic, float volumeFX, int soundMusic) {
        this.context = context;
        this.volumeFX = volumeFX;
        this.volumeMusic = volumeMusic;
        this.musicId = soundMusic;
    }

    public void playSFX(int idc) {
        MediaPlayer mp = mPlayers.get(idc);
        if (mp != null) {
            try {
                mp.start();
            } catch (IllegalStateException e) {
            }
        }
    }

    public void releaseFX() {
        int count = mPlayers.size();
        for (int i = 0; i < count; i++) {
            MediaPlayer mp = mPlayers.valueAt(i);
            if (mp != null) {
                try {
                    mp.stop();
                } catch (IllegalStateException e) {
                }
                // release runs whether or not stop threw, and the clear after the loop drops the
                // freed players so later playSFX calls find none.
                mp.release();
            }
        }
        mPlayers.clear();
    }

    public void releaseMusicPlayer() {
        if (mPlayerMusic != null) {
            try {
                mPlayerMusic.stop();
            } catch (IllegalStateException e) {
            }
            mPlayerMusic.release();
            mPlayerMusic = null;
        }
    }

    public void loadUp(int[] listSound) {
        int count = listSound.length;
        for (int i = 0; i < count; i++) {
            MediaPlayer mp = MediaPlayer.create(context, listSound[i]);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setVolume(volumeFX, volumeFX);
            mPlayers.append(listSound[i], mp);
        }
    }

    public void startMusic() {
        mPlayerMusic = MediaPlayer.create(context, musicId);
        if (mPlayerMusic != null) {
            try {
                mPlayerMusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayerMusic.setVolume(volumeMusic, volumeMusic);
                // Looping keeps the track going until releaseMusicPlayer stops and frees it.
                mPlayerMusic.setLooping(true);
                mPlayerMusic.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

}

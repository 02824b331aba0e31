/*
 * Plays three audio channels (spoken text, short sounds and music), each on its own MediaPlayer
 * with its own volume, through one lazily created shared instance. Play calls need initialize()
 * first, since each creates its player from the stored context and volumes. Starting a channel
 * releases that channel's previous player, so each channel holds at most one player. pause() and
 * resume() form a pair: pause records whether music and text were playing, and resume restarts
 * only those. The sound player is released rather than paused.
 */
package com.bradator.Base;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundManager
{
	private static SoundManager	instance;
	
	private Context						context;
	
	private MediaPlayer					mTextPlayer;
	private float								mTextVolume;
	private MediaPlayer					mSoundPlayer;
	private float								mSoundVolume;
	private MediaPlayer					mMusicPlayer;
	private float								mMusicVolume;
	
	private boolean							playingMusic;
	private boolean							playingText;
	
	public static SoundManager getInstance()
	{
		if (instance == null)
		{
			instance = new SoundManager();
		}
		
		return instance;
	}
	
	public void pause()
	{
		if (mMusicPlayer != null)
			if (mMusicPlayer.isPlaying())
			{
				playingMusic = true;
				mMusicPlayer.pause();
			}
			else
				playingMusic = false;

		if (mTextPlayer != null)
			if (mTextPlayer.isPlaying())
			{
				playingText = true;
				mTextPlayer.pause();
			}
			else
				playingText = false;

		if (mSoundPlayer != null)
		{
			mSoundPlayer.release();
			mSoundPlayer = null;
		}
	}
	
	/**
	 * Unlike pause(), this leaves playingText unchanged, so a later resume() acts on the flag from
	 * the last pause().
	 */
	public void pauseText()
	{
		if (mTextPlayer != null && mTextPlayer.isPlaying())
			try{mTextPlayer.pause();}catch(IllegalStateException e){}		
	}
	
	public void resumeText()
	{
		if (mTextPlayer != null)
			try{mTextPlayer.start();}catch(IllegalStateException e){}		
	}
	
	public void setTextPlayerListener(MediaPlayer.OnCompletionListener listener)
	{
		if (mTextPlayer != null)
			mTextPlayer.setOnCompletionListener(listener);
	}
	
	public void resume()
	{
		if (playingMusic && mMusicPlayer != null)
		{			
			try
			{
				mMusicPlayer.start();
			} catch (IllegalStateException e)
			{
			}
		}
		
		if (playingText && mTextPlayer != null)
		{		
			try
			{
				mTextPlayer.start();
			} catch (IllegalStateException e)
			{
			}
		}
	}
	
	public void initialize(Context context, float textVolume, float soundVolume, float musicVolume)
	{
		this.context = context;
		this.mTextVolume = textVolume;
		this.mSoundVolume = soundVolume;
		this.mMusicVolume = musicVolume;
	}
	
	/**
	 * Exceptions from create or start are swallowed. If create fails, the text channel stays null
	 * and later text calls do nothing.
	 */
	public void playText(int resId)
	{
		if (mTextPlayer != null)
		{
			mTextPlayer.release();
			mTextPlayer = null;
		}		
		try
		{			
			mTextPlayer = MediaPlayer.create(context, resId);
			mTextPlayer.setVolume(mTextVolume, mTextVolume);
			mTextPlayer.start();
		}
		catch(IllegalStateException e){}
		catch(Exception e){}
	}
	
	/**
	 * Loads the clip and sets its volume without starting it; playText() with no argument then
	 * starts it.
	 */
	public void prepareText(int resId)
	{
		if (mTextPlayer != null)
		{
			mTextPlayer.release();
			mTextPlayer = null;
		}		
		
		try
		{			
			mTextPlayer = MediaPlayer.create(context, resId);
			mTextPlayer.setVolume(mTextVolume, mTextVolume);			
			mTextPlayer.prepare();
		}
		catch(IllegalStateException e){}
		catch(Exception e){}
	}
	
	public void playText()
	{
		try
		{			
			if (mTextPlayer != null)
				mTextPlayer.start();
		}
		catch(IllegalStateException e){}
		catch(Exception e){}
	}
	
	/**
	 * Returns the player's duration in milliseconds, or 0 when there is no text player or the
	 * query throws.
	 */
	public int getTextDuration()
	{
		try
		{
			if (mTextPlayer != null)
				return mTextPlayer.getDuration();
		}
		catch (IllegalStateException e){}
		catch(Exception e){}		
		
		return 0;		
	}
	
	public void playSound(int resId)
	{
		if (mSoundPlayer != null)
		{
			mSoundPlayer.release();
			mSoundPlayer = null;
		}
		
		try
		{			
			mSoundPlayer = MediaPlayer.create(context, resId);
			mSoundPlayer.setVolume(mSoundVolume, mSoundVolume);		
			mSoundPlayer.start();
		}
		catch(IllegalStateException e){}
		catch(Exception e){}
	}
	
	/**
	 * With looping true, the track restarts at its end until stopMusic() or release().
	 */
	public void playMusic(int resId, boolean looping)
	{
		if (mMusicPlayer != null)
		{
			mMusicPlayer.release();
			mMusicPlayer = null;
		}

		try
		{
			mMusicPlayer = MediaPlayer.create(context, resId);
			mMusicPlayer.setLooping(looping);
			mMusicPlayer.setVolume(mMusicVolume, mMusicVolume);
			mMusicPlayer.start();
		} catch (IllegalStateException e)
		{		
		}
		catch(Exception e){}
	}
	
	public boolean isPlayingMusic()
	{
		return mMusicPlayer != null && mMusicPlayer.isPlaying();
	}
	
	public boolean isPlayingText()
	{
		return mTextPlayer != null && mTextPlayer.isPlaying();
	}
	
	/**
	 * The finally block releases the player again if an exception was thrown before the field was
	 * cleared above.
	 */
	public void stopMusic()
	{
		try
		{
			if (mMusicPlayer != null)
			{
				if (mMusicPlayer.isPlaying())
					mMusicPlayer.stop();
				mMusicPlayer.release();
				mMusicPlayer = null;
			}
		}
		catch(IllegalStateException e){}
		catch(Exception e){}
		finally
		{
			if (mMusicPlayer != null)
			{
				mMusicPlayer.release();
				mMusicPlayer = null;
			}
		}
	}
	
	/**
	 * Frees all three players but keeps the context and volumes, so play calls still work
	 * afterwards.
	 */
	public void release()
	{
		if (mTextPlayer != null)
		{
			mTextPlayer.release();
			mTextPlayer = null;
		}
		if (mSoundPlayer != null)
		{
			mSoundPlayer.release();
			mSoundPlayer = null;
		}
		if (mMusicPlayer != null)
		{
			mMusicPlayer.release();
			mMusicPlayer = null;
		}
	}
}

package com.bradator.Base.Animations;

import android.os.SystemClock;

import com.bradator.Sprites.Sprite;

/**
 * Time-based animation driven by repeated run() calls; subclasses map progress 0..1 onto sprite
 * fields.
 */
public abstract class Anime implements Runnable {
	public final static int ACCELERATE = 1001;
	public final static int DECELERATE = 1002;
	public final static int LINEAR = 1003;
	public final static int ACCELERATE_STABLE = 1004;
	public final static int DECELERATE_STABLE = 1005;
	
	public final static int SINGLE = 2001;
	public final static int RESTART = 2002;
	public final static int REVERSE = 2003;
	public final static int INFINITE = 2004;

	public Sprite sprite;
	AnimeListener listener;
	long duration;
	boolean started = false;
	boolean finished = false;
	boolean clearOnFinish = false;
	int		repeatMode = SINGLE;
	int		repeatCount = 1;
	int		interpolator = LINEAR;
	long	delay;

	long timeStart;

	private long pauseTime;
	private long allPauseTime;

	/**
	 * Create Anime object.
	 * 
	 * @param sprite -
	 *            link to sprite which is animated by this object. Parameter
	 *            clearAnimation of this sprite is set to false.
	 * 
	 * @param duration -
	 *            duration of animation in milliseconds
	 */
	public Anime(Sprite sprite, long duration) {
		this.sprite = sprite;
		sprite.clearAnimation = false;
		this.duration = duration;
		this.pauseTime = 0;
		this.allPauseTime = 0;
	}

	/**
	 * Method for implementation of calculation for next animation step.
	 * Will be called form run() method.
	 * 
	 * @param progress -
	 *            progress of animation, from 0 to 1
	 */
	public void onModify( float progress ) {
		
	}

	/**
	 * Used internally for restoring sprite parameters changed by this
	 * animation.
	 */
	void onClearAnimation() {
		
	}
	
	/**
	 * Swapping ACCELERATE and DECELERATE makes the eased curve mirror on the way back; the _STABLE
	 * variants keep their curve.
	 */
	void reverse()
	{
		if(interpolator == ACCELERATE || interpolator == DECELERATE)
		{
			if(interpolator == ACCELERATE)
			{
				interpolator = DECELERATE;
			}else
			{
				interpolator = ACCELERATE;
			}
		}
	}

	/**
	 * Main entry point of every Anime class. Should be run periodically until
	 * isFinished method returns true. If Anime has clearOnFinish flag as true
	 * (after call of setClearOnFinish(true)) then Sprite animated by this Anime
	 * has its parameters restored after finish of animation.
	 * 
	 * If Sprite has his own clearAnimation flag set to true then the animation
	 * is cleared instead of modified and finish flag of this Anime object is
	 * set to true.
	 */
	public void run() {
		if (sprite != null && !finished) {
			long timeInMillis = SystemClock.uptimeMillis();

			if (!started) {
				// First call with a delay records the time and waits; timeStart then holds the
				// moment the delay began.
				if(delay != 0L && timeStart == 0L)
				{
					timeStart = timeInMillis;
				}
				if( timeStart+delay > timeInMillis)
				{
					return;
				}
				if (listener != null)
					listener.onAnimeStart();
				started = true;
				// Restart resets timeStart and the paused time and clears delay, so the delay applies
				// only before the first cycle.
				timeStart = timeInMillis;
				allPauseTime = 0;
				delay = 0;
			}

			// Progress = elapsed/duration with paused time subtracted; e.g. duration 1000, 250 ms
			// elapsed gives 0.25. A zero duration yields 1 at once.
			float timeDelta = ((timeStart + duration) - timeInMillis
					+ allPauseTime);
			if (timeDelta > 0)
				timeDelta = (duration - timeDelta) / duration;
			else
				timeDelta = 1;
			
			switch (interpolator) {
				case ACCELERATE:
					timeDelta *= timeDelta;
					break;
				case DECELERATE:
					timeDelta = (float) Math.sqrt(timeDelta);
					break;
				case ACCELERATE_STABLE:
					timeDelta *= timeDelta;
					break;
				case DECELERATE_STABLE:
					timeDelta = (float) Math.sqrt(timeDelta);
					break;
			}

			// Sprite lock keeps field updates atomic against other threads that read or clear the
			// sprite.
			synchronized (sprite) {
				if (sprite.clearAnimation) {
					onClearAnimation();
					finished = true;
				} else
					onModify(timeDelta);
			}

			if (timeDelta >= 1.0f) {
				if(repeatMode == RESTART)
				{
					// INFINITE (2004) is never decremented, so that count never reaches 0.
					if(repeatCount != INFINITE)
					{
						repeatCount--;
					}
					if(repeatCount <=0 )
					{
						finished = true;
					}
					else
					{
						// Clearing started makes the next run() begin a fresh cycle with a new
						// timeStart.
						started = false;
					}
				}else if(repeatMode == REVERSE)
				{
					if(repeatCount != INFINITE)
					{
						repeatCount--;
					}
					if(repeatCount <=0 )
					{
						finished = true;
					}
					else
					{
						reverse();
						started = false;
					}
				}else
				{
					finished = true;
				}
			}

			if (finished) {
				if (listener != null) {
					listener.onAnimeFinish();
				}
				if (clearOnFinish)
					onClearAnimation();
			}
		}
	}

	/**
	 * Set listener. Listener then can be used for correct execution of next
	 * Anime action.
	 * 
	 * @param listener
	 */
	public void setAnimeListener( AnimeListener listener ) {
		synchronized (sprite) {
			this.listener = listener;
		}
	}

	/**
	 * Set duration of animation. Will be ignored if this animation is already
	 * started.
	 * 
	 * @param duration [milliseconds]
	 */
	public void setDuration( long duration ) {
		if (!started)
			this.duration = duration;
	}
	
	/**
	 * @param mode - SINGLE, RESTART, REVERSE
	 */
	public void setRepeatMode( int mode )
	{
		if(!started)
		{
			repeatMode = mode;
		}
	}
	
	public void setRepeatCount( int count )
	{
		if(!started)
		{
			repeatCount = count; 
		}
	}

	/**
	 * Returns true if animation is already finished.
	 */
	public boolean isFinished() {
		return finished;
	}

	/**
	 * Whether sprite parameters are restored after finish of animation. By
	 * default - false, that means do not restore sprite parameters.
	 * 
	 * @param clearOnFinish
	 */
	public void setClearOnFinish(boolean clearOnFinish) {
		this.clearOnFinish = clearOnFinish;
	}

	public void setInterpolator(int interpolator) {
		this.interpolator = interpolator;
	}

	public void stop() {
		finished = true;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	/**
	 * pause() and resume() must be called in pairs; resume() without pause() adds the whole
	 * uptime. Both read the uptime clock that run() uses.
	 */
	public void pause() {
		pauseTime = SystemClock.uptimeMillis();
	}

	public void resume() {
		allPauseTime = allPauseTime + (SystemClock.uptimeMillis() - pauseTime);
		pauseTime = 0;
	}

}

package com.bradator.Base;

/**
 * A task which must be done in future. Its start time is the moment of
 * creation plus the given delay [milliseconds].
 */
public abstract class Task implements Runnable
{
	public long	start_time;

	/**
	 * time is a delay in milliseconds; start_time is absolute wall-clock time, e.g. 500 gives
	 * now+500.
	 */
	public Task(long time)
	{
		this.start_time = time + System.currentTimeMillis();
	}

	@Override
	public void run()
	{
		
	}
}

/*
 * Turns Android's CountDownTimer into an elapsed-time counter. Each tick adds the time carried
 * over in offset to the time run since the last start, and reports the sum, formatted, to the
 * listener. Pausing moves the elapsed value into offset and cancels. Resuming restarts the
 * countdown from full, so time keeps adding up.
 */
package com.bradator.Game;

import android.os.CountDownTimer;

public class CommonTimer extends CountDownTimer {

	private CommonGameListener listener;
	private long interval;
	private long curTimerValue;
	private long offset;

	public CommonTimer(CommonGameListener listener, long interval, long tick_delay) {
		super(interval, tick_delay);

		this.interval = interval;
		this.listener = listener;
		
		offset = 0;
		curTimerValue = 0;
		
		refresh();
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onTick(long millisUntilFinished) {
		// With interval 1,000,000, offset 5000 and millisUntilFinished 997,000, the 3000 ms since
		// start plus 5000 gives 8000.
		curTimerValue = interval - millisUntilFinished + offset;
		// The first tick comes at once, before any time has passed, and keeps the timer running.
		if(curTimerValue < 0){
			stopTimer();
		}else{
			refresh();
		}
	}

	public void startTimer() {
		offset = 0;
		curTimerValue = 0;
		
		refresh();
		
		start();
	}
	
	public void setOffset(long offset){
		this.offset = offset;
		refresh();
	}

	/**
	 * Cancels and resets to zero, notifying the listener so the display reads 00:00.
	 */
	public void stopTimer() {
		cancel();
		
		offset = 0;
		curTimerValue = 0;
		
		refresh();
	}
	
	public void refresh(){
		listener.onTimerChange(formatTime(curTimerValue / 1000), curTimerValue);
	}
	
	public void pauseTimer() {
		offset = curTimerValue;
		cancel();
	}

	public void resumeTimer() {
		start();
	}

	/**
	 * 3725 seconds gives 01:02:05 and 125 gives 02:05; values of 50000 seconds or more are shown
	 * as 00:00.
	 */
	public static String formatTime(long seconds) {
		if (seconds >= 50000) {
			seconds = 0;
		}

		long hours = seconds / (60 * 60);
		long minutes = (seconds - hours * 60 * 60) / 60;
		long secs = seconds - (hours * 60 * 60 + minutes * 60);

		if (hours > 0) {
			return "" + (hours <= 9 ? "0" : "") + hours + ":"
					+ (minutes <= 9 ? "0" : "") + minutes + ":"
					+ (secs <= 9 ? "0" : "") + secs;
		} else {
			return "" + (minutes <= 9 ? "0" : "") + minutes + ":"
					+ (secs <= 9 ? "0" : "") + secs;
		}
	}

	public long getValue() {
		return curTimerValue;
	}
}

/*
 * Callbacks that a game and its timer send to the hosting activity at each stage and on every
 * timer update.
 */
package com.bradator.Game;

public interface CommonGameListener {

	public void onGameNew();
	public void onGamePrepare();
	public void onGameStart();
	public void onGameProgress();
	public void onGameProgress(int newPoints);
	public void onGameFinish(boolean cancel);
	
	public void onTimerChange(String timerTime, long timerValue);
	
}

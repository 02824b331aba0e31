/*
 * Holds the game state: isStarted and isFinished track whether a round is running. Each transition
 * drives the shared CommonTimer and then notifies the activity. newGame resets the timer to zero,
 * start resumes counting and finish freezes it. pause and resume touch the timer only mid-round.
 * save and restore carry just the elapsed timer value.
 */
package com.bradator.Game;

import com.bradator.Base.GameSettings;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class CommonGame {

	private CommonTimer timer;
	protected CommonGameActivity context;
	protected boolean isStarted;
	protected boolean isFinished;

	public CommonGame(CommonGameActivity context, CommonTimer timer, GameSettings settings) {
		this.context = context;
		this.timer = timer;
		isStarted = false;
		isFinished = false;
	}

	public void initExtraSettings(GameSettings settings) {
	}

	public void newGame() {
		isStarted = false;
		isFinished = false;

		timer.stopTimer();
		context.onGameNew();
	}

	public void prepare() {
		context.onGamePrepare();
	}

	public void start() {
		isStarted = true;
		isFinished = false;

		timer.resumeTimer();
		context.onGameStart();
	}

	public void progress() {
		context.onGameProgress();
	}

	public void progress(int newPoints) {
		context.onGameProgress(newPoints);
	}

	public void finish() {
		isFinished = true;

		timer.pauseTimer();
		context.onGameFinish(false);
	}

	protected void pause() {
		if (isStarted && !isFinished && timer != null)
			timer.pauseTimer();
	}

	protected void resume() {
		if (isStarted && !isFinished && timer != null)
			timer.resumeTimer();
	}

	public void onOrientationChange(int width, int height) {

	}

	protected boolean isCanSave() {
		return isStarted && !isFinished;
	}

	/**
	 * Writes the elapsed milliseconds as one long; an IOException becomes an unchecked
	 * RuntimeException.
	 */
	protected void save(DataOutputStream dos) {
		try {
			if (timer != null)
				dos.writeLong(timer.getValue());
		} catch (IOException e) {
			throw new RuntimeException();
		}
	}

	/**
	 * Reads that long back as the timer offset, so counting continues from the saved value; a
	 * failure becomes a RuntimeException, and restoreGame then falls back to newGame.
	 */
	protected void restore(DataInputStream dis) {
		try {
			if (timer != null)
				timer.setOffset(dis.readLong());
		} catch (IOException e) {
			throw new RuntimeException();
		}
	}
}

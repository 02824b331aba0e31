/*
 * Hosts a CommonGame, creating it after load and then either restoring it from game.sav in the
 * app's files directory or starting a new one. The activity listens to both the game and the
 * timer, and its callbacks are empty for subclasses to fill. On pause the game is paused and
 * saved. A game that is not mid-round has its save file deleted instead, so the next load starts
 * fresh.
 */
package com.bradator.Game;

import com.bradator.Base.BaseMenuActivity;
import com.bradator.Base.GameSettings;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CommonGameActivity extends BaseMenuActivity implements
		CommonGameListener {

	private static final String SAVE_GAME_FILE = "game.sav";

	protected GameSettings settings;
	protected CommonGame game;
	protected CommonTimer timer;
	protected File gameDir;

	@Override
	public void OnBeforeLoad() {
		super.OnBeforeLoad();

		settings = new GameSettings(this);
		// Counts up from 0 with a tick every 1000 ms; Integer.MAX_VALUE milliseconds is about 24
		// days, so the countdown practically never finishes.
		timer = new CommonTimer(this, Integer.MAX_VALUE, 1000L);
	}

	/**
	 * Subclasses must return a game here, because OnAfterLoad, onPause and onResume use it without
	 * a null check.
	 */
	protected CommonGame onCreateCustomGame() {
		return null;
	}

	@Override
	public void OnAfterLoad() {
		super.OnAfterLoad();

		game = onCreateCustomGame();

		try {
			gameDir = new File(context.getFilesDir(), "game");
            if (!gameDir.exists()) {
            	gameDir.mkdirs();
            }
		} catch (Throwable ex) {

		}

		if (isSaveFileExist()) {
			restoreGame();
		} else {
			game.newGame();
		}
	}
	
	private boolean isSaveFileExist(){
		File file = new File(gameDir, SAVE_GAME_FILE);
		return file.exists();
	}

	public void saveGame() {
		// When the game is not started or is already finished, any old save is removed, so
		// OnAfterLoad calls newGame instead of restoring.
		if (!game.isCanSave()) {
			File file = new File(gameDir, SAVE_GAME_FILE);
			if (file.exists()) {
				file.delete();
			}
			return;
		}

		FileOutputStream fos = null;
		DataOutputStream dos = null;

		boolean result = true;
		try {
			if (!gameDir.exists()) {
				result = gameDir.mkdir();
			}
			if (result) {
				File file = new File(gameDir, SAVE_GAME_FILE);
				if (!file.exists())
					file.createNewFile();

				fos = new FileOutputStream(file);
				dos = new DataOutputStream(fos);

				game.save(dos);
			}
		} catch (Throwable ex) {
		} finally {
			// Write errors are ignored, and both streams are closed either way.
			CommonIOUtils.closeQuietly(dos);
			CommonIOUtils.closeQuietly(fos);
		}

	}

	private void restoreGame() {

		FileInputStream fis = null;
		DataInputStream dis = null;

		try {
			File file = new File(gameDir, SAVE_GAME_FILE);
			if (file.exists()) {
				fis = new FileInputStream(file);
				dis = new DataInputStream(fis);

				game.restore(dis);
			}
		} catch (RuntimeException ex) {
			// A RuntimeException from CommonGame.restore, or any other failure, falls back to a
			// new game.
			game.newGame();
		} catch (Throwable ex) {
			game.newGame();
		} finally {
			CommonIOUtils.closeQuietly(dis);
			CommonIOUtils.closeQuietly(fis);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pausing first freezes the timer, so the value saved next is the one the pause captured.
		game.pause();
		saveGame();
	}

	@Override
	protected void onResume() {
		super.onResume();

		game.resume();
	}

	@Override
	public void onGameNew() {

	}

	@Override
	public void onGamePrepare() {

	}

	@Override
	public void onGameStart() {

	}

	@Override
	public void onGameProgress() {

	}

	@Override
	public void onGameProgress(int newPoints) {

	}

	@Override
	public void onGameFinish(boolean cancel) {

	}

	@Override
	public void onTimerChange(String timerTime, long timerValue) {

	}
}

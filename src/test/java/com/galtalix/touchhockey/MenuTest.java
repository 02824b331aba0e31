/*
 * Runs the menu as the splash opens it and checks its side jobs: the settings dialog and what it
 * stores, the sound switch and its effect on music, clicks and the next start, the more-games
 * link, the feedback dialog, and exiting. Taps go through Host.tap at screen points, and stored
 * choices are read back from Dynamics.settings.
 */
package com.galtalix.touchhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bradator.Base.engine.SoundEngine;
import com.galtalix.libserver.AFServerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The menu's jobs besides starting a match. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * A selected option is told apart only by its text colour.
	 */
	static int color(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void settingsShowTheStoredChoicesAndSaveATap() throws Exception {
		Host.install();
		MenuScreen menu = Host.menu().get();
		Host.tap(menu, 300, 832);
		Dialog settings = ShadowDialog.getLatestDialog();
		assertTrue(settings.isShowing());
		// With the stored defaults, medium and seven show the enemy score colour as selected while
		// hard shows the player score colour; theme 1's marker is visible.
		assertEquals(Constants.COLOR_ENEMY_SCORE, color(settings, R.id.medium));
		assertEquals(Constants.COLOR_PLAYER_SCORE, color(settings, R.id.hard));
		assertEquals(Constants.COLOR_ENEMY_SCORE, color(settings, R.id.seven));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.theme1select).getVisibility());
		assertEquals(View.INVISIBLE, settings.findViewById(R.id.theme4select).getVisibility());

		// Each click is saved at once, before Done, and swaps the colours and the theme marker.
		settings.findViewById(R.id.hard).performClick();
		settings.findViewById(R.id.eleven).performClick();
		settings.findViewById(R.id.theme4).performClick();
		assertEquals(Constants.DIFFICULTY_HARD, Dynamics.settings.getInt(Constants.DIFFICULTY, 0));
		assertEquals(Constants.POINTS_ELEVEN, Dynamics.settings.getInt(Constants.POINTS, 0));
		assertEquals(Constants.THEME_GLOW, Dynamics.settings.getInt(Constants.THEME, 0));
		assertEquals(Constants.COLOR_PLAYER_SCORE, color(settings, R.id.medium));
		assertEquals(Constants.COLOR_ENEMY_SCORE, color(settings, R.id.hard));
		assertEquals(View.INVISIBLE, settings.findViewById(R.id.theme1select).getVisibility());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.theme4select).getVisibility());
		// Writes target/screens/settings.png from the dialog's window.
		Host.saveView(settings.getWindow().getDecorView(), "settings");

		settings.findViewById(R.id.button_done).performClick();
		assertFalse(settings.isShowing());
	}

	@Test
	public void soundSwitchSilencesEffectsAndMusicAndIsSaved() {
		Host.install();
		ActivityController<MenuScreen> controller = Host.menu();
		MenuScreen menu = controller.get();
		SoundEngine engine = SoundEngine.getInstance();
		// music follows the menu
		assertTrue(engine.isPlaying());
		// Music stops with the menu's pause and starts again on resume.
		controller.pause();
		assertFalse(engine.isPlaying());
		controller.resume();
		assertTrue(engine.isPlaying());

		// The tap at 520,80 turns sound off: the flag is stored as false, music stops, and a click
		// is not played on the sound pool.
		Host.tap(menu, 520, 80);
		assertFalse(Dynamics.settings.getBoolean(Constants.SOUND_ON, true));
		assertFalse(engine.isPlaying());
		SoundPlayer.playClick();
		assertFalse(shadowOf(engine.soundManager.getSoundPool()).wasResourcePlayed(R.raw.click));

		// the saved flag holds at the next start
		SoundPlayer.enabled = true;
		// Launching the splash reads the stored false back into SoundPlayer.enabled.
		Host.launch(LogoActivity.class, null);
		assertFalse(SoundPlayer.enabled);

		// The same tap turns sound back on, restarting music and clicks.
		Host.tap(menu, 520, 80);
		assertTrue(Dynamics.settings.getBoolean(Constants.SOUND_ON, false));
		assertTrue(engine.isPlaying());
		SoundPlayer.playClick();
		assertTrue(shadowOf(engine.soundManager.getSoundPool()).wasResourcePlayed(R.raw.click));
	}

	@Test
	public void moreGamesOpensTheMarketSearchUnlessAnotherMarket() {
		Host.install();
		MenuScreen menu = Host.menu().get();
		// A tap at 350,932 starts a market view intent.
		Host.tap(menu, 350, 932);
		Intent market = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());

		// With the static market switch set, nothing is started; it is reset in finally for later
		// tests.
		AFServerLib.EXTENT_MARKET = true;
		try {
			Host.tap(menu, 350, 932);
			assertNull(shadowOf(menu).getNextStartedActivity());
		} finally {
			AFServerLib.EXTENT_MARKET = false;
		}
	}

	@Test
	public void feedbackDialogOpensAndCloses() {
		Host.install();
		MenuScreen menu = Host.menu().get();
		menu.openFeedBackDialog();
		Host.run(20);
		Dialog feedback = ShadowDialog.getLatestDialog();
		assertTrue(feedback.isShowing());
		feedback.findViewById(R.id.af_feedback_btn_send).performClick();
		assertFalse(feedback.isShowing());

		// The customer service view stays hidden until setCustomerServiceVisible, and its button
		// then opens a new dialog each time.
		assertEquals(View.INVISIBLE, menu.feedBackView.getVisibility());
		menu.setCustomerServiceVisible(true, 0);
		Host.run(20);
		assertEquals(View.VISIBLE, menu.feedBackView.getVisibility());
		menu.feedBackButton.performClick();
		Host.run(20);
		Dialog again = ShadowDialog.getLatestDialog();
		assertNotSame(feedback, again);
		assertTrue(again.isShowing());
		again.findViewById(R.id.af_feedback_btn_cancel).performClick();
		assertFalse(again.isShowing());
	}

	@Test
	public void backExitsAndTerminationReleasesTheEngine() {
		Host.install();
		MenuScreen menu = Host.menu().get();
		// Back is consumed, finishes the menu and releases the server library.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(menu.isFinishing());
		assertNull(AFServerLib.getInstance());

		// The library is initialised again so onTerminate has one to release; termination also
		// replaces the sound engine singleton.
		AFServerLib.init(menu);
		SoundEngine engine = SoundEngine.getInstance();
		RuntimeEnvironment.getApplication().onTerminate();
		assertNull(AFServerLib.getInstance());
		assertNotSame(engine, SoundEngine.getInstance());
	}
}

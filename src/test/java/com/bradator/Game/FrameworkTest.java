/*
 * Exercises engine framework classes inside Robolectric as a game would use them: a timed game
 * that saves and restores its clock, a layout manager switching sprite groups, menu actions, the
 * relaunch when shared game state is missing, the live-wallpaper draw loop and the sound
 * singleton. The idle helper moves only the main looper's clock, while Thread.sleep is used where
 * a background thread or a wall-clock check must see real time. Static switches changed by a test
 * are restored in finally blocks so later tests start from the same values.
 */
package com.bradator.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import com.bradator.Base.AndroidActivity;
import com.bradator.Base.Animations.AnimeAlpha;
import com.bradator.Base.BaseAndroidMenuActivity;
import com.bradator.Base.BaseMenuActivity;
import com.bradator.Base.Backgrounds.ColorBackground;
import com.bradator.Base.GameActivity;
import com.bradator.Base.LiveWallpaperRenderer;
import com.bradator.Base.LiveWallpaperThread;
import com.bradator.Base.Task;
import com.bradator.Sprites.RectangleSprite;
import com.bradator.Sprites.Sprite;
import com.galtalix.libserver.AFServerLib;
import com.galtalix.market.AdsScreen;
import com.galtalix.touchhockey.Host;
import com.galtalix.touchhockey.LogoActivity;
import com.galtalix.touchhockey.R;
import com.galtalix.touchhockey.host.BitmapSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The engine's framework parts, each as its caller uses it. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

	/**
	 * Keeps the last timer text so the clock can be checked, and makes a restored game start
	 * counting again at once.
	 */
	public static class TimedGame extends CommonGameActivity {
		String time;

		@Override
		protected CommonGame onCreateCustomGame() {
			return new CommonGame(this, timer, settings) {
				@Override
				protected void restore(java.io.DataInputStream dis) {
					// super.restore has to load the saved state before start, or the reloaded game
					// would count from zero rather than from the saved seconds.
					super.restore(dis);
					start();
				}
			};
		}

		@Override
		public void onTimerChange(String timerTime, long timerValue) {
			time = timerTime;
		}
	}

	public static class CallerMenu extends BaseMenuActivity {
	}

	public static class PlainMenu extends BaseAndroidMenuActivity {
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void timedGameCountsSavesAndRestoresItsTime() {
		// After 3500 ms of looper time the timer shows whole seconds, 00:03; pausing stops it, so
		// two more idle seconds leave 00:03, and the pause leaves game.sav behind.
		ActivityController<TimedGame> first = Host.openCaller(TimedGame.class);
		first.get().game.start();
		idle(3500);
		assertEquals("00:03", first.get().time);
		first.pause();
		idle(2000);
		assertEquals("00:03", first.get().time);
		File save = new File(first.get().gameDir, "game.sav");
		assertTrue(save.exists());
		first.stop().destroy();

		// A fresh launch with no intent reloads game.sav: the 3 saved seconds plus 2.2 seconds of
		// play read 00:05.
		ActivityController<TimedGame> second = Host.launch(TimedGame.class, null);
		idle(2200);
		assertEquals("00:05", second.get().time);
		// Once the game has finished, the pause leaves no save file.
		second.get().game.finish();
		second.pause();
		assertFalse(save.exists());
	}

	/**
	 * A layout with empty surface and load hooks, so only the show and hide behaviour inherited
	 * from CommonLayout is exercised.
	 */
	static class Screen extends CommonLayout {
		Screen(int id, GameActivity context, CommonLayoutManager manager) {
			super(id, context, null, manager);
		}

		@Override public void onSurfaceChanged(int format, int width, int height) {}
		@Override public void onBeforeLoad() {}
		@Override public void onAfterLoad() {}
	}

	@Test
	public void layoutsSwitchTogetherAndOnlyTheMenuShowsCustomerService() throws Exception {
		BaseMenuActivity activity = Host.openCaller(CallerMenu.class).get();
		// Switches closer together than this gap are dropped: show(2) right after show(1) leaves
		// layout 1 current even after 1100 ms of looper time, and only a real 1050 ms sleep lets
		// the next show through.
		CommonLayoutManager manager = new CommonLayoutManager(1000);
		// Layout 1 is the menu; the feedback view is visible while it is current and gone once
		// layout 2 takes over.
		manager.setMenu(activity, 1);
		Screen menu = new Screen(1, activity, manager);
		Screen game = new Screen(2, activity, manager);
		Sprite[] sprites = new Sprite[4];
		for (int i = 0; i < 4; i++) {
			// Squares 50 px apart; the first two go to the menu layout and the last two to the
			// game layout, so their visibility tells which layout is showing.
			sprites[i] = new RectangleSprite(100, 100 + 50 * i, 40, 40, Color.RED, 1);
			(i < 2 ? menu : game).addSprite(sprites[i]);
		}
		manager.add(menu);
		manager.add(game);

		manager.show(1);
		idle(1100);
		assertTrue(sprites[0].isVisible() && sprites[1].isVisible());
		assertFalse(sprites[2].isVisible() || sprites[3].isVisible());
		assertEquals(View.VISIBLE, activity.feedBackView.getVisibility());

		manager.show(2);
		assertEquals(1, manager.getCurrentLayoutId());
		Thread.sleep(1050);
		manager.show(2);
		// Ten ms of looper time lets the accepted switch finish before its results are read.
		idle(10);
		assertEquals(2, manager.getCurrentLayoutId());
		assertFalse(sprites[0].isVisible() || sprites[1].isVisible());
		assertTrue(sprites[2].isVisible() && sprites[3].isVisible());
		assertEquals(View.GONE, activity.feedBackView.getVisibility());
	}

	@Test
	public void plainMenuOpensMoreGamesFeedbackAndExits() {
		PlainMenu menu = Host.openCaller(PlainMenu.class).get();
		assertEquals(View.INVISIBLE, menu.feedBackView.getVisibility());
		menu.openMoreGames();
		idle(10);
		assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());

		String type = AFServerLib.DEVICE_TYPE;
		// openMoreGames reads this static device type: the default opens a view intent, while the
		// value "other" opens AdsScreen.
		AFServerLib.DEVICE_TYPE = "other";
		try {
			menu.openMoreGames();
			idle(10);
			assertEquals(AdsScreen.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		} finally {
			AFServerLib.DEVICE_TYPE = type;
		}

		menu.setCustomerServiceVisible(true, 0);
		idle(10);
		menu.feedBackButton.performClick();
		idle(10);
		Dialog feedback = ShadowDialog.getLatestDialog();
		assertTrue(feedback.isShowing());
		feedback.findViewById(R.id.af_feedback_btn_cancel).performClick();
		assertFalse(feedback.isShowing());

		// exitGame is expected to release the server library, so the library is initialised first
		// to show the instance going away.
		AFServerLib.init(menu);
		menu.exitGame();
		assertTrue(menu.isFinishing());
		assertNull(AFServerLib.getInstance());
	}

	@Test
	public void screensRelaunchTheAppWhenTheGameStateIsGone() {
		Host.install();
		// A null SyncObject stands for a process started without the splash; a screen launched
		// then finishes and starts LogoActivity instead, and the menu stops before building its
		// views, leaving feedBackView null.
		GameActivity.SyncObject = null;
		AndroidActivity screen = Host.launch(AndroidActivity.class, null).get();
		assertTrue(screen.isFinishing());
		Intent relaunch = shadowOf(screen).getNextStartedActivity();
		assertEquals(LogoActivity.class.getName(), relaunch.getComponent().getClassName());

		PlainMenu menu = Host.launch(PlainMenu.class, null).get();
		assertTrue(menu.isFinishing());
		assertNull(menu.feedBackView);
	}

	@Test
	public void wallpaperLoopRunsItsPartsAndDraws() throws Exception {
		final Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		BitmapSurfaceHolder holder = new BitmapSurfaceHolder(bitmap);
		LiveWallpaperRenderer renderer = new LiveWallpaperRenderer();
		final AtomicInteger events = new AtomicInteger();
		final AtomicInteger tasks = new AtomicInteger();
		renderer.setEvent(events::incrementAndGet);
		renderer.setBackground(new ColorBackground(Color.BLUE));
		Sprite sprite = new RectangleSprite(50, 50, 20, 20, Color.RED, 4);
		renderer.addSprite(sprite);
		// The fade must be finished and the task must have run exactly once within the half second
		// of real time after the surface appears.
		AnimeAlpha fade = new AnimeAlpha(sprite, 0f, 1f, 200);
		renderer.addAnime(fade);
		renderer.addTask(new Task(100) {
			@Override
			public void run() {
				tasks.incrementAndGet();
			}
		});

		LiveWallpaperThread thread = new LiveWallpaperThread(holder, renderer, 30);
		thread.start();
		Thread.sleep(200);
		int beforeSurface = events.get();
		// Until surfaceCreated the loop makes at most one event pass, so the later count proves
		// the loop really ran.
		assertTrue(beforeSurface <= 1);
		thread.surfaceCreated();
		thread.onWindowResize(100, 100);
		// The loop thread needs real sleeps; the idle lets anything posted to the main looper run
		// as well.
		Thread.sleep(300);
		idle(300);
		Thread.sleep(200);
		assertTrue(events.get() > beforeSurface + 5);
		assertEquals(1, tasks.get());
		assertTrue(fade.isFinished());
		// Sprite coordinates are the centre, so the 20 px square at 50,50 has its left edge at x
		// 40, where the red outline is sampled, while 5,5 shows only the blue background.
		assertEquals(Color.BLUE, bitmap.getPixel(5, 5));
		// the outline of the rectangle
		assertEquals(Color.RED, bitmap.getPixel(40, 50));
		// Stops the loop and waits for its thread to end, which the isAlive check relies on.
		thread.requestExitAndWait();
		assertFalse(thread.isAlive());
	}

	@Test
	public void soundsPlayEffectsAndLoopingMusic() {
		Host.install();
		Sounds sounds = Sounds.getInstance();
		sounds.initialize(RuntimeEnvironment.getApplication(), 1f, 1f, R.raw.music);
		// Each effect id gets its own player in mPlayers, so playing click must leave goal idle.
		sounds.loadUp(new int[] { R.raw.click, R.raw.goal });
		sounds.playSFX(R.raw.click);
		SparseArray<MediaPlayer> players = Host.field(sounds, "mPlayers");
		assertTrue(players.get(R.raw.click).isPlaying());
		assertFalse(players.get(R.raw.goal).isPlaying());

		sounds.startMusic();
		MediaPlayer music = Host.field(sounds, "mPlayerMusic");
		assertTrue(music.isPlaying() && music.isLooping());

		// Releasing the effects empties the map; a later playSFX on a released id is expected to
		// do nothing rather than fail.
		sounds.releaseFX();
		assertEquals(0, players.size());
		sounds.playSFX(R.raw.click);
		sounds.releaseMusicPlayer();
		assertNull(Host.field(sounds, "mPlayerMusic"));
	}
}

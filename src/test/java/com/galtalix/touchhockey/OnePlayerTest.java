/*
 * Plays one-player matches under Robolectric. Each test taps the menu at (200, 632) to open a
 * GameScreen, then reads and drives the game's private fields, looked up by name through
 * Host.field. The helpers move the puck inside a Task queued on the game, so the change lands
 * between frames on the engine's thread. The waiting helpers call Host.run in small steps until a
 * score text or the play state matches, then assert, so a timeout fails showing the actual value.
 */
package com.galtalix.touchhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bradator.Base.Task;
import com.bradator.Sprites.Sprite;
import com.bradator.Sprites.TextSprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The one-player match, opened from the menu's One Player button. */
@RunWith(RobolectricTestRunner.class)
public class OnePlayerTest {

	/**
	 * The menu tap must open a GameScreen; the Host.run(100) that follows lets the game run before
	 * the tests touch it.
	 */
	static GameScreen openGame(int playerButtonX, int playerButtonY) {
		MenuScreen menu = Host.menu().get();
		GameScreen game = Host.open(menu, playerButtonX, playerButtonY, GameScreen.class).get();
		Host.run(100);
		return game;
	}

	/** Sends the puck on out of the goal mouth at the top, or at the bottom, past the paddles. */
	static void shoot(GameScreen game, final boolean up) {
		final Body puck = Host.field(game, "shaibaBody");
		game.addTask(new Task(0) {
			@Override
			public void run() {
				// Pixels are divided by 32 to give world units. With a 1024-high field, y -40 puts
				// the puck 1.25 units above the top edge and y 1064 puts it 1.25 units below the
				// bottom, with x 300 in the middle of the goal mouth.
				puck.setTransform(300 / 32f, (up ? -40 : 1064) / 32f, 0);
				puck.setLinearVelocity(0, up ? -25 : 25);
			}
		});
	}

	/** A finger goes down, and a moment later moves. */
	static void drag(GameScreen game, float x0, float y0, float x1, float y1) {
		Host.touch(game, MotionEvent.ACTION_DOWN, x0, y0);
		Host.run(50);
		Host.touch(game, MotionEvent.ACTION_MOVE, x1, y1);
		Host.run(800);
	}

	static void awaitText(TextSprite text, String expected) {
		// This waits at most 100 rounds of Host.run(20).
		for (int i = 0; i < 100 && !expected.equals(text.getText()); i++) Host.run(20);
		assertEquals(expected, text.getText());
	}

	static void awaitPlay(GameScreen game) {
		// The field comes back untyped, so it is cast to boolean. This waits at most 150 rounds of
		// 20.
		for (int i = 0; i < 150 && (boolean) Host.field(game, "isFinished"); i++) Host.run(20);
		assertFalse((boolean) Host.field(game, "isFinished"));
	}

	static void assertAt(Sprite sprite, float x, float y) {
		// A tolerance of 3 pixels allows for physics rounding.
		assertEquals(x, sprite.x, 3);
		assertEquals(y, sprite.y, 3);
	}

	@Test
	public void matchUpToGameOverAndRestart() throws Exception {
		Host.install();
		GameScreen game = openGame(200, 632);
		// The tap at (200, 632) must have stored PLAYER_ONE as the player count.
		assertEquals(Constants.PLAYER_ONE, Dynamics.settings.getInt(Constants.PLAYER_COUNT, 0));
		Host.save(game, "one-player");

		Sprite player = Host.field(game, "figurePlayer");
		drag(game, 300, 800, 200, 700);
		assertAt(player, 200, 700);

		TextSprite score = Host.field(game, "scorePlayerText");
		// The expected text "0" + goal matches a two-digit score only for goals 1 to 9.
		for (int goal = 1; goal <= Constants.DEF_POINTS; goal++) {
			shoot(game, true);
			awaitText(score, "0" + goal);
			// After the last goal the match ends, so there is no wait for play. The loop goes on
			// to wait for the game-over dialog instead.
			if (goal == 1) {
				awaitPlay(game);
				Host.run(100);
				// back on the start spots after the goal
				assertAt(player, 300, 853);
			} else if (goal < Constants.DEF_POINTS) {
				awaitPlay(game);
			}
		}
		Dialog over = null;
		// This polls for the newest dialog at most 100 times.
		for (int i = 0; i < 100 && over == null; i++) {
			Host.run(20);
			over = ShadowDialog.getLatestDialog();
		}
		assertTrue(over.isShowing());
		assertEquals(game.getString(R.string.win), ((TextView) over.findViewById(R.id.title)).getText().toString());

		// OK restarts the match: the score reads "00" again, play resumes and the activity stays
		// open.
		over.findViewById(R.id.button_ok).performClick();
		assertFalse(over.isShowing());
		assertEquals("00", score.getText());
		awaitPlay(game);
		assertFalse(game.isFinishing());
	}

	@Test
	public void paddleKeepsToItsHalfAwayFromTheCorners() {
		Host.install();
		GameScreen game = openGame(200, 632);
		Sprite player = Host.field(game, "figurePlayer");
		// Both moves are clamped to the player's half with a 90-pixel margin. (10, 100) gives (90,
		// 512), where 512 is half of 1024. (595, 1020) gives (600 - 90, 1024 - 90) = (510, 934).
		drag(game, 300, 800, 10, 100);
		assertAt(player, 90, 512);
		Host.touch(game, MotionEvent.ACTION_MOVE, 595, 1020);
		Host.run(800);
		assertAt(player, 510, 934);
	}

	@Test
	public void goalAtTheBottomScoresForTheAi() {
		Host.install();
		GameScreen game = openGame(200, 632);
		shoot(game, false);
		// The bottom goal gives the AI "01" and leaves the player's score at "00".
		awaitText((TextSprite) Host.field(game, "scoreEnemyText"), "01");
		assertEquals("00", ((TextSprite) Host.field(game, "scorePlayerText")).getText());
	}

	@Test
	public void aiChasesThePuckAtTheStoredDifficulty() throws Exception {
		Host.install();
		Host.menu();
		// The setting is stored before openGame, so the game opens with hard difficulty already
		// set.
		Dynamics.settings.putInt(Constants.DIFFICULTY, Constants.DIFFICULTY_HARD);
		final GameScreen game = openGame(200, 632);
		final Body puck = Host.field(game, "shaibaBody");
		final Sprite enemy = Host.field(game, "figureEnemy");
		final Body enemyBody = Host.field(game, "enemyBody");
		// seen[0] holds the enemy's x and seen[1] holds its x velocity. The latch's countDown and
		// await make both writes from the engine thread visible here.
		final float[] seen = new float[2];
		final CountDownLatch read = new CountDownLatch(1);
		// Each frame steps the world, runs the tasks, then draws, and the AI sets the velocity from
		// x while drawing. So x is read in a task, and the velocity it gave in a task one frame
		// later, on the engine's thread, before anything but that frame's step can change it.
		game.addTask(new Task(0) {
			@Override
			public void run() {
				puck.setTransform(260 / 32f, 600 / 32f, 0);
				puck.setLinearVelocity(0, 0);
				game.addTask(new Task(0) {
					@Override
					public void run() {
						seen[0] = enemy.x;
						game.addTask(new Task(0) {
							@Override
							public void run() {
								seen[1] = enemyBody.getLinearVelocity().x;
								read.countDown();
							}
						});
					}
				});
			}
		});
		assertTrue(read.await(5, TimeUnit.SECONDS));
		// A negative gap means the enemy starts to the right of the puck. For enemy.x 300, the gap
		// is -40 and the expected velocity is 7.5 * -40 / 32 = -9.375.
		float gap = 260 - seen[0];
		assertTrue(gap < 0);
		// the speed is the accelerator of difficulty 3 times the gap, in world units
		assertEquals(7.5f * gap / 32f, seen[1], 0.5f);
		// After further frames the enemy must have moved left toward the puck at x 260.
		Host.run(300);
		assertTrue(enemy.x < 280);
	}

	/** A contact that names its two fixtures in the order given. */
	static class FakeContact extends Contact {
		private final Fixture a, b;

		FakeContact(Fixture a, Fixture b) {
			// Only the two fixture getters are overridden, so the listener must reach the fixtures
			// through them alone.
			super(null, 0);
			this.a = a;
			this.b = b;
		}

		@Override
		public Fixture getFixtureA() {
			return a;
		}

		@Override
		public Fixture getFixtureB() {
			return b;
		}
	}

	@Test
	public void goalCountsOnceWhicheverFixtureComesFirst() {
		Host.install();
		GameScreen game = openGame(200, 632);
		ContactListener listener = Host.field(game, "contactListener");
		Fixture gate = ((Body) Host.field(game, "enemyGateBody")).getFixtureList().get(0);
		Fixture puck = ((Body) Host.field(game, "shaibaBody")).getFixtureList().get(0);
		TextSprite score = Host.field(game, "scorePlayerText");

		// Each fixture order counts one goal, so the score steps from "01" to "02".
		listener.beginContact(new FakeContact(gate, puck));
		assertEquals("01", score.getText());
		listener.beginContact(new FakeContact(puck, gate));
		assertEquals("02", score.getText());
	}

	@Test
	public void homeOnGameOverReturnsToTheMenu() {
		Host.install();
		GameScreen game = openGame(200, 632);
		// false gives the lose title. Cancel then finishes the game activity.
		game.showGameOver(false);
		Host.run(50);
		Dialog over = ShadowDialog.getLatestDialog();
		assertEquals(game.getString(R.string.lose), ((TextView) over.findViewById(R.id.title)).getText().toString());
		over.findViewById(R.id.button_cancel).performClick();
		assertTrue(game.isFinishing());
	}
}

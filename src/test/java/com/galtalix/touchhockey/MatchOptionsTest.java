/*
 * Exercises the running match screen: two fingers steering both paddles in two-player mode, the
 * winner's dialog, the pause dialog opened from the back key and from a screen touch, and the neon
 * theme's textures and cycling background. Each match is opened through OnePlayerTest.openGame,
 * and Host.run advances looper and real time together.
 */
package com.galtalix.touchhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bradator.Base.Task;
import com.bradator.Sprites.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.galtalix.touchhockey.widgets.PlayerCircle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Two players, the pause dialog and the themes. */
@RunWith(RobolectricTestRunner.class)
public class MatchOptionsTest {

	/** One event with a finger on each of the given points. */
	static void fingers(GameScreen game, int action, float... xy) {
		// The values are x,y pairs; a trailing odd value is dropped by the integer division.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Unlike Host.touch this does not idle the looper, so callers follow it with Host.run.
		MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		game.dispatchTouchEvent(event);
		event.recycle();
	}

	static String title(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void twoPlayersDriveBothPaddlesAndTheWinnerIsNamed() {
		Host.install();
		GameScreen game = OnePlayerTest.openGame(250, 732);
		assertEquals(Constants.PLAYER_TWO, Dynamics.settings.getInt(Constants.PLAYER_COUNT, 0));
		Sprite top = Host.field(game, "figureEnemy");
		Sprite bottom = Host.field(game, "figurePlayer");

		fingers(game, MotionEvent.ACTION_DOWN, 300, 200);
		Host.run(50);
		// Finger 0 moves from 300,200 to the top paddle's target 200,300 and finger 1 lands on
		// 400,700; 800 ms lets both paddles reach them.
		fingers(game, MotionEvent.ACTION_MOVE, 200, 300, 400, 700);
		Host.run(800);
		OnePlayerTest.assertAt(top, 200, 300);
		OnePlayerTest.assertAt(bottom, 400, 700);

		// true names Blue as the winner and false names Red.
		game.showGameOver(true);
		Host.run(50);
		assertEquals("Blue wins", title(ShadowDialog.getLatestDialog()));
		game.showGameOver(false);
		Host.run(50);
		assertEquals("Red wins", title(ShadowDialog.getLatestDialog()));
	}

	@Test
	public void backKeyAndPauseButtonOpenThePauseDialog() {
		Host.install();
		GameScreen game = OnePlayerTest.openGame(200, 632);
		// The back key is consumed and opens the pause dialog.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog paused = ShadowDialog.getLatestDialog();
		assertEquals(game.getString(R.string.paused), title(paused));
		// the rink stands still behind the dialog, and plays on after Resume
		final Body puck = Host.field(game, "shaibaBody");
		// The push is queued while paused, and the puck must still sit at 300,512 after 300 ms;
		// after Resume it moves down past y 520.
		game.addTask(new Task(0) {
			@Override
			public void run() {
				puck.setLinearVelocity(0, 5);
			}
		});
		Host.run(300);
		Sprite shaiba = Host.field(game, "figureShaiba");
		OnePlayerTest.assertAt(shaiba, 300, 512);
		paused.findViewById(R.id.button_ok).performClick();
		assertFalse(paused.isShowing());
		assertFalse(game.isFinishing());
		Host.run(300);
		assertTrue(shaiba.y > 520);

		// A touch at 538,512 opens a new pause dialog, and its cancel button finishes the game.
		Host.touch(game, MotionEvent.ACTION_DOWN, 538, 512);
		Dialog again = ShadowDialog.getLatestDialog();
		assertNotEquals(paused, again);
		assertTrue(again.isShowing());
		again.findViewById(R.id.button_cancel).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void neonThemePutsNeonArtOnTheRink() throws Exception {
		Host.install();
		Host.menu();
		// The theme is stored before the game opens so the rink picks it up; the screenshot is
		// written as theme-4.
		Dynamics.settings.putInt(Constants.THEME, Constants.THEME_GLOW);
		GameScreen game = OnePlayerTest.openGame(200, 632);
		Host.run(200);
		Bitmap first = Host.save(game, "theme-4");
		assertEquals(0xFFFF4081, first.getPixel(300, 171));
		assertEquals(0xFFEEFF41, first.getPixel(300, 853));
		assertEquals(0xFF18FFFF, first.getPixel(300, 512));
		// An identity check, so the paddle must use the cached neon texture rather than a separate
		// load.
		assertTrue(((PlayerCircle) Host.field(game, "figureEnemy")).mTexture
				== TextureContainer.getInstance().get(game, "game/red_neon.png"));
		// the neon background cycles through its pictures
		int background = first.getPixel(100, 700);
		boolean changed = false;
		// Up to ten 100 ms steps, about one second, are allowed for the background at 100,700 to
		// change.
		for (int i = 0; i < 10 && !changed; i++) {
			Host.run(100);
			changed = Host.screen(game).getPixel(100, 700) != background;
		}
		assertTrue(changed);
	}
}

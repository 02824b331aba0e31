/*
 * Places each mini-game on a landscape CallerActivity, drives it with taps and drags through Host,
 * and counts its listener calls in Calls. caller checks the 1024-pixel scene width that the
 * coordinates below assume. drag presses at a start point, moves through each x, y pair and
 * releases at the last pair. The tests cover colouring with zoom, closing a dots loop, finding
 * differences on either page, and snapping puzzle pieces.
 */
package com.bradator.Base.Games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;

import com.bradator.Base.CallerActivity;
import com.bradator.Base.GameActivity;
import com.bradator.Sprites.SimpleSprite;
import com.bradator.Sprites.Sprite;
import com.galtalix.touchhockey.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The engine's mini-games, each placed on a caller's landscape screen with the app's pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+land")
public class GamesTest {

	/**
	 * JUnit makes a new test object for each method, so every test starts with all counters at 0.
	 */
	static class Calls implements GameListener {
		int start, error, progress, finish;

		@Override public void onStart() { start++; }
		@Override public void onError() { error++; }
		@Override public void onProgress() { progress++; }
		@Override public void onFinish() { finish++; }
	}

	final Calls calls = new Calls();

	static CallerActivity caller() {
		CallerActivity activity = Host.openCaller(CallerActivity.class).get();
		assertEquals(1024, activity.mSceneWidth);
		return activity;
	}

	/**
	 * path needs at least one x, y pair, or the release index falls below 0 and throws.
	 */
	static void drag(GameActivity activity, float x0, float y0, float... path) {
		Host.touch(activity, MotionEvent.ACTION_DOWN, x0, y0);
		for (int i = 0; i < path.length; i += 2) {
			Host.touch(activity, MotionEvent.ACTION_MOVE, path[i], path[i + 1]);
		}
		Host.touch(activity, MotionEvent.ACTION_UP, path[path.length - 2], path[path.length - 1]);
	}

	@Test
	public void coloringPaintsStrokesInTheChosenColourAndZooms() {
		CallerActivity activity = caller();
		GameColoring game = new GameColoring(calls, activity);
		// Ten tiles, and four zoom buttons, each with an up and a pressed picture.
		String[] tiles = new String[10];
		java.util.Arrays.fill(tiles, "game/pause.png");
		String[] up = { "menu/sound_off.png", "menu/sound_off.png", "menu/sound_off.png", "menu/sound_off.png" };
		String[] press = { "menu/sound_on.png", "menu/sound_on.png", "menu/sound_on.png", "menu/sound_on.png" };
		game.initialize(tiles, up, press, "effects/snow.png", "game/pause.png");
		game.startGame();
		assertEquals(1, calls.start);

		// y 30 + 47 * 5 = 265 hits the palette entry the checks below expect as COLORS[5].
		Host.tap(activity, 30, 30 + 47 * 5);
		drag(activity, 300, 300, 340, 300, 380, 300, 420, 300);
		// A point halfway along the 300 to 420 stroke.
		assertEquals(GameColoring.COLORS[5], game.getBitmap().getPixel(360, 300));

		// the fourth zoom button shows the bottom-right quarter at 2x
		Host.tap(activity, 92, 567);
		drag(activity, 100, 100, 140, 100, 180, 100, 220, 100);
		// While zoomed, the stroke lands at bitmap point 520, 300, not at its screen points.
		assertEquals(GameColoring.COLORS[5], game.getBitmap().getPixel(520, 300));
		Host.tap(activity, 92, 567);
		drag(activity, 600, 500, 640, 500, 680, 500, 720, 500);
		// Checked at the stroke's own screen midpoint, so the second tap brought back the unzoomed
		// view.
		assertEquals(GameColoring.COLORS[5], game.getBitmap().getPixel(660, 500));

		Bitmap kept = game.getBitmap();
		game.clear();
		assertEquals(Color.WHITE, game.getBitmap().getPixel(360, 300));
		game.setBitmap(kept);
		// kept still holds the stroke after clear, so setBitmap shows it again.
		assertEquals(GameColoring.COLORS[5], game.getBitmap().getPixel(360, 300));
		assertEquals(1 + 1 + 2, calls.progress);
	}

	@Test
	public void dotsFinishOnceTheLoopIsClosed() {
		CallerActivity activity = caller();
		GameDots game = new GameDots(calls, activity, true);
		game.initialize(new String[] { "game/yellow.png" }, new String[] { "game/red.png" },
				"menu/name.png", "effects/snow.png",
				new Point[] { new Point(200, 150), new Point(400, 150), new Point(400, 350) });
		game.startGame();
		assertEquals(1, calls.start);
		// Lets the start-up animations run for 1200 ms before any dot is touched.
		Host.run(1200);
		// Host.field reads a private field by its name.
		GameDots.DotsPuzzle puzzle = Host.field(game, "puzzle");
		GameDots.DotsPuzzlePoint last = puzzle.points.get(2);
		assertTrue(last.circle.isVisible());

		Host.touch(activity, MotionEvent.ACTION_DOWN, 200, 150);
		Host.touch(activity, MotionEvent.ACTION_MOVE, 300, 150);
		Host.touch(activity, MotionEvent.ACTION_MOVE, 400, 150);
		Host.touch(activity, MotionEvent.ACTION_MOVE, 400, 350);
		// Down on the first dot, then through the other two: three progress calls and no finish
		// while the loop is open.
		assertEquals(3, calls.progress);
		assertEquals(0, calls.finish);
		assertEquals(GameDots.DotsPointState.TOUCHED, last.state);
		// A touched dot takes the same texture as the first dot.
		assertSame(puzzle.points.get(0).circle.mTexture, last.circle.mTexture);

		Host.touch(activity, MotionEvent.ACTION_MOVE, 200, 150);
		Host.touch(activity, MotionEvent.ACTION_UP, 200, 150);
		assertEquals(4, calls.progress);
		// Moving back onto the first dot and lifting closes the loop: one more progress call and
		// one finish.
		assertEquals(1, calls.finish);
		assertEquals(GameDots.DotsPointState.SOLVED, last.state);
		assertTrue(game.isFinished);
	}

	@Test
	public void findTheDifferencesOnEitherPage() {
		CallerActivity activity = caller();
		GameFTD game = new GameFTD(calls, activity);
		String[] circles = { "game/shaiba.png", "game/shaiba.png", "game/shaiba.png", "game/shaiba.png", "game/shaiba.png" };
		Point[] points = { new Point(40, 30), new Point(120, 90), new Point(200, 30), new Point(300, 90), new Point(400, 30) };
		game.initialize("menu/name.png", "menu/name.png", "menu/sound_off.png", "menu/sound_on.png", circles, points);
		game.startGame();
		assertEquals(1, calls.start);
		// the pages are 440 wide with a 30 gap: the spread starts at x 57, y 270; the right page 470 on
		int left = 57, top = 270, half = 470;
		Host.tap(activity, left + 40, top + 30);
		// A second tap on a found point counts nothing: three taps give two progress calls.
		Host.tap(activity, left + 40, top + 30);
		Host.tap(activity, left + half + 120, top + 90);
		SimpleSprite[] shown = Host.field(game, "mCircles");
		// A find on the right page shows point 1's circle on both pages, at indices 1 and 6, five
		// apart.
		assertTrue(shown[1].isVisible() && shown[6].isVisible());
		SimpleSprite[] pages = Host.field(game, "mPuzzleSprite");
		// The right page's circle sits at that page's left edge plus the point's x, 120.
		assertEquals(pages[1].x - pages[1].width / 2 + 120, shown[6].x, 0);
		assertFalse(shown[2].isVisible());
		SimpleSprite[] markers = Host.field(game, "mProgress");
		// The found point's marker shows the solved texture; the next marker still shows the quest
		// one.
		assertSame(Host.field(game, "mTextureSolved"), markers[1].mTexture);
		assertSame(Host.field(game, "mTextureQuest"), markers[2].mTexture);
		assertEquals(2, calls.progress);

		Host.tap(activity, left + 200, top + 30);
		Host.tap(activity, left + half + 300, top + 90);
		assertEquals(0, calls.finish);
		Host.tap(activity, left + 400, top + 30);
		assertEquals(5, calls.progress);
		// The fifth distinct point gives progress 5 and the only finish.
		assertEquals(1, calls.finish);

		// a new round: every point is to be found again
		game.startGame();
		assertSame(Host.field(game, "mTextureQuest"), markers[1].mTexture);
		assertFalse(shown[0].isVisible());
		Host.tap(activity, left + 40, top + 30);
		// Calls keeps counting across rounds, so the new round's first find is the sixth progress
		// call.
		assertEquals(6, calls.progress);
		assertTrue(shown[0].isVisible());
	}

	@Test
	public void puzzlePiecesSnapOntoTheirShadows() {
		CallerActivity activity = caller();
		GamePuzzles game = new GamePuzzles(calls, activity);
		String[] pieces = { "game/red.png", "game/yellow.png", "game/blue.png", "game/red_neon.png", "game/yellow_neon.png", "game/shaiba.png" };
		String[] shadows = { "game/shaiba.png", "game/shaiba.png", "game/shaiba.png", "game/shaiba.png", "game/shaiba.png", "game/shaiba.png" };
		game.initialize(pieces, shadows, "menu/sound_on.png", "menu/sound_off.png", "effects/snow.png");
		game.startGame();
		// startGame does not call onStart at once; it comes after the game has run, here 1300 ms.
		assertEquals(0, calls.start);
		Host.run(1300);
		assertEquals(1, calls.start);

		SimpleSprite[] placed = Host.field(game, "spriteMain");
		for (int done = 0; done < 6; done++) {
			Sprite piece = null;
			// Takes the first touch area that is one of the pieces, compared by identity; each
			// pass must add one progress call, so that piece must not be placed yet.
			for (Sprite area : activity.touchAreas()) {
				for (SimpleSprite candidate : placed) if (candidate == area) piece = area;
				if (piece != null) break;
			}
			// Each piece's tag holds its target slot.
			Point slot = (Point) piece.getTag();
			// Drags through the midpoint and lets go 5 pixels off the slot; the next check shows x
			// snapped onto it.
			drag(activity, piece.x, piece.y, (piece.x + slot.x) / 2, (piece.y + slot.y) / 2, slot.x + 5, slot.y - 5);
			assertEquals(slot.x, piece.x, 0);
			assertEquals(done + 1, calls.progress);
			// Only the sixth piece finishes the game.
			assertEquals(done == 5 ? 1 : 0, calls.finish);
		}
	}
}

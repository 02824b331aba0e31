/*
 * Checks the frame loop with Robolectric on a real thread: a task runs once when due, and an alpha
 * animation follows the shadow clock and leaves the loop once finished. It also drives an
 * animation by hand to show that paused time is skipped in each repeat cycle. The last test checks
 * that a surface view keeps the fixed size of its latest surfaceChanged.
 */
package com.bradator.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;

import com.bradator.Base.Animations.Anime;
import com.bradator.Base.Animations.AnimeAlpha;
import com.bradator.Sprites.RectangleSprite;
import com.bradator.Sprites.Sprite;
import com.galtalix.touchhockey.host.BitmapSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The engine's frame loop, its animations and its surface. */
@RunWith(RobolectricTestRunner.class)
public class CanvasThreadTest {

	@Test
	public void taskRunsOnceWhenDueAndAnimeUntilItFinishes() throws Exception {
		// A null holder is enough because no onWindowResize comes, so w and h stay 0 and the loop
		// never locks a canvas.
		CanvasThread thread = new CanvasThread(null, new CanvasRenderer());
		// Called before start, so the loop does not park waiting for a surface.
		thread.surfaceCreated();
		thread.start();
		try {
			final AtomicInteger taskRuns = new AtomicInteger();
			thread.addTask(new Task(300) {
				@Override
				public void run() {
					taskRuns.incrementAndGet();
				}
			});
			Sprite sprite = new RectangleSprite(10, 10, 10, 10, Color.RED, 1);
			final AtomicInteger steps = new AtomicInteger();
			AnimeAlpha anime = new AnimeAlpha(sprite, 0f, 1f, 1000) {
				@Override
				public void onModify(float progress) {
					super.onModify(progress);
					steps.incrementAndGet();
				}
			};
			thread.addAnime(anime);

			Thread.sleep(150);
			assertEquals(0, taskRuns.get());
			// Polls up to 40 times 50 ms for the task, then checks it ran just once.
			for (int i = 0; i < 40 && taskRuns.get() == 0; i++) Thread.sleep(50);
			assertEquals(1, taskRuns.get());

			// Half of the 1000 ms animation on the shadow clock should put alpha near 0.5; the
			// loop polls until a frame has applied it.
			ShadowSystemClock.advanceBy(Duration.ofMillis(500));
			for (int i = 0; i < 40 && sprite.alpha < 0.3f; i++) Thread.sleep(50);
			assertTrue(!anime.isFinished() && sprite.alpha > 0.3f && sprite.alpha < 0.7f);
			ShadowSystemClock.advanceBy(Duration.ofMillis(600));
			for (int i = 0; i < 40 && !anime.isFinished(); i++) Thread.sleep(50);
			assertTrue(anime.isFinished());
			assertEquals(1f, sprite.alpha, 0);
			// Once finished, the anime is removed from the loop, so its step count stays put for
			// the next 200 ms.
			int stepsAtFinish = steps.get();
			Thread.sleep(200);
			assertEquals(stepsAtFinish, steps.get());
			assertEquals(1, taskRuns.get());
		} finally {
			// Called from the test thread, since calling it from the loop itself would join
			// itself.
			thread.requestExitAndWait();
		}
	}

	@Test
	public void pausedAnimeSkipsThePauseOnTheUptimeClockInEveryCycle() {
		Sprite sprite = new RectangleSprite(10, 10, 10, 10, Color.RED, 1);
		AnimeAlpha anime = new AnimeAlpha(sprite, 0f, 1f, 1000);
		anime.setRepeatMode(Anime.RESTART);
		anime.setRepeatCount(2);
		// Run by hand, not on a thread: 200 ms running, then 300 ms paused.
		anime.run();
		ShadowSystemClock.advanceBy(Duration.ofMillis(200));
		anime.pause();
		ShadowSystemClock.advanceBy(Duration.ofMillis(300));
		anime.resume();
		anime.run();
		// Only the 200 ms before the pause count: 200 of 1000 gives 0.2.
		assertEquals(0.2f, sprite.alpha, 0.01f);

		// the first cycle ends, and the second counts from its own start
		ShadowSystemClock.advanceBy(Duration.ofMillis(800));
		anime.run();
		assertEquals(1f, sprite.alpha, 0.01f);
		// This run starts the second cycle, so 500 ms later alpha is 0.5, not 1.
		anime.run();
		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		anime.run();
		assertEquals(0.5f, sprite.alpha, 0.01f);
	}

	@Test
	public void surfaceReappliesTheSizeOfItsLatestOrientation() {
		CanvasSurfaceView view = new CanvasSurfaceView(RuntimeEnvironment.getApplication());
		view.setRenderer(new CanvasRenderer());
		try {
			// First a portrait 600 by 1024 surface.
			view.surfaceChanged(new BitmapSurfaceHolder(Bitmap.createBitmap(600, 1024, Bitmap.Config.ARGB_8888)),
					PixelFormat.RGBA_8888, 600, 1024);
			// the device turns, then the window gets its focus back
			view.surfaceChanged(new BitmapSurfaceHolder(Bitmap.createBitmap(1024, 600, Bitmap.Config.ARGB_8888)),
					PixelFormat.RGBA_8888, 1024, 600);
			view.onWindowFocusChanged(true);
			BitmapSurfaceHolder holder = (BitmapSurfaceHolder) view.getSurfaceHolder();
			// The fixed size follows the latest, landscape surface.
			assertEquals(1024, holder.fixedWidth);
			assertEquals(600, holder.fixedHeight);
		} finally {
			view.release();
		}
	}
}

package com.bradator.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.bradator.Base.Animations.AnimeAlpha;
import com.bradator.Sprites.RectangleSprite;
import com.bradator.Sprites.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The engine's frame loop runs a task once it is due, and an animation until it finishes. */
@RunWith(RobolectricTestRunner.class)
public class CanvasThreadTest {

	@Test
	public void taskRunsOnceWhenDueAndAnimeUntilItFinishes() throws Exception {
		CanvasThread thread = new CanvasThread(null, new CanvasRenderer());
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
			for (int i = 0; i < 40 && taskRuns.get() == 0; i++) Thread.sleep(50);
			assertEquals(1, taskRuns.get());

			ShadowSystemClock.advanceBy(Duration.ofMillis(500));
			for (int i = 0; i < 40 && sprite.alpha < 0.3f; i++) Thread.sleep(50);
			assertTrue(!anime.isFinished() && sprite.alpha > 0.3f && sprite.alpha < 0.7f);
			ShadowSystemClock.advanceBy(Duration.ofMillis(600));
			for (int i = 0; i < 40 && !anime.isFinished(); i++) Thread.sleep(50);
			assertTrue(anime.isFinished());
			assertEquals(1f, sprite.alpha, 0);
			int stepsAtFinish = steps.get();
			Thread.sleep(200);
			assertEquals(stepsAtFinish, steps.get());
			assertEquals(1, taskRuns.get());
		} finally {
			thread.requestExitAndWait();
		}
	}
}

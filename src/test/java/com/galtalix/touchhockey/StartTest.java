/*
 * Checks the launch path. The LogoActivity splash draws its logo and caption, then starts
 * MenuScreen and finishes. A splash destroyed while its hand-over message is still queued starts
 * nothing. Frames are checked pixel by pixel in the Bitmaps that Host.save returns.
 */
package com.galtalix.touchhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: the launcher's splash shows its logo and hands over to the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashHandsOverToMenu() throws Exception {
		Host.install();
		ActivityController<LogoActivity> splash = Host.launch(LogoActivity.class, null);
		Host.run(1700);
		Bitmap logo = Host.save(splash.get(), "splash");
		// (300, 512) is the centre of the 600x1024 surface.
		assertEquals(0xFFFF8C00, logo.getPixel(300, 512));
		// the caption has slid in under the logo
		assertEquals(0xFF333333, logo.getPixel(340, 642));

		// This waits up to 5000 for the splash to start an activity; null means none was started.
		Intent next = Host.runUntilStarted(splash.get(), 5000);
		assertNotNull("the splash opened no screen", next);
		assertEquals(MenuScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		splash.pause().stop().destroy();

		ActivityController<MenuScreen> menu = Host.launch(MenuScreen.class, next);
		Host.run(300);
		Bitmap shown = Host.save(menu.get(), "menu");
		// the title placeholder stands above the centre
		assertEquals(0xFF4FC3F7, shown.getPixel(300, 262));
		menu.pause().stop().destroy();
	}

	@Test
	public void splashGoneBeforeItsPauseEndsOpensNothing() {
		Host.install();
		ActivityController<LogoActivity> splash = Host.launch(LogoActivity.class, null);
		Handler handler = Host.field(splash.get(), "handler");
		// This polls until message 100500 is queued on the splash's handler.
		for (int i = 0; i < 100 && !handler.hasMessages(100500); i++) Host.run(20);
		assertTrue(handler.hasMessages(100500));
		splash.pause().stop().destroy();
		// Idling the main looper for 3 seconds runs any delayed message still queued. The
		// assertion passes only if destroying the splash stopped the hand-over.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}

/*
 * Writes two story pages and a menu page the way a caller would, opens them through Host, and
 * checks what they show, play and start. Helpers reach into the renderer's sprite list and the
 * sound manager's players by field name. The last test turns a Book3DSprite right and then back
 * left, and checks which pages it keeps and which pictures it frees.
 */
package com.bradator.Book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.bradator.Base.CallerActivity;
import com.bradator.Base.GameActivity;
import com.bradator.Base.GameSettings;
import com.bradator.Base.SoundManager;
import com.bradator.Base.Texture;
import com.bradator.Sprites.Book3DSprite;
import com.bradator.Sprites.SimpleSprite;
import com.bradator.Sprites.Sprite;
import com.bradator.Sprites.SteppingTextSprite;
import com.galtalix.touchhockey.Host;
import com.galtalix.touchhockey.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.List;

/** Book pages as a caller writes them, and the two-page book's page turn. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {

	/**
	 * The text both pages show, compared line by line below.
	 */
	static final String[] LINES = { "Once upon", "a time" };

	public static class StoryPage extends Page {
		Sprite moving;
		/**
		 * The last accelerometer values handed to the page.
		 */
		float[] tilt;

		@Override
		public void onCreateContent() {
			initSoundManager(1, 1, 1);
			setBackgroundColor(0xFF336699);
			addSnow();
			// The test checks that this sprite starts hidden and moves from x 100 to x 400.
			moving = addSpriteMoving(1000, "game/red.png", 100, 700, 400, 700, 500);
			// A sound area at 500, 500, the point the test taps to hear it.
			addSoundArea(500, 500, 100, 100, R.raw.click);
			initText("fonts/font3.TTF", "game/pause.png", 60, 300, LINES, 30, Color.WHITE, 100, 300, 10, 40,
					true, 100, R.raw.music, 50, "menu/sound_on.png", "menu/sound_off.png", 500, 60,
					"menu/name.png", 300, 320, 1, 1.5f);
			// A next button at 300, 950 leading to NextPage; the test taps there.
			initNextPrevButton("menu/button_up.png", "menu/button_press.png", 300, 950, 0, 0, NextPage.class);
		}

		@Override
		public void onUpdateSensor(float x, float y, float z) {
			// Kept as given, so the test can see the page swap x and y: an event of 1, 2, 3
			// arrives here with x 2 and y 1.
			tilt = new float[] { x, y, z };
		}
	}

	public static class NextPage extends Page {
		@Override
		public void onCreateContent() {
		}
	}

	public static class MenuStoryPage extends MenuPage {
		@Override
		public void onCreateContent() {
			initSoundManager(1, 1, 1);
			setBackgroundPicture("menu/background.jpg");
			addSpriteAlpha(200, "game/yellow.png", 300, 700, 0f, 1f, 300);
			addSoundArea(addStatic("game/blue.png", 100, 900), R.raw.click);
			initText("fonts/font3.TTF", "game/pause.png", 60, 300, LINES, 30, Color.WHITE, 100, 300, 10, 40,
					false, 100, R.raw.music, 50, "menu/sound_on.png", "menu/sound_off.png", 500, 60,
					"menu/name.png", 300, 320, 1, 1.5f);
			initNextPrevButton("menu/button_up.png", "menu/button_press.png", 300, 1000, 0, 0, null);
		}
	}

	/**
	 * The sprites the activity's renderer holds, read by field name.
	 */
	static List<Sprite> sprites(GameActivity activity) {
		return Host.field(Host.field(activity, "mCanvasRenderer"), "mSprites");
	}

	static SteppingTextSprite text(GameActivity activity) {
		for (Sprite sprite : sprites(activity)) {
			if (sprite instanceof SteppingTextSprite) return (SteppingTextSprite) sprite;
		}
		// Fails the test when no stepping text was added.
		throw new AssertionError("no text");
	}

	static MediaPlayer player(SoundManager sounds, String name) {
		return Host.field(sounds, name);
	}

	@Test
	public void pageShowsItsContentNarratesAndTurnsToTheNext() {
		// the reader comes from page 3, so this page is read aloud
		Host.install();
		// Stores 3 as the last opened page before the activity opens.
		new GameSettings(RuntimeEnvironment.getApplication()).putInt(Page.LAST_OPENED_PAGE, 3);
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		// Adds an accelerometer so the page has a sensor to listen to.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<StoryPage> controller = Host.openCaller(StoryPage.class);
		StoryPage page = controller.get();
		assertFalse(page.moving.isVisible());
		Host.run(100);
		// After 100 ms the page's background colour shows at point 5, 1020.
		assertEquals(0xFF336699, Host.screen(page).getPixel(5, 1020));

		// Polls up to 50 times 20 ms for the narration to start.
		for (int i = 0; i < 50 && !page.soundManager.isPlayingText(); i++) Host.run(20);
		assertTrue(page.soundManager.isPlayingText());
		controller.pause();
		assertFalse(page.soundManager.isPlayingText());
		controller.resume();
		// Narration stops on pause and starts again on resume.
		assertTrue(page.soundManager.isPlayingText());

		// Waits for the moving sprite to leave x 100, then checks it is between its ends.
		for (int i = 0; i < 100 && page.moving.x == 100; i++) Host.run(20);
		assertTrue(page.moving.isVisible());
		assertTrue(page.moving.x > 100 && page.moving.x < 400);
		Host.run(800);
		// 800 ms more puts it exactly on x 400.
		assertEquals(400, page.moving.x, 0);

		SteppingTextSprite text = text(page);
		String[] shown = Host.field(text, "text");
		assertEquals(LINES[1], shown[1]);

		Host.tap(page, 500, 500);
		// Tapping the sound area plays through the sound player.
		assertTrue(player(page.soundManager, "mSoundPlayer").isPlaying());

		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] { 1, 2, 3 }).build();
		shadowOf(sensors).sendSensorEventToListeners(event);
		assertEquals(2, page.tilt[0], 0);
		assertEquals(1, page.tilt[1], 0);

		Host.tap(page, 300, 950);
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(NextPage.class.getName(), next.getComponent().getClassName());
		// The next button starts NextPage and finishes this page.
		assertTrue(page.isFinishing());
		// Kept before destroy, to check afterwards that destroy freed its bitmap and dropped the
		// text player.
		Texture picture = ((SimpleSprite) page.moving).mTexture;
		controller.pause().stop().destroy();
		assertNull(picture.bitmap);
		assertNull(player(page.soundManager, "mTextPlayer"));
	}

	@Test
	public void menuPageHasPlayPauseAndCloses() {
		ActivityController<MenuStoryPage> controller = Host.openCaller(MenuStoryPage.class);
		MenuStoryPage page = controller.get();
		Host.run(200);
		// A menu page does not narrate on its own.
		assertFalse(page.soundManager.isPlayingText());
		// the curtain zooms and brings up the play button
		Host.tap(page, 300, 320);
		Host.tap(page, 500, 60);
		assertTrue(page.soundManager.isPlayingText());
		Host.tap(page, 500, 60);
		// The play button turns narration on, and a second tap turns it off.
		assertFalse(page.soundManager.isPlayingText());
		Host.run(1200);
		String[] shown = Host.field(text(page), "text");
		// After 1200 ms both lines are shown.
		assertEquals(LINES[0], shown[0]);
		assertEquals(LINES[1], shown[1]);

		Host.tap(page, 100, 900);
		assertTrue(player(page.soundManager, "mSoundPlayer").isPlaying());

		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(page.isFinishing());
		// Back is handled, finishes the page and stores 0 as the last opened page.
		assertEquals(0, page.settings.getInt(MenuPage.LAST_OPENED_PAGE, -1));
	}

	@Test
	public void bookTurnsItsPagesBothWays() {
		ActivityController<CallerActivity> controller = Host.openCaller(CallerActivity.class);
		CallerActivity caller = controller.get();
		Book3DSprite book = new Book3DSprite(caller, 300, 500, 600, 400);
		caller.addSprite(book);
		// the book releases the pages it turns away, so each page has its own picture
		Sprite[] pages = new Sprite[6];
		for (int i = 0; i < pages.length; i++) {
			// Left pages go at x 150 and right pages at x 450, 300 apart.
			pages[i] = new SimpleSprite(new Texture(caller, i % 2 == 0 ? "game/red.png" : "game/blue.png"), 150 + 300 * (i % 2), 500);
		}
		book.init(pages[0], pages[1]);
		book.flipToRight(pages[2], pages[3]);
		// flipToRight starts a fling, which 900 ms of running ends.
		assertTrue(book.isFling);
		Host.run(900);
		assertFalse(book.isFling);
		assertEquals(1, book.getPage());
		assertTrue(book.contentEquals(pages[2], pages[3]));
		// Turning to page 1 released the old right page's bitmap.
		assertNull(((SimpleSprite) pages[1]).mTexture.bitmap);

		book.flipToLeft(pages[4], pages[5]);
		Host.run(900);
		assertEquals(0, book.getPage());
		assertTrue(book.contentEquals(pages[4], pages[5]));
		// Turning left back to page 0 shows the new pair, with the new right page as
		// currentSprite2.
		assertSame(pages[5], Host.field(book, "currentSprite2"));
	}
}

/*
 * Draws single engine sprites onto one shared 200 by 200 bitmap and checks pixels or sprite fields
 * afterwards, covering buttons without pictures, clocked animation, wheels and circle layouts,
 * group snapshots and textured text. Clocked cases move Robolectric's SystemClock with advanceBy,
 * so frame timing is exact rather than real.
 */
package com.bradator.Sprites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bradator.Base.Porter;
import com.bradator.Base.Texture;
import com.galtalix.touchhockey.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The engine's sprites, each drawn on a plain canvas as the frame loop draws it. */
@RunWith(RobolectricTestRunner.class)
public class SpritesTest {

	final Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
	final Canvas canvas = new Canvas(bitmap);

	static Texture texture(String file) {
		return new Texture(RuntimeEnvironment.getApplication(), file);
	}

	/**
	 * Filled rather than outlined, so any pixel inside the 10 px square samples red.
	 */
	static RectangleSprite square(int x, int y) {
		RectangleSprite square = new RectangleSprite(x, y, 10, 10, Color.RED, 1);
		square.setStyle(Paint.Style.FILL);
		return square;
	}

	@Test
	public void buttonsAndPicturesDrawWithWhatTheyHave() {
		// a text button with no pictures
		new ButtonTextSprite(null, null, null, "Play", 20, Color.WHITE, 100, 100).draw(canvas);

		Texture red = texture("game/red.png");
		SizeChangableSprite bar = new SizeChangableSprite(red, 60f, 60f);
		// The full texture width is made visible so the sampled pixel is not cut off.
		bar.visibleWidth = red.width;
		bar.draw(canvas);
		assertEquals(red.bitmap.getPixel(52, 52), bitmap.getPixel(60, 60));
	}

	@Test
	public void timedSpritesKeepToTheirClock() throws Exception {
		// a transition that starts the next one when it ends first lands on its own end
		final EntitySprite entity = new EntitySprite(null, 0, 0);
		// The flag lets only the first end start a second transition; without it every end would
		// start another.
		entity.setOnEntityTransitionEnd(new EntitySprite.EntityTransitionListener() {
			boolean started;

			@Override
			public void onTransitionEnd() {
				if (!started) entity.transitionTo(10000, 500, 0);
				started = true;
			}
		});
		// After 20 ms the first transition is over, and x must stay at its end value of 100 even
		// though the listener has already begun the next one.
		entity.transitionTo(1, 100, 0);
		Thread.sleep(20);
		entity.draw(canvas);
		assertEquals(100, entity.x, 0);

		// a long gap between two draws wraps into the cycle
		AnimatedSprite frames = new AnimatedSprite(new long[] { 100, 100 }, new Texture[2], 0, 0);
		// Two 100 ms frames make a 200 ms cycle: 150 ms in falls in frame 1, and 150 + 500 = 650
		// ms wraps to 50 ms, frame 0.
		frames.draw(canvas);
		ShadowSystemClock.advanceBy(Duration.ofMillis(150));
		frames.draw(canvas);
		assertEquals(1, frames.currentSprite);
		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		frames.draw(canvas);
		assertEquals(0, frames.currentSprite);

		// a short narration over long text still reveals it
		SteppingTextSprite text = new SteppingTextSprite(null, new String[] { "Once upon", "a time" }, 20, Color.WHITE, 10, 30, 0, 20);
		text.startStep(300, text.length());
		// Twenty draws 5 ms apart give 100 ms of clock, and the second line must be fully revealed
		// by then.
		for (int i = 0; i < 20; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(5));
			text.draw(canvas);
		}
		String[] shown = Host.field(text, "text");
		assertEquals("a time", shown[1]);
	}

	@Test
	public void wheelsAndGroupsPlaceTheirParts() {
		// a list of one shows only its one position
		final List<Integer> positions = new ArrayList<Integer>();
		ComplexSprite wheel = new ComplexSprite(null, 100, 100, 100, 100) {
			@Override
			public void onShowSprite(Sprite s, int position) {
				positions.add(position);
			}
		};
		// With one item, every position the wheel shows must be 0, never a neighbour wrapped from
		// it.
		wheel.notifyUpdateCount(1, 0);
		wheel.draw(canvas);
		assertFalse(positions.isEmpty());
		for (int position : positions) assertEquals(0, position);

		// a squeezed circle stays centred on its x
		float scale = Porter.SCALE_X;
		Porter.SCALE_X = 0.5f;
		try {
			bitmap.eraseColor(0);
			new RoundCircleSprite(null, 100, 100, 300, 100) {
				@Override
				public Sprite onCreateSprite() {
					// With height 100 the child sits at 100 - 100 / 2.5 = 60, and red at 100,60
					// shows that x stayed at 100 under a 0.5 horizontal scale.
					return square((int) x, (int) (y - height / 2.5f));
				}
			}.draw(canvas);
			assertEquals(Color.RED, bitmap.getPixel(100, 60));
		} finally {
			Porter.SCALE_X = scale;
		}

		// a new snapshot shows the parts only where they are now
		MultySprite group = new MultySprite(50, 50, 100, 100);
		RectangleSprite part = square(30, 50);
		group.addSprite(part);
		group.updateSnapshot();
		assertEquals(Color.RED, group.snapshot.getPixel(30, 50));
		part.x = 70;
		group.updateSnapshot();
		// The snapshot is redrawn from scratch, so the old spot is transparent once the part moves
		// to x 70.
		assertEquals(0, group.snapshot.getPixel(30, 50));
	}

	@Test
	public void texturedTextKeepsItsTextureAndItsNewSize() {
		TextSprite label = new TextSprite(null, "Play", 20, Color.WHITE, 100, 100);
		label.setTexture(texture("menu/button_up.png"));
		label.setTextSize(30);
		// Width and height stay 320 by 80 after the size change and a font reset, while the paint
		// takes the new size of 30.
		assertEquals(320, label.width, 0);
		assertEquals(80, label.height, 0);
		assertEquals(30, label.paint.getTextSize(), 0);
		label.setFont(null);
		assertEquals(320, label.width, 0);
	}
}

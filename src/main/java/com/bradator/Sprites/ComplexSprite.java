/*
 * Runs a wheel of eight child sprites, set 45° apart, that turns around (x, y) to page through
 * count items. Each child's tag holds the item index it shows. notifyUpdateCount seeds the tags
 * around the selected item, and draw gives children coming back into view a tag taken from their
 * neighbours, then reports show, select and unselect through overridable hooks. Dragging turns the
 * wheel to follow the finger's angle, and release passes a snap to the nearest 45° to the engine
 * as an AnimeRotate.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.bradator.Base.Animations.Anime;
import com.bradator.Base.Animations.AnimeListener;
import com.bradator.Base.Animations.AnimeRotate;
import com.bradator.Base.GameActivity;
import com.bradator.Base.Porter;
import com.bradator.Base.State;

public class ComplexSprite extends Sprite {

	private GameActivity engine;
	public boolean isFling;

	/**
	 * draw reads this array directly, so notifyUpdateCount, which reaches every slot through
	 * getSprite, has to run before the first draw.
	 */
	private Sprite[] sprites;
	private static final int COUNT = 8;

	public ComplexSprite(GameActivity pEngine, int pCenterX, int pCenterY,
			int pWidth, int pHeight) {
		this.engine = pEngine;
		x = pCenterX;
		y = pCenterY;

		this.width = pWidth;
		this.height = pHeight;

		sprites = new Sprite[COUNT];
	}

	Matrix matrix = new Matrix();

	/**
	 * Item count; tags wrap within 0 to count - 1.
	 */
	int count = 30;

	int selectedPos = 0;

	@Override
	public void draw(Canvas c) {
		int saveCount = c.save();

		// Squeezes the wheel horizontally by Porter.SCALE_X while keeping its centre at x.
		c.translate(x - x * Porter.SCALE_X, 0);
		c.scale(Porter.SCALE_X, 1);

		// Tracks each child's own angle, angle + 45 × i, matching the canvas turn added after each
		// child.
		float rotate_angle = angle;
		c.rotate(angle, x, y);
		int i = 0;
		if (visible)
			for (Sprite s : sprites) {
				// sprites on the far side of the wheel are hidden and lose their position
				if (Math.abs(Math.abs(rotate_angle % 360) - 180) < 45 + 1) {
					s.setVisible(false);
					// Clearing the tag makes the child take a fresh index from its neighbours when
					// it comes back.
					s.setTag(null);
				} else {
					if (!s.isVisible()) {
						s.setVisible(true);

						// Example with count 30: the previous child has tag 29 and the next has
						// none, so pos becomes 30 and wraps to 0; if the next child has a tag, its
						// value minus one wins.
						if (s.getTag() == null) {
							int pos = 0;

							Sprite top;
							if (i == 0)
								top = getSprite(7);
							else
								top = getSprite(i - 1);
							if (top.getTag() != null)
								pos = (Integer) top.getTag() + 1;

							Sprite bottom;
							if (i == 7)
								bottom = getSprite(0);
							else
								bottom = getSprite(i + 1);

							if (bottom.getTag() != null)
								pos = (Integer) bottom.getTag() - 1;

							if (pos < 0)
								pos = count - 1;

							if (pos >= count)
								pos = 0;

							s.setTag(pos);
						}
						// Runs each time a child turns from hidden to visible, including after
						// notifyUpdateCount hides them all.
						onShowSprite(s, (Integer) s.getTag());
					}

					// the sprite at the top of the wheel is the selected one
					if ((Math.abs(rotate_angle % 360) < HALF_PART)
							|| (Math.abs(Math.abs(rotate_angle % 360) - 360) < HALF_PART)) {
						if (s.state != State.SELECTED)
							onSelectSprite(s, (Integer) s.getTag());
					} else if (s.state == State.SELECTED) {
						onUnselectSprite(s, (Integer) s.getTag());
					}
					s.draw(c);
				}

				i++;
				c.rotate(PART, x, y);

				rotate_angle += PART;
			}

		c.restoreToCount(saveCount);
	}

	/**
	 * Resets angle to 0 and puts selected on child 0, the next two items on children 1 and 2 and
	 * the previous two on 7 and 6, wrapping at the ends; e.g. count 5 and selected 0 give tags
	 * 0,1,2,null,null,null,3,4.
	 */
	public void notifyUpdateCount(int pCount, int selected) {
		synchronized (this) {
			if (selected >= pCount)
				selected = 0;
			this.count = pCount;

			angle = 0;

			getSprite(0).setTag(selected);

			if (selected + 1 < pCount) {
				getSprite(1).setTag(selected + 1);
				if (selected + 2 < pCount) {
					getSprite(2).setTag(selected + 2);
				} else {
					getSprite(2).setTag(0);
				}

			} else {
				getSprite(1).setTag(0);
				getSprite(2).setTag(pCount > 1 ? 1 : 0);
			}

			// far side sprites get their positions once they are shown
			for (int i = 3; i < 6; i++) {
				getSprite(i).setTag(null);
			}

			if (selected == 0) {
				getSprite(6).setTag(pCount > 1 ? pCount - 2 : 0);
				getSprite(7).setTag(pCount - 1);
			} else if (selected == 1) {
				getSprite(6).setTag(pCount - 1);
				getSprite(7).setTag(0);
			} else {
				getSprite(6).setTag(selected - 2);
				getSprite(7).setTag(selected - 1);
			}

			// Every child is cast to TextSprite, so onCreateSprite overrides have to return one;
			// hiding all children makes the next draw call onShowSprite for each near-side child.
			for (Sprite s : sprites) {
				s.setVisible(false);
				((TextSprite) s).setIcon(null);
				((TextSprite) s).setText("");
			}
		}
	}

	public void setAngle(float angle) {
		synchronized (this) {
			this.angle = angle;
		}
	}

	// Overrides
	public void onShowSprite(Sprite s, int position) {
	}

	public void onSelectSprite(Sprite s, int position) {
		s.state = State.SELECTED;
		selectedPos = position;
	}

	public void onUnselectSprite(Sprite s, int position) {
		s.state = State.NONE;
	}

	/**
	 * Creates the child on first access, so the result is never null.
	 */
	private Sprite getSprite(int pos) {
		if (sprites[pos] == null)
			sprites[pos] = onCreateSprite();
		return sprites[pos];
	}

	/**
	 * Default child is black text placed height/2.5 above the centre, e.g. 100 px up for height
	 * 250, so the canvas turns carry it around the wheel.
	 */
	public Sprite onCreateSprite() {
		Sprite sprite = new TextSprite(null, "", 30, 0xff000000, (int) x,
				(int) (y - height / 2.5f));
		return sprite;
	}

	private static final float PART = 45;
	private static final float HALF_PART = PART / 2;

	float alpha1;
	float alpha2;
	float absAngle;

	@Override
	public void onTouchDown(float pX, float pY) {
		// Stops any running rotation, then stores the finger's polar angle in degrees within 0 to
		// 360, with y negated so counterclockwise on screen is positive.
		if (this.isFling) {
			clearAnimation();
		}

		clearAnimation();

		float x = pX - this.x;
		float y = pY - this.y;

		alpha1 = -(float) Math.atan2(y, x);

		alpha1 *= 180 / (float) Math.PI;
		if (alpha1 < 0)
			alpha1 += 360;

		absAngle = angle;
		// dAngle keeps the start angle so onTouchUp can tell a drag from a tap.
		dAngle = absAngle;
	}

	@Override
	public void onTouchMove(float pX, float pY) {
		float x = pX - this.x;
		float y = pY - this.y;
		alpha2 = -(float) Math.atan2(y, x);

		alpha2 *= 180 / (float) Math.PI;
		if (alpha2 < 0)
			alpha2 += 360;

		// Adds the change in finger angle and takes the short way across 0/360; e.g. alpha1 350
		// and alpha2 10 add -10 - 10 = -20.
		if (alpha1 - alpha2 > 0) {
			if ((alpha1 > 180) && (alpha2 < 180))
				if (Math.abs(alpha1 - alpha2) > 180) {
					absAngle += -alpha2 - (360 - alpha1);
				} else
					absAngle += alpha1 - alpha2;
			else
				absAngle += alpha1 - alpha2;
		}

		if (alpha1 - alpha2 < 0) {
			if ((alpha2 > 180) && (alpha1 < 180))
				if (Math.abs(alpha1 - alpha2) > 180) {
					absAngle += alpha1 + (360 - alpha2);
				}

				else
					absAngle -= alpha2 - alpha1;
			else
				absAngle -= alpha2 - alpha1;
		}

		angle = absAngle;

		// The current sample becomes the reference for the next move.
		alpha1 = alpha2;
	}

	float dAngle;

	@Override
	public void onTouchUp(float pX, float pY) {
	 	// Total turn since touch down; 5° or less counts as a tap.
	 	dAngle = Math.abs(angle - dAngle);

		if (dAngle > 5) {
			float target_angle;
			// Snaps to the nearest multiple of 45: 70 has remainder 25 > 22.5, so k is 2 and the
			// target is 90; -70 gives k -2 and a target of -90.
			if (Math.abs(angle % PART) > HALF_PART) {
				int k = (int) (angle / PART) + ((angle < 0) ? -1 : 1);
				target_angle = k * PART;

			} else {
				int k = (int) (angle / PART);
				target_angle = k * PART;
			}

			// 15 ms per degree left to turn plus 100; e.g. from 70 to 90 takes 400 ms.
			int duration = (int) (100 + Math
					.abs((Math.abs(angle) - Math.abs(target_angle))) * 15.0f);
			Anime rotate = new AnimeRotate(this, angle, target_angle, x, y,
					duration);
			engine.addAnime(rotate);
		} else {
			float x = this.x - pX;
			float y = this.y - pY;
			// atan2 of centre minus touch gives the tap's angle from straight up: a tap right of
			// centre gives -90, which turns the wheel so the child on the right comes to the top.
			alpha2 = (float) Math.atan2(x, y);

			alpha2 *= 180 / (float) Math.PI;

			float to_angle = angle + alpha2;

			float target_angle;

			if (Math.abs(to_angle % PART) > HALF_PART) {
				int k = (int) (to_angle / PART) + ((to_angle < 0) ? -1 : 1);
				target_angle = k * PART;

			} else {
				int k = (int) (to_angle / PART);
				target_angle = k * PART;
			}

			// Tap rotations take 5 ms per degree plus 100.
			int duration = (int) (100 + Math
					.abs((Math.abs(angle) - Math.abs(target_angle))) * 5.f);
			Anime rotate = new AnimeRotate(this, angle, target_angle, pX, pY,
					duration);
			// isFling is true only while a rotation started by a tap runs; drag snaps leave it
			// unchanged.
			rotate.setAnimeListener(new AnimeListener() {

				@Override
				public void onAnimeStart() {
					isFling = true;
				}

				@Override
				public void onAnimeFinish() {
					isFling = false;
				}

			});
			engine.addAnime(rotate);
		}
	}

	/**
	 * Item index of the last child selected at the top; it is kept after that child is unselected.
	 */
	public int getSelected() {
		return selectedPos;
	}

}

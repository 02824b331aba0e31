package com.galtalix.extension.physics.box2d;

import com.bradator.Sprites.Sprite;
import com.bradator.extension.engine.handler.IUpdateHandler;
import com.bradator.extension.util.constants.MathConstants;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Keeps a sprite's centre, and when asked its rotation, on its body after each world step.
 */
public class PhysicsConnector implements IUpdateHandler, MathConstants {

	/** Scene pixels in one world unit. */
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

	protected final Sprite mShape;
	protected final Body mBody;
	protected final boolean mUpdatePosition;
	protected final boolean mUpdateRotation;

	public PhysicsConnector(final Sprite pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	/**
	 * Runs after each world step. World units times 32 give pixels, so a body at 2.5 puts the
	 * sprite centre at 80.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			// setPosition takes the top-left corner, so half the size is taken off the centre.
			mShape.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT - mShape.width * 0.5f,
					position.y * PIXEL_TO_METER_RATIO_DEFAULT - mShape.height * 0.5f);
		}
		if (mUpdateRotation) {
			// Box2D angles are radians, and the sprite takes degrees.
			mShape.setRotation(RAD_TO_DEG * mBody.getAngle());
		}
	}

	/**
	 * Keeps no state, so there is nothing to reset.
	 */
	@Override
	public void reset() {
	}
}

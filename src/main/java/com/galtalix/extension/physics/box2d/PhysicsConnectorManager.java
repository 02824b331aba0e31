/*
 * Groups physics connectors into one update handler that forwards onUpdate and reset to each
 * connector. Lookups match a sprite by reference and return the last matching entry in the list,
 * or null if none matches.
 */
package com.galtalix.extension.physics.box2d;

import com.bradator.Sprites.Sprite;
import com.bradator.extension.engine.handler.IUpdateHandler;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler  {
	private static final long serialVersionUID = 412969510084261799L;

	/**
	 * Package-private, so only this package creates managers.
	 */
	PhysicsConnectorManager() {

	}
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Walks from last to first, the same order the lookups use.
		for (int i = this.size() - 1; i >= 0; i--) {
			this.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		for (int i = this.size() - 1; i >= 0; i--) {
			this.get(i).reset();
		}
	}

	/**
	 * Returns the body paired with the sprite, or null when no connector holds that exact sprite.
	 */
	public Body findBodyByShape(final Sprite pShape) {
		for (int i = this.size() - 1; i >= 0; i--) {
			final PhysicsConnector physicsConnector = this.get(i);
			if (physicsConnector.mShape == pShape) {
				return physicsConnector.mBody;
			}
		}
		return null;
	}

	public PhysicsConnector findPhysicsConnectorByShape(final Sprite pShape) {
		for (int i = this.size() - 1; i >= 0; i--) {
			final PhysicsConnector physicsConnector = this.get(i);
			if (physicsConnector.mShape == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}

}

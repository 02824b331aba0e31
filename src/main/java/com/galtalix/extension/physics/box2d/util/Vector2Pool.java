/*
 * Hands out Vector2 objects from one shared libGDX Pool and takes them back; obtain always sets
 * both coordinates, since a reused vector still holds the values it was freed with.
 */
package com.galtalix.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

/**
 * Reuses Vector2 objects so the frame loop makes no garbage.
 */
public class Vector2Pool {

	/**
	 * Makes a new vector only when the pool has none free.
	 */
	private static final Pool<Vector2> POOL = new Pool<Vector2>() {
		@Override
		protected Vector2 newObject() {
			return new Vector2();
		}
	};

	public static Vector2 obtain(final float pX, final float pY) {
		return POOL.obtain().set(pX, pY);
	}

	public static void recycle(final Vector2 pVector2) {
		POOL.free(pVector2);
	}
}

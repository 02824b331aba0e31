/*
 * Box and circle bodies go through createBody, which places the body at the sprite's scene centre
 * divided by RATIO and turns its rotation from degrees to radians. Line bodies are static and keep
 * the default origin, so their edge carries world coordinates itself. Every shape is attached by
 * addFixture, which lends it to the caller's FixtureDef only for the createFixture call and then
 * disposes it.
 */
package com.galtalix.extension.physics.box2d;

import com.bradator.Sprites.LineSprite;
import com.bradator.Sprites.Sprite;
import com.bradator.extension.util.constants.MathConstants;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * Builds bodies from sprites: a sprite's centre and size in scene pixels become the body's
 * position and shape in world units.
 */
public class PhysicsFactory implements MathConstants {

	/**
	 * 32 pixels to a world unit: a 64-pixel sprite becomes 2 units.
	 */
	private static final float RATIO = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Sprite pSprite, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape shape = new PolygonShape();
		// setAsBox takes half extents: a 64 by 32 scaled sprite gives 1 by 0.5, a 2 by 1 box.
		shape.setAsBox(pSprite.getWidthScaled() * 0.5f / RATIO, pSprite.getHeightScaled() * 0.5f / RATIO);
		return createBody(pPhysicsWorld, pSprite, pBodyType, pFixtureDef, shape);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final Sprite pSprite, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape shape = new CircleShape();
		// Only the width sets the radius, so a 64 by 32 sprite gets radius 1 and its height is
		// ignored.
		shape.setRadius(pSprite.getWidthScaled() * 0.5f / RATIO);
		return createBody(pPhysicsWorld, pSprite, pBodyType, pFixtureDef, shape);
	}

	public static Body createLineBody(final PhysicsWorld pPhysicsWorld, final LineSprite pLine, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		// The body stays at the default position, the origin, so the edge points are absolute
		// world coordinates; a line at x 100 with x1 0 and x2 64 spans 3.125 to 5.125.
		final Body body = pPhysicsWorld.createBody(bodyDef);
		final EdgeShape shape = new EdgeShape();
		// The line's ends are offsets from its x, y.
		shape.set((pLine.x + pLine.getX1()) / RATIO, (pLine.y + pLine.getY1()) / RATIO,
				(pLine.x + pLine.getX2()) / RATIO, (pLine.y + pLine.getY2()) / RATIO);
		addFixture(body, pFixtureDef, shape);
		return body;
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final Sprite pSprite, final BodyType pBodyType, final FixtureDef pFixtureDef, final Shape pShape) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		final float[] center = pSprite.getSceneCenterCoordinates();
		// A centre of 320, 160 pixels puts the body at 10, 5.
		bodyDef.position.set(center[0] / RATIO, center[1] / RATIO);
		bodyDef.angle = pSprite.getRotation() * DEG_TO_RAD;
		final Body body = pPhysicsWorld.createBody(bodyDef);
		addFixture(body, pFixtureDef, pShape);
		return body;
	}

	private static void addFixture(final Body pBody, final FixtureDef pFixtureDef, final Shape pShape) {
		pFixtureDef.shape = pShape;
		pBody.createFixture(pFixtureDef);
		// createFixture has already copied the shape into the body; clearing the field keeps the
		// reusable FixtureDef from pointing at the shape disposed next.
		pFixtureDef.shape = null;
		pShape.dispose();
	}
}

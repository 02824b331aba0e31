/*
 * Builds Box2D bodies from sprites with PhysicsFactory and checks the conversion in both
 * directions: body positions and shape sizes are sprite centres and sizes divided by 32, and a
 * PhysicsConnector writes body motion back to the sprite multiplied by 32.
 */
package com.galtalix.extension.physics.box2d;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.bradator.Sprites.LineSprite;
import com.bradator.Sprites.RectangleSprite;
import com.bradator.Sprites.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 32 scene pixels make one world unit, both ways. */
@RunWith(RobolectricTestRunner.class)
public class PhysicsTest {

	/**
	 * Zero gravity, so bodies keep exactly the transform the tests give them.
	 */
	private final PhysicsWorld world = new PhysicsWorld(new Vector2(0, 0), false);

	@Test
	public void boxBodyAndSpriteCentresAgree() {
		Sprite box = new RectangleSprite(100, 200, 64, 32, Color.RED, 1);
		Body body = PhysicsFactory.createBoxBody(world, box, BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0.5f, 0.2f));
		// The sprite's x,y is its centre: 100 / 32 = 3.125 and 200 / 32 = 6.25.
		assertEquals(100 / 32f, body.getPosition().x, 1e-4);
		assertEquals(200 / 32f, body.getPosition().y, 1e-4);
		PolygonShape shape = (PolygonShape) body.getFixtureList().get(0).getShape();
		Vector2 corner = new Vector2();
		shape.getVertex(2, corner);
		// Half extents in world units are 64 / 2 / 32 = 1 and 32 / 2 / 32 = 0.5; absolute values
		// are compared because the vertex's sign depends on winding order.
		assertEquals(1f, Math.abs(corner.x), 1e-4);
		assertEquals(0.5f, Math.abs(corner.y), 1e-4);

		world.registerPhysicsConnector(new PhysicsConnector(box, body, true, true));
		body.setTransform(5, 10, (float) Math.PI / 2);
		world.onUpdate(0.016f);
		// 5 and 10 times 32 give 160 and 320, and π/2 radians becomes 90 degrees.
		assertEquals(160, box.x, 1e-3);
		assertEquals(320, box.y, 1e-3);
		assertEquals(90, box.getRotation(), 1e-3);
	}

	@Test
	public void circleAndLineBodiesInWorldUnits() {
		Sprite puck = new RectangleSprite(300, 512, 64, 64, Color.BLACK, 1);
		Body circle = PhysicsFactory.createCircleBody(world, puck, BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0.5f, 0.2f));
		// A 64 px wide sprite gives a 32 px radius, which is one unit; its y is 512 / 32 = 16.
		assertEquals(1f, circle.getFixtureList().get(0).getShape().getRadius(), 1e-4);
		assertEquals(16f, circle.getPosition().y, 1e-4);

		LineSprite corner = new LineSprite(Color.RED, 1, 90, 0, 0, 90);
		Body line = PhysicsFactory.createLineBody(world, corner, PhysicsFactory.createFixtureDef(0, 0.75f, 0));
		EdgeShape edge = (EdgeShape) line.getFixtureList().get(0).getShape();
		Vector2 end = new Vector2();
		edge.getVertex1(end);
		// The line's end points (90,0) and (0,90) become (2.8125,0) and (0,2.8125) in world units.
		assertEquals(90 / 32f, end.x, 1e-4);
		assertEquals(0, end.y, 1e-4);
		edge.getVertex2(end);
		assertEquals(0, end.x, 1e-4);
		assertEquals(90 / 32f, end.y, 1e-4);
	}
}

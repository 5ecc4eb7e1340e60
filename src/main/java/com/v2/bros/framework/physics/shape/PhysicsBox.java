/*
 * Wraps a JBox2D body with a single rectangular fixture together with the texture region used to
 * draw it. The constructor adds the body to the given world and stores itself as the body's user
 * data. That lets code that has only the Body get back to its size and texture.
 */
package com.v2.bros.framework.physics.shape;

import com.v2.bros.framework.gl.TextureRegion;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class PhysicsBox {

	public Body body;
	public TextureRegion texRegion;
	public float width, height;

	public PhysicsBox(BodyType type, Vec2 pos, Vec2 dimension, TextureRegion texReg, World world) {
		BodyDef bd = new BodyDef();

		bd.type = type;
		bd.position.set(pos);
		Body newBody = world.createBody(bd);

		PolygonShape ps = new PolygonShape();
		// setAsBox takes half-extents: a 2 × 1 dimension gives half-widths of 1 and 0.5, which
		// makes a 2 × 1 box.
		ps.setAsBox(dimension.x/2f, dimension.y/2f);

		FixtureDef fd = new FixtureDef();
		fd.shape = ps;
		fd.density = 1.0f;
		// With restitution 0.25, a body bounces back with about a quarter of its normal impact
		// speed.
		fd.restitution = 0.25f;

		newBody.createFixture(fd);

		// Stores the full size, not the half-extents, for drawing the texture.
		width = dimension.x;
		height = dimension.y;
		body = newBody;
		texRegion = texReg;
		newBody.setUserData(this);
	}
}

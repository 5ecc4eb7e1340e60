/*
 * Wraps a JBox2D body with one circular fixture, together with the texture region used to draw it.
 * The constructor creates the body in the given world and attaches the fixture to it. It stores
 * the diameter for drawing and puts itself in the body's user data, so code holding only the Body
 * can get back to this wrapper. The body and fixture definitions stay available as public fields.
 */
package com.v2.bros.framework.physics.shape;

import com.v2.bros.framework.gl.TextureRegion;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class PhysicsCircle {

	public TextureRegion texRegion;
	public Body body;
	public float twiceRadius;	

	/**
	 * This definition is kept as a field and not rebuilt, so the creation parameters can still be
	 * read later.
	 */
	public BodyDef bodyDef = new BodyDef();
	public FixtureDef fixtureDef;

	public PhysicsCircle(BodyType type, Vec2 pos, float radius, TextureRegion texReg, World world) {

		bodyDef.type = type;
		bodyDef.position.set(pos);
		Body newBody = world.createBody(bodyDef);

		CircleShape cs = new CircleShape();
		// Sets the shape's radius field directly.
		cs.m_radius = radius;

		fixtureDef = new FixtureDef();
		fixtureDef.shape = cs;
		fixtureDef.density = 1.0f;
		fixtureDef.restitution = 0.25f;

		newBody.createFixture(fixtureDef);

		// The diameter, used as the draw size: a radius of 0.5 gives 1.0.
		twiceRadius = radius * 2.0f;

		body = newBody;
		texRegion = texReg;
		newBody.setUserData(this);

	}
}

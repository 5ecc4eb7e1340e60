/*
 * A PhysicsCircle subclass that adds nothing; its constructor passes every argument straight
 * through, so instances differ from other circles only by their class.
 */
package com.seltetix.bubblesnake.ds;

import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.framework.physics.shape.PhysicsCircle;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;

public class InvisibleHead extends PhysicsCircle {

	public InvisibleHead(BodyType bodyType, Vec2 positionVec, float radius,
			TextureRegion texRegion, World world) {
		super(bodyType, positionVec, radius, texRegion, world);
	}
}

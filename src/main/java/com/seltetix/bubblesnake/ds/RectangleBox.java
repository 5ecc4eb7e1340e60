/*
 * A PhysicsBox with an id that starts at -1, plus public degree and duplicate width and height
 * fields that this class itself never reads or writes.
 */
package com.seltetix.bubblesnake.ds;

import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.framework.physics.shape.PhysicsBox;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;

public class RectangleBox extends PhysicsBox {
	private int id = -1;

	public float degree;
	public float duplicateWidth;
	public float duplicateHeight;

	public RectangleBox(BodyType bodyType, Vec2 positionVec,
			Vec2 dimensionVec, TextureRegion texRegion, World world) {
		super(bodyType, positionVec, dimensionVec, texRegion, world);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}

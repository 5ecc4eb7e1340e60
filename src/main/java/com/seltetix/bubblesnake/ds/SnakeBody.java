/*
 * Holds a physics circle tagged with a HEAD, BODY or TAIL code, an index, a degree value and a
 * deferred-destroy flag. The fields are set and read by other code.
 */
package com.seltetix.bubblesnake.ds;

import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.framework.physics.shape.PhysicsCircle;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;

public class SnakeBody extends PhysicsCircle {
	/**
	 * These codes run from 100 to 102, apart from the 1 to 5 used by Bubbles and PowerUp, while
	 * GridSnakeBody uses 1 to 3 for the same names.
	 */
	public final static int HEAD = 100;
	public final static int BODY = 101;
	public final static int TAIL = 102;
	public float degree;

	private int index;
	private int bodyType = -1;
	private boolean setReadyToDestroy;

	public SnakeBody(BodyType bodyType, Vec2 positionVec, float radius,
			TextureRegion texRegion, World world) {
		super(bodyType, positionVec, radius, texRegion, world);
	}

	public int getBodyType() {
		return bodyType;
	}

	public void setBodyType(int bodyType) {
		this.bodyType = bodyType;
	}

	/**
	 * Returns the public float degree widened to double.
	 */
	public double getRotDegree() {
		return degree;
	}

	public boolean isSetReadyToDestroy() {
		return setReadyToDestroy;
	}

	public void setSetReadyToDestroy(boolean setReadyToDestroy) {
		this.setReadyToDestroy = setReadyToDestroy;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}

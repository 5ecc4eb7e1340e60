/*
 * Holds a physics circle tagged with one of five kind codes, plus visibility and deferred-destroy
 * flags. The constructor forwards to PhysicsCircle, and the rest are plain accessors for other
 * code.
 */
package com.seltetix.bubblesnake.ds;

import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.framework.physics.shape.PhysicsCircle;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;

public class PowerUp extends PhysicsCircle {

	/**
	 * These values overlap the Bubbles codes, so only the object's class tells the two apart.
	 */
	public final static int LIFE = 1;
	public final static int DANGER = 2;
	public final static int SNAKE_SHORT = 3;
	public final static int FAST_SPEED = 4;
	public final static int SLOW_SPEED = 5;

	/**
	 * Starts at -1, outside every code above, until setBodyType is called.
	 */
	private int bodyType = -1;
	private boolean setReadyToDestroy;
	private boolean visible;

	public PowerUp(BodyType bodyType, Vec2 positionVec, float radius,
			TextureRegion texRegion, World world) {
		super(bodyType, positionVec, radius, texRegion, world);
	}

	public int getBodyType() {
		return bodyType;
	}

	public void setBodyType(int bodyType) {
		this.bodyType = bodyType;
	}

	public boolean isSetReadyToDestroy() {
		return setReadyToDestroy;
	}

	public void setSetReadyToDestroy(boolean setReadyToDestroy) {
		this.setReadyToDestroy = setReadyToDestroy;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}

/*
 * Holds a physics circle tagged with a kind code, an id, a visibility flag and a deferred-destroy
 * flag. The constructor forwards to PhysicsCircle, and the rest are plain accessors that other
 * code writes and reads.
 */
package com.seltetix.bubblesnake.ds;

import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.framework.physics.shape.PhysicsCircle;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;

public class Bubbles extends PhysicsCircle {

	/**
	 * These are kind codes for setBodyType; nothing here checks that a stored value is one of
	 * them.
	 */
	public final static int BUBBLES = 1;
	public final static int TRIANGLE = 2;
	public final static int STAR = 3;
	/**
	 * Both id and kind stay -1 until setId or setBodyType is called.
	 */
	private int id = -1;
	private int bodyType = -1;
	/**
	 * This is only a flag: setting it removes nothing, and the body stays in the world until other
	 * code acts on it.
	 */
	private boolean setReadyToDestroy;
	private boolean visible;

	public Bubbles(BodyType bodyType, Vec2 positionVec, float radius,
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

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}

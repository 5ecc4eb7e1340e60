/*
 * A moving game object without a physics body, tagged with a HEAD, BODY or TAIL code (bodyType is
 * -1 until set), plus a degree value and a visibility flag.
 */
package com.seltetix.bubblesnake.ds;

import com.v2.bros.framework.game2d.DynamicGameObject;

public class GridSnakeBody extends DynamicGameObject {
	public final static int HEAD = 1;
	public final static int BODY = 2;
	public final static int TAIL = 3;
	private int bodyType = -1;
	public float degree;
	private boolean visible;

	public GridSnakeBody(float x, float y, float width, float height) {
		super(x, y, width, height);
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

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}

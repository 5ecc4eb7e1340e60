/*
 * A GameObject with a velocity vector, starting at zero, which this class itself never applies.
 */
package com.v2.bros.framework.game2d;

import com.v2.bros.framework.math.Vector2;

public class DynamicGameObject extends GameObject {

	public Vector2 velocity;

	public DynamicGameObject(float x, float y, float width, float height) {
		super(x, y, width, height);
		velocity = new Vector2();
	}
}

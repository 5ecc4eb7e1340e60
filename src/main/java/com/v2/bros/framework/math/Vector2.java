package com.v2.bros.framework.math;

public class Vector2 {

	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	/** Subtracts other from this vector in place. */
	public Vector2 sub(Vector2 other) {
		this.x -= other.x;
		this.y -= other.y;
		return this;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y);
	}

	/** The direction in degrees, counter-clockwise from +x, in [0, 360). */
	public float angle() {
		float angle = (float) Math.toDegrees(Math.atan2(y, x));
		if (angle < 0) {
			angle += 360;
		}
		return angle;
	}
}

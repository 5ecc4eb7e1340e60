/*
 * An axis-aligned rectangle kept as its lower-left corner together with its width and height.
 */
package com.v2.bros.framework.math;

public class Rectangle {

	public Vector2 lowerLeft;
	public float width, height;

	public Rectangle(float x, float y, float width, float height) {
		this.lowerLeft = new Vector2(x, y);
		this.width = width;
		this.height = height;
	}
}

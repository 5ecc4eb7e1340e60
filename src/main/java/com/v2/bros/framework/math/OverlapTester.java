/*
 * Tests whether a point lies inside a rectangle; points on the edges also count as inside.
 */
package com.v2.bros.framework.math;

public class OverlapTester {

	public static boolean pointInRectangle(Rectangle r, Vector2 p) {
		return r.lowerLeft.x <= p.x && r.lowerLeft.x + r.width >= p.x
				&& r.lowerLeft.y <= p.y && r.lowerLeft.y + r.height >= p.y;
	}
}

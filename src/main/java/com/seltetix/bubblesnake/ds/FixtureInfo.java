package com.seltetix.bubblesnake.ds;

/**
 * Size and centre of one wall box of the {@link Boundary}.
 */
public class FixtureInfo {

	public float width, height, x, y;

	public FixtureInfo(float width, float height, float x, float y) {
		this.width = width;
		this.height = height;
		this.x = x;
		this.y = y;
	}
}

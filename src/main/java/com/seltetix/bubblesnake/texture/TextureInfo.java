package com.seltetix.bubblesnake.texture;

/**
 * A rectangle in pixels of an atlas in its original layout. The values are floats so that
 * callers can divide width by height for an aspect ratio.
 */
public class TextureInfo {

	public float x, y, width, height;

	public TextureInfo(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}

package com.v2.bros.game.particle;

/**
 * An RGBA colour with components from 0 to 1. The shared constants are mutable instances.
 */
public class Color {

	public static Color WHITE = new Color(1, 1, 1, 1);
	public static Color YELLOW = new Color(1, 1, 0, 1);

	public float r, g, b, a;

	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}

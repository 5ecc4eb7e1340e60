package com.seltetix.bubblesnake.helper;

import android.graphics.Bitmap;

/**
 * Pixel mapper: scales pixel values measured on an atlas of originalWidth x originalHeight to
 * the size of bitmap, the atlas as loaded. Callers set the three fields before mapping.
 */
public class PMpr {

	public static Bitmap bitmap;
	public static int originalWidth, originalHeight;

	/** Maps an x position or a width. */
	public static float getXW(float x) {
		return x * bitmap.getWidth() / originalWidth;
	}

	/** Maps a y position or a height. */
	public static float getYH(float y) {
		return y * bitmap.getHeight() / originalHeight;
	}
}

package com.v2.bros.framework.animation;

/**
 * Scales an object's size (both width and height) by a factor that moves linearly to
 * {@link #to}. Scale type 1 starts at {@link #from}; types 2 (scale down) and 3 (scale up) start
 * at the factor the object last reached, so a chain of runs continues smoothly.
 */
public class GLScaleAnimation extends GLAnimation {

	public float from, to;
	public int scaleType;

	public GLScaleAnimation(float from, float to, float timeDuration,
			float startOffset, int scaleType) {
		super(timeDuration, startOffset);
		this.from = from;
		this.to = to;
		this.scaleType = scaleType;
	}
}

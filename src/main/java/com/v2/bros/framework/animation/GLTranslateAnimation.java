package com.v2.bros.framework.animation;

/**
 * Moves an object's drawn position (tX, tY) from (fromX, fromY) to (toX, toY). Call
 * {@link #init()} after changing the points.
 */
public class GLTranslateAnimation extends GLAnimation {

	public float fromX, fromY, toX, toY;
	public float deltaX, deltaY;

	public GLTranslateAnimation(float fromX, float fromY, float timeDuration,
			float toX, float toY) {
		super(timeDuration, 0);
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
		init();
	}

	public void init() {
		deltaX = toX - fromX;
		deltaY = toY - fromY;
	}
}

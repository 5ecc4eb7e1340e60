/*
 * Adds a rotation angle and an RGBA color to a textured object, with a timed alpha fade:
 * startAlphaAnimation sets the range and duration, then updateAlpha runs once per frame.
 */
package com.seltetix.bubblesnake.ds;

import com.v2.bros.game.particle.Color;

public class AngledGameObject extends ScaleGameObject {

	private float angle;
	private float currentAlpha = 1f;
	private float alphaTimeDuration = 0;
	private float transparentAlpha;
	private float opaqueAlpha;
	public Color color = new Color(1, 1, 1, 1);

	public AngledGameObject(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public void startAlphaAnimation(float alphaTimeDuration,
			float transparentAlpha, float opaqueAlpha) {
		this.currentAlpha = opaqueAlpha;
		this.alphaTimeDuration = alphaTimeDuration;
		this.transparentAlpha = transparentAlpha;
		this.opaqueAlpha = opaqueAlpha;
	}

	public void updateAlpha(float deltaTime) {
		// Color takes the value from before this frame's decrement and never drops below
		// transparentAlpha.
		color.a = Math.max(transparentAlpha, currentAlpha);
		// Example: opaqueAlpha 1, duration 2, deltaTime 0.5 subtracts 0.25.
		currentAlpha -= opaqueAlpha * (deltaTime / alphaTimeDuration);

	}
}

package com.v2.bros.framework.animation;

/**
 * The parameters common to all animations. An animation object only holds parameters: the time
 * and current values of a run live in each GameObject, so one animation can run on many objects
 * at once.
 */
public class GLAnimation {

	/** Seconds from the end of the start offset to the end of the run. */
	public float timeDuration;
	/** Seconds of delay before the run starts; the object is not visible meanwhile. */
	public float startOffset;
	/**
	 * Kept for callers. A run always ends at its target values and calls the listener; callers
	 * repeat an animation by starting it again from the listener.
	 */
	public int repeatMode;

	public GLAnimation(float timeDuration, float startOffset) {
		this.timeDuration = timeDuration;
		this.startOffset = startOffset;
	}
}

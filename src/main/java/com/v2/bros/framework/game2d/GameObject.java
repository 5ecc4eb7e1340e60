package com.v2.bros.framework.game2d;

import com.v2.bros.framework.animation.GLAnimation;
import com.v2.bros.framework.animation.GLAnimationListener;
import com.v2.bros.framework.animation.GLScaleAnimation;
import com.v2.bros.framework.animation.GLTranslateAnimation;
import com.v2.bros.framework.math.Rectangle;
import com.v2.bros.framework.math.Vector2;

/**
 * An object with a centre position and bounds, which can run one scale or translate animation
 * at a time. The bounds are set by the constructor and do not follow the position. The
 * animation state (elapsed time, current scale and translation) is kept here, so one animation
 * object may run on many game objects at once.
 */
public class GameObject {

	public static final int SCALE_ANIMATION = 1;
	public static final int TRANSLATE_ANIMATION = 2;

	public Vector2 position;
	public Rectangle bounds;

	/** The bounds size times the current scale factor. */
	public float scaledWidth, scaledHeight;
	/** The current translated position; position itself is not moved by an animation. */
	public float tX, tY;

	private int objId;

	private GLAnimation animation;
	private int currentAnimationType;
	private GLAnimationListener animationListener;
	private boolean animating;
	private float elapsedTime;
	private float startScale;
	private float scale = 1;

	public GameObject(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
		this.scaledWidth = width;
		this.scaledHeight = height;
		this.tX = x;
		this.tY = y;
	}

	public int getObjId() {
		return objId;
	}

	public void setObjId(int objId) {
		this.objId = objId;
	}

	public void startAnimation(GLScaleAnimation animation) {
		startScale = animation.scaleType == 1 ? animation.from : scale;
		start(animation, SCALE_ANIMATION);
	}

	public void startAnimation(GLTranslateAnimation animation) {
		start(animation, TRANSLATE_ANIMATION);
	}

	private void start(GLAnimation animation, int type) {
		this.animation = animation;
		this.currentAnimationType = type;
		this.elapsedTime = 0;
		this.animating = true;
		apply(0);
	}

	/** The listener stays set for later animations until it is replaced (null clears it). */
	public void setAnimationListener(GLAnimationListener listener) {
		this.animationListener = listener;
	}

	public boolean isAnimating() {
		return animating;
	}

	/** False while the animation's start offset is still running. */
	public boolean isAnimVisible() {
		return animation == null || elapsedTime >= animation.startOffset;
	}

	/** {@link #SCALE_ANIMATION} or {@link #TRANSLATE_ANIMATION}, 0 before any animation. */
	public int getCurrentAnimationType() {
		return currentAnimationType;
	}

	/**
	 * Advances the animation. When it ends it stops first and then calls the listener.
	 */
	public void update(float deltaTime) {
		if (!animating) {
			return;
		}
		elapsedTime += deltaTime;
		float time = elapsedTime - animation.startOffset;
		if (time < 0) {
			return;
		}
		float progress = time >= animation.timeDuration ? 1 : time
				/ animation.timeDuration;
		apply(progress);
		if (progress >= 1) {
			animating = false;
			if (animationListener != null) {
				animationListener.onAnimationEnd(this);
			}
		}
	}

	private void apply(float progress) {
		if (currentAnimationType == SCALE_ANIMATION) {
			GLScaleAnimation scaleAnimation = (GLScaleAnimation) animation;
			scale = startScale + (scaleAnimation.to - startScale) * progress;
			scaledWidth = bounds.width * scale;
			scaledHeight = bounds.height * scale;
		} else {
			GLTranslateAnimation translateAnimation = (GLTranslateAnimation) animation;
			tX = translateAnimation.fromX + translateAnimation.deltaX * progress;
			tY = translateAnimation.fromY + translateAnimation.deltaY * progress;
		}
	}
}

package com.v2.bros.framework.animation;

import com.v2.bros.framework.game2d.GameObject;

public interface GLAnimationListener {

	/** Called after the object's animation has stopped; a new one may be started from here. */
	public void onAnimationEnd(GameObject gameObj);
}

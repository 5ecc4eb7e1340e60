package com.v2.bros.game.gl.framework;

import java.util.List;

public interface Input {

	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		/** Screen pixels, y pointing down. */
		public int x, y;
	}

	/**
	 * Returns the touch events received since the last call, oldest first, in a new list.
	 */
	public List<TouchEvent> getTouchEvents();

	/** The accelerometer's Y value, 0 without an accelerometer. */
	public float getAccelY();
}

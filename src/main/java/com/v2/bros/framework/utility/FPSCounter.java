package com.v2.bros.framework.utility;

import android.util.Log;

/**
 * Counts frames and logs the rate about once a second.
 */
public class FPSCounter {

	private long startTime = System.nanoTime();
	private int frames = 0;

	public void logFrame() {
		frames++;
		long now = System.nanoTime();
		if (now - startTime >= 1000000000) {
			Log.d("FPSCounter", "fps: " + frames);
			frames = 0;
			startTime = now;
		}
	}
}

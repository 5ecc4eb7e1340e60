/*
 * onCreate builds the view, graphics and input on the UI thread. The GL thread then calls
 * onSurfaceCreated, which hands GL10 to GLGraphics before the screen resumes, and onDrawFrame,
 * which passes each frame's elapsed seconds to update and then present. The UI-thread callbacks
 * only pass pause, back and destroy on to the screen when it exists.
 */
package com.v2.bros.game.gl.framework.impl;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.v2.bros.game.gl.framework.Game;
import com.v2.bros.game.gl.framework.Input;
import com.v2.bros.game.gl.framework.R;
import com.v2.bros.game.gl.framework.Screen;

/**
 * An activity that shows a GLSurfaceView inside the layout's mainLayout and drives one Screen
 * from the GL thread: the start screen is created on the first surface, resumed on every new
 * surface, then updated and presented each frame.
 */
public abstract class GLGame extends Activity implements Game, Renderer {

	private GLSurfaceView glView;
	private GLGraphics glGraphics;
	private AndroidInput input;
	/**
	 * Volatile because the GL thread sets it and UI-thread callbacks read it.
	 */
	private volatile Screen screen;
	private long startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		glView = new GLSurfaceView(this);
		glView.setRenderer(this);
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		mainLayout.addView(glView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		glGraphics = new GLGraphics(glView);
		input = new AndroidInput(this, glView);
	}

	/** The first screen, created on the GL thread once the first surface exists. */
	public abstract Screen getStartScreen();

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Set first so that the screen's resume can upload textures with this surface's GL.
		glGraphics.setGL(gl);
		// The screen survives a lost surface; only the first surface creates it.
		if (screen == null) {
			screen = getStartScreen();
		}
		screen.resume();
		// Resetting the clock stops the first frame on a new surface from counting the time spent
		// paused.
		startTime = System.nanoTime();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = System.nanoTime();
		// For example, 16,666,667 ns between frames gives about 0.0167 s.
		float deltaTime = (now - startTime) / 1000000000.0f;
		startTime = now;

		screen.update(deltaTime);
		screen.present(deltaTime);
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	protected void onPause() {
		glView.onPause();
		// The screen is still null if the activity pauses before the first surface exists.
		if (screen != null) {
			screen.pause();
		}
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Without a screen, or when the screen returns true, the default back handling runs.
		if (screen == null || screen.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (screen != null) {
			screen.onDestroy();
		}
	}

	@Override
	public Input getInput() {
		return input;
	}

	public GLGraphics getGLGraphics() {
		return glGraphics;
	}

	public Screen getCurrentScreen() {
		return screen;
	}
}

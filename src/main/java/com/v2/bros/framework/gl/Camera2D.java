package com.v2.bros.framework.gl;

import javax.microedition.khronos.opengles.GL10;

import com.v2.bros.framework.math.Vector2;

/**
 * An orthographic camera that shows frustumWidth x frustumHeight world units around position on
 * a screen of screenWidth x screenHeight pixels. The constructor makes no GL call.
 */
public class Camera2D {

	public final Vector2 position;
	public float zoom;
	public final float frustumWidth;
	public final float frustumHeight;
	private final GL10 gl;
	private final int screenWidth, screenHeight;

	public Camera2D(GL10 gl, float frustumWidth, float frustumHeight,
			int screenWidth, int screenHeight) {
		this.gl = gl;
		this.frustumWidth = frustumWidth;
		this.frustumHeight = frustumHeight;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.position = new Vector2(frustumWidth / 2, frustumHeight / 2);
		this.zoom = 1.0f;
	}

	public void setViewportAndMatrices() {
		gl.glViewport(0, 0, screenWidth, screenHeight);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(position.x - frustumWidth * zoom / 2,
				position.x + frustumWidth * zoom / 2,
				position.y - frustumHeight * zoom / 2,
				position.y + frustumHeight * zoom / 2, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/** Converts a touch in screen pixels (y down) to world coordinates, in place. */
	public void touchToWorld(Vector2 touch) {
		touch.x = (touch.x / screenWidth) * frustumWidth * zoom
				+ position.x - frustumWidth * zoom / 2;
		touch.y = (1 - touch.y / screenHeight) * frustumHeight * zoom
				+ position.y - frustumHeight * zoom / 2;
	}
}

package com.v2.bros.game.gl.framework;

/**
 * A screen driven by the game. All callbacks except onBackPressed and onDestroy run on the GL
 * thread.
 */
public abstract class Screen {

	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	/** Called each time the GL surface is created, so textures must be uploaded again. */
	public abstract void resume();

	public abstract void dispose();

	public abstract void onDestroy();

	/**
	 * @return true if the activity should handle the press itself (and close), false if the
	 *         screen handled it
	 */
	public abstract boolean onBackPressed();
}

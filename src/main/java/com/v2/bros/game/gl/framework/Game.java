package com.v2.bros.game.gl.framework;

/**
 * The running game: at run time it is always the GLGame activity.
 */
public interface Game {

	public Input getInput();
}

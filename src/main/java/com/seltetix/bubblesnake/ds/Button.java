package com.seltetix.bubblesnake.ds;

/**
 * A drawable object with a texture region, an id and a visibility flag. It starts hidden.
 */
public class Button extends ScaleGameObject {

	private int id;
	private boolean visible = false;

	public Button(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}

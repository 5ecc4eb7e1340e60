package com.seltetix.bubblesnake.ds;

import android.util.SparseArray;

import com.v2.bros.framework.game2d.DynamicGameObject;
import com.v2.bros.framework.gl.TextureRegion;

/**
 * A button with a velocity. Besides its current texture region it keeps regions by key, e.g. 1
 * for the normal and 2 for the pressed state.
 */
public class MovingButton extends DynamicGameObject {

	private TextureRegion textureRegion;
	private SparseArray<TextureRegion> regions = new SparseArray<TextureRegion>();
	private int id;

	public MovingButton(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	public void setTextureRegion(TextureRegion textureRegion) {
		this.textureRegion = textureRegion;
	}

	public void add(TextureRegion region, int key) {
		regions.put(key, region);
	}

	/**
	 * Returns null for a key that was never added.
	 */
	public TextureRegion getTextureRegion(int key) {
		return regions.get(key);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}

/*
 * A moving game object that holds a texture region and an integer degree value, both written and
 * read by other code; the constructor only forwards position and size.
 */
package com.seltetix.bubblesnake.ds;

import com.v2.bros.framework.game2d.DynamicGameObject;
import com.v2.bros.framework.gl.TextureRegion;

public class LoadingSnake extends DynamicGameObject {
	private TextureRegion textureRegion;
	public int degree;

	public LoadingSnake(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	public void setTextureRegion(TextureRegion textureRegion) {
		this.textureRegion = textureRegion;
	}

}

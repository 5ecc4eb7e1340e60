/*
 * A plain game object that also holds one texture region, null until set. AngledGameObject builds
 * its angle and alpha fading on top of this class.
 */
package com.seltetix.bubblesnake.ds;

import com.v2.bros.framework.game2d.GameObject;
import com.v2.bros.framework.gl.TextureRegion;

public class ScaleGameObject extends GameObject {

	private TextureRegion textureRegion;

	public ScaleGameObject(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	public void setTextureRegion(TextureRegion textureRegion) {
		this.textureRegion = textureRegion;
	}
}

package com.v2.bros.framework.game2d;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.v2.bros.game.gl.framework.impl.GLGame;

/**
 * A bitmap and, once uploaded, its GL texture. The constructors make no GL call, so textures may
 * be built off the GL thread; the bitmap is kept after upload so that the texture can be uploaded
 * again.
 */
public class Texture {

	private GLGame glGame;
	private String fileName;
	private int textureId;
	private boolean onGPU;

	public Bitmap bitmap;
	/** Size in pixels. */
	public int width, height;

	public Texture(GLGame glGame, Bitmap bitmap) {
		this.glGame = glGame;
		setBitmap(bitmap);
	}

	/** Decodes the asset at its own pixel size. */
	public Texture(GLGame glGame, String fileName) {
		this.glGame = glGame;
		this.fileName = fileName;
		load();
	}

	private void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
	}

	private void load() {
		InputStream in = null;
		try {
			in = glGame.getAssets().open(fileName);
			setBitmap(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** Uploads the bitmap unless this texture is already on the GPU. */
	public void upLoadToGPU() {
		if (onGPU) {
			return;
		}
		GL10 gl = glGame.getGLGraphics().getGL();
		int[] textureIds = new int[1];
		gl.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		onGPU = true;
	}

	/**
	 * Uploads the asset texture again for a new GL context, decoding the asset first if the bitmap
	 * was disposed.
	 */
	public void reload() {
		if (bitmap == null || bitmap.isRecycled()) {
			load();
		}
		onGPU = false;
		upLoadToGPU();
	}

	/** Frees the GL texture and keeps the bitmap for a later upload. */
	public void removeTextureFromGPU() {
		if (!onGPU) {
			return;
		}
		GL10 gl = glGame.getGLGraphics().getGL();
		int[] textureIds = { textureId };
		gl.glDeleteTextures(1, textureIds, 0);
		onGPU = false;
	}

	public void bind() {
		glGame.getGLGraphics().getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}

	/** Frees the GL texture and the bitmap. */
	public void dispose() {
		removeTextureFromGPU();
		bitmap.recycle();
	}
}

/*
 * drawSprite appends four interleaved vertices per quad to a float array, and endBatch copies the
 * filled part into a direct buffer and points GL's vertex, colour and texture arrays into it at
 * different float offsets. The index table is built once, because quad n always uses vertices 4n
 * to 4n+3. Calls must run beginBatch, any number of drawSprite calls, then endBatch, with all
 * three on the GL thread.
 */
package com.v2.bros.framework.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.v2.bros.framework.game2d.Texture;
import com.v2.bros.game.particle.Color;

/**
 * Collects textured quads of one texture between beginBatch and endBatch and draws them with a
 * single glDrawElements call. A batcher made with color also takes a colour per sprite, which
 * multiplies the texture. The constructors make no GL call.
 */
public class SpriteBatcher {

	private final GL10 gl;
	private final boolean hasColor;
	/** Floats per vertex: x, y, (r, g, b, a,) u, v. */
	private final int vertexSize;
	/**
	 * Holds maxSprites * 4 vertices of vertexSize floats, so one batch can take at most maxSprites
	 * sprites before the array runs out.
	 */
	private final float[] verticesBuffer;
	private final FloatBuffer vertices;
	private final ShortBuffer indices;
	/**
	 * Counts floats written, not vertices; numSprites counts quads.
	 */
	private int bufferIndex;
	private int numSprites;
	private Texture texture;

	public SpriteBatcher(GL10 gl, int maxSprites) {
		this(gl, maxSprites, false);
	}

	public SpriteBatcher(GL10 gl, int maxSprites, boolean withColor) {
		this.gl = gl;
		this.hasColor = withColor;
		this.vertexSize = withColor ? 8 : 4;
		this.verticesBuffer = new float[maxSprites * 4 * vertexSize];

		// Four bytes per float; GL reads the data directly, so it must be a direct buffer in
		// native byte order.
		ByteBuffer buffer = ByteBuffer.allocateDirect(verticesBuffer.length * 4);
		buffer.order(ByteOrder.nativeOrder());
		vertices = buffer.asFloatBuffer();

		short[] quadIndices = new short[maxSprites * 6];
		short j = 0;
		// Each quad becomes two triangles, (0,1,2) and (2,3,0), of its own four vertices; the
		// second quad (i = 6, j = 4) gets 4,5,6,6,7,4.
		for (int i = 0; i < quadIndices.length; i += 6, j += 4) {
			quadIndices[i + 0] = (short) (j + 0);
			quadIndices[i + 1] = (short) (j + 1);
			quadIndices[i + 2] = (short) (j + 2);
			quadIndices[i + 3] = (short) (j + 2);
			quadIndices[i + 4] = (short) (j + 3);
			quadIndices[i + 5] = (short) (j + 0);
		}
		buffer = ByteBuffer.allocateDirect(quadIndices.length * 2);
		buffer.order(ByteOrder.nativeOrder());
		indices = buffer.asShortBuffer();
		indices.put(quadIndices);
		// Flipping sets the limit to the whole table and the position back to 0 for reading.
		indices.flip();
	}

	public void beginBatch(Texture texture) {
		this.texture = texture;
		// Resetting both counters discards anything drawn since the last endBatch.
		numSprites = 0;
		bufferIndex = 0;
	}

	public void endBatch() {
		texture.bind();

		vertices.clear();
		// Only the floats written this batch are copied, so a short batch sends less data.
		vertices.put(verticesBuffer, 0, bufferIndex);
		vertices.flip();

		// Bytes from one vertex to the next: 32 with colour, 16 without.
		int stride = vertexSize * 4;
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Each pointer call takes the data from the buffer's current position, so the float offset
		// of each attribute (0 for position, 2 for colour, 6 or 2 for texture) is set just before
		// its call.
		vertices.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, stride, vertices);
		if (hasColor) {
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			vertices.position(2);
			gl.glColorPointer(4, GL10.GL_FLOAT, stride, vertices);
		}
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		vertices.position(hasColor ? 6 : 2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, stride, vertices);

		indices.position(0);
		// Six indices per quad drawn; with no drawSprite call since beginBatch this draws nothing.
		gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);

		// The client states are turned off again so that later drawing outside the batcher does
		// not read these arrays.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		if (hasColor) {
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		}
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/** Draws region centred on (x, y), width by height world units. */
	public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
		drawSprite(x, y, width, height, 0, region, Color.WHITE);
	}

	/** As above, turned angle degrees counter-clockwise around the centre. */
	public void drawSprite(float x, float y, float width, float height, float angle,
			TextureRegion region) {
		drawSprite(x, y, width, height, angle, region, Color.WHITE);
	}

	public void drawSprite(float x, float y, float width, float height, TextureRegion region,
			Color color) {
		drawSprite(x, y, width, height, 0, region, color);
	}

	public void drawSprite(float x, float y, float width, float height, TextureRegion region,
			Color color, float angle) {
		drawSprite(x, y, width, height, angle, region, color);
	}

	/**
	 * Each corner (cx, cy) is rotated to (cx·cos − cy·sin, cx·sin + cy·cos) and then moved to (x,
	 * y); at 90°, width 2, height 4 and centre (0, 0), the lower-left corner (−1, −2) becomes (2,
	 * −1).
	 */
	private void drawSprite(float x, float y, float width, float height, float angle,
			TextureRegion region, Color color) {
		float halfWidth = width / 2;
		float halfHeight = height / 2;

		float rad = (float) Math.toRadians(angle);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);

		// corners: lower left, lower right, upper right, upper left; v grows downwards
		addVertex(x + -halfWidth * cos + halfHeight * sin, y + -halfWidth * sin - halfHeight * cos,
				color, region.u1, region.v2);
		// The bottom corners take v2, the region's lower pixel row, so the image is not drawn
		// upside down.
		addVertex(x + halfWidth * cos + halfHeight * sin, y + halfWidth * sin - halfHeight * cos,
				color, region.u2, region.v2);
		addVertex(x + halfWidth * cos - halfHeight * sin, y + halfWidth * sin + halfHeight * cos,
				color, region.u2, region.v1);
		addVertex(x + -halfWidth * cos - halfHeight * sin, y + -halfWidth * sin + halfHeight * cos,
				color, region.u1, region.v1);

		numSprites++;
	}

	private void addVertex(float x, float y, Color color, float u, float v) {
		verticesBuffer[bufferIndex++] = x;
		verticesBuffer[bufferIndex++] = y;
		// Without colour the colour argument is ignored; the overloads without a colour pass
		// Color.WHITE.
		if (hasColor) {
			verticesBuffer[bufferIndex++] = color.r;
			verticesBuffer[bufferIndex++] = color.g;
			verticesBuffer[bufferIndex++] = color.b;
			verticesBuffer[bufferIndex++] = color.a;
		}
		verticesBuffer[bufferIndex++] = u;
		verticesBuffer[bufferIndex++] = v;
	}
}

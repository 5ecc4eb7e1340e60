package com.seltetix.bubblesnake.helper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;

import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.game.gl.framework.impl.GLGame;
import com.v2.bros.game.gl.framework.impl.GLGraphics;
import com.seltetix.bubblesnake.texture.AlphabetsTH;
import com.seltetix.bubblesnake.texture.NumberTH;

/**
 * Bitmap loading and conversions between dp, screen pixels and world units.
 */
public class Helper {

	/**
	 * Decodes an asset and returns it stretched to exactly width x height pixels in the given
	 * config.
	 */
	public static Bitmap load(String assetName, GLGame game, int width,
			int height, Bitmap.Config config) {
		InputStream in = null;
		Bitmap decoded;
		try {
			in = game.getAssets().open(assetName);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = config;
			decoded = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '"
					+ assetName + "'", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(decoded, null, new Rect(0, 0, width, height),
				new Paint(Paint.FILTER_BITMAP_FLAG));
		decoded.recycle();
		return bitmap;
	}

	/**
	 * The world height that an object of the given world width needs to keep the aspect ratio
	 * widthOverHeightRatio on screen.
	 */
	public static float getHeight(float worldWidth, float worldHeight,
			float width, float widthOverHeightRatio, GLGraphics glGraphics) {
		float px = width * glGraphics.getWidth() / worldWidth;
		px = px / widthOverHeightRatio;
		return px * worldHeight / glGraphics.getHeight();
	}

	/**
	 * The world height that looks as long on screen as the given world width.
	 */
	public static float getHeightRatio(float worldWidth, float worldHeight,
			GLGraphics glGraphics, float width) {
		return getHeight(worldWidth, worldHeight, width, 1, glGraphics);
	}

	public static float convertDpToPx(int dp, GLGame game) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, game
				.getResources().getDisplayMetrics());
	}

	public static float convertPxToWorld(float px, GLGraphics glGraphics,
			float worldWidth) {
		return px * worldWidth / glGraphics.getWidth();
	}

	public static float convertWorldToPixcel(float world,
			GLGraphics glGraphics, float worldWidth) {
		return world * glGraphics.getWidth() / worldWidth;
	}

	/**
	 * The white digits; the index is the digit.
	 */
	public static ArrayList<TextureRegion> getNumberWhiteList() {
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		list.add(NumberTH.TR_ZERO);
		list.add(NumberTH.TR_ONE);
		list.add(NumberTH.TR_TWO);
		list.add(NumberTH.TR_THREE);
		list.add(NumberTH.TR_FOUR);
		list.add(NumberTH.TR_FIVE);
		list.add(NumberTH.TR_SIX);
		list.add(NumberTH.TR_SEVEN);
		list.add(NumberTH.TR_EIGHT);
		list.add(NumberTH.TR_NINE);
		return list;
	}

	/**
	 * The letters A to Z; the index is the letter minus 'A'.
	 */
	public static ArrayList<TextureRegion> getAlphabetsList() {
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		list.add(AlphabetsTH.TR_A);
		list.add(AlphabetsTH.TR_B);
		list.add(AlphabetsTH.TR_C);
		list.add(AlphabetsTH.TR_D);
		list.add(AlphabetsTH.TR_E);
		list.add(AlphabetsTH.TR_F);
		list.add(AlphabetsTH.TR_G);
		list.add(AlphabetsTH.TR_H);
		list.add(AlphabetsTH.TR_I);
		list.add(AlphabetsTH.TR_J);
		list.add(AlphabetsTH.TR_K);
		list.add(AlphabetsTH.TR_L);
		list.add(AlphabetsTH.TR_M);
		list.add(AlphabetsTH.TR_N);
		list.add(AlphabetsTH.TR_O);
		list.add(AlphabetsTH.TR_P);
		list.add(AlphabetsTH.TR_Q);
		list.add(AlphabetsTH.TR_R);
		list.add(AlphabetsTH.TR_S);
		list.add(AlphabetsTH.TR_T);
		list.add(AlphabetsTH.TR_U);
		list.add(AlphabetsTH.TR_V);
		list.add(AlphabetsTH.TR_W);
		list.add(AlphabetsTH.TR_X);
		list.add(AlphabetsTH.TR_Y);
		list.add(AlphabetsTH.TR_Z);
		return list;
	}
}

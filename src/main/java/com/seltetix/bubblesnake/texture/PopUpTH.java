/*
 * Loads the pop-up sprite sheet and maps its home, pause, pause-heading and background sprites
 * into TextureRegion objects. initTexture loads popup.png at the size TextureHandler chose and
 * wraps it in POPUP_TEXTURE. initTextureInfo records each sprite's pixel rectangle, and
 * initTextureRegion converts those rectangles against the loaded texture. Both of the first two
 * must run before initTextureRegion, which dereferences their results. WinPopUpTH also cuts its
 * regions from POPUP_TEXTURE.
 */
package com.seltetix.bubblesnake.texture;

import android.graphics.Bitmap;

import com.v2.bros.framework.game2d.Texture;
import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.game.gl.framework.impl.GLGame;
import com.seltetix.bubblesnake.helper.Helper;
import com.seltetix.bubblesnake.helper.PMpr;

public class PopUpTH {
	
	
	/**
	 * Null until initTexture runs.
	 */
	public static Texture POPUP_TEXTURE;
	public static TextureInfo HOME_ACTIVE;
	public static TextureInfo HOME_INACTIVE;
	public static TextureInfo PAUSE_ACTIVE;
	public static TextureInfo PAUSE_INACTIVE;
	public static TextureInfo PAUSE_HEADING;
	public static TextureInfo BACKGROUND;
	
	
	public static TextureRegion TR_HOME_ACTIVE;
	public static TextureRegion TR_HOME_INACTIVE;
	public static TextureRegion TR_PAUSE_ACTIVE;
	public static TextureRegion TR_PAUSE_INACTIVE;
	public static TextureRegion TR_PAUSE_HEADING;
	public static TextureRegion TR_BACKGROUND;
	
	
	public static void initTextureInfo() {
		// Active and inactive variants are equal-sized neighbours; for example, HOME_INACTIVE
		// starts at x=110, right after the 110-wide HOME_ACTIVE.
		HOME_ACTIVE = new TextureInfo(0, 0, 110, 110);
		HOME_INACTIVE = new TextureInfo(110, 0, 110, 110);
		PAUSE_ACTIVE = new TextureInfo(801, 895, 110, 110);
		PAUSE_INACTIVE = new TextureInfo(914, 895, 110, 110);
		PAUSE_HEADING = new TextureInfo(170, 800, 120, 59);
		// A 326 by 670 panel whose right edge is 698 + 326 = 1024, the edge of the 1024-wide
		// layout.
		BACKGROUND = new TextureInfo(698, 0, 326, 670);
	}
	
	public static void initTextureRegion() {
		// Resets the shared PMpr state to this sheet, since other initTextureRegion methods point
		// it at their own bitmaps.
		PMpr.bitmap = POPUP_TEXTURE.bitmap;
		PMpr.originalWidth = 1024;
		PMpr.originalHeight = 1024;
		
		TR_HOME_ACTIVE = new TextureRegion(POPUP_TEXTURE,
				PMpr.getXW(HOME_ACTIVE.x), PMpr.getYH(HOME_ACTIVE.y),
				PMpr.getXW(HOME_ACTIVE.width), PMpr.getYH(HOME_ACTIVE.height));
		
		TR_HOME_INACTIVE = new TextureRegion(POPUP_TEXTURE,
				PMpr.getXW(HOME_INACTIVE.x), PMpr.getYH(HOME_INACTIVE.y),
				PMpr.getXW(HOME_INACTIVE.width), PMpr.getYH(HOME_INACTIVE.height));
		
		TR_PAUSE_INACTIVE = new TextureRegion(POPUP_TEXTURE,
				PMpr.getXW(PAUSE_INACTIVE.x), PMpr.getYH(PAUSE_INACTIVE.y),
				PMpr.getXW(PAUSE_INACTIVE.width), PMpr.getYH(PAUSE_INACTIVE.height));
		
		TR_PAUSE_ACTIVE = new TextureRegion(POPUP_TEXTURE,
				PMpr.getXW(PAUSE_ACTIVE.x), PMpr.getYH(PAUSE_ACTIVE.y),
				PMpr.getXW(PAUSE_ACTIVE.width), PMpr.getYH(PAUSE_ACTIVE.height));
		
		TR_PAUSE_HEADING = new TextureRegion(POPUP_TEXTURE,
				PMpr.getXW(PAUSE_HEADING.x), PMpr.getYH(PAUSE_HEADING.y),
				PMpr.getXW(PAUSE_HEADING.width), PMpr.getYH(PAUSE_HEADING.height));
		
		TR_BACKGROUND = new TextureRegion(POPUP_TEXTURE,
				PMpr.getXW(BACKGROUND.x), PMpr.getYH(BACKGROUND.y),
				PMpr.getXW(BACKGROUND.width), PMpr.getYH(BACKGROUND.height));
		
		
	}
	
	public static void initTexture(GLGame glGame) {
		// BITMAP_WIDTH and BITMAP_HEIGHT are set by TextureHandler.initWH, which
		// TextureHandler.init runs first. ARGB_8888 keeps an alpha channel for each pixel.
		Bitmap bitmap = Helper.load("popup.png", glGame,
				TextureHandler.BITMAP_WIDTH, TextureHandler.BITMAP_HEIGHT,
				Bitmap.Config.ARGB_8888);
		POPUP_TEXTURE = new Texture(glGame, bitmap);
	}

}

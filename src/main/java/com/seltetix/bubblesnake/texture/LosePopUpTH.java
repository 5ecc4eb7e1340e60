/*
 * Cuts the lose popup's sprites from the shared popup atlas owned by PopUpTH: the home and retry
 * buttons in two states, the game over title, a background panel and a lose label. initTextureInfo
 * fills the pixel rectangles, and initTextureRegion converts them with PMpr against that atlas.
 * PopUpTH.POPUP_TEXTURE must therefore be loaded, and initTextureInfo called, before
 * initTextureRegion.
 */
package com.seltetix.bubblesnake.texture;

import com.v2.bros.framework.gl.TextureRegion;
import com.seltetix.bubblesnake.helper.PMpr;

public class LosePopUpTH {
	public static TextureRegion TR_HOME_ACTIVE, TR_HOME_INACTIVE,
								TR_RETRY_INACTIVE, TR_RETRY_ACTIVE,
								TR_GAME_OVER, TR_BACKGROUND,
								TR_LOSE;
	
	public static TextureInfo HOME_ACTIVE, HOME_INACTIVE,
								RETRY_INACTIVE, RETRY_ACTIVE,
								GAME_OVER, BACKGROUND,
								LOSE;
	
	/**
	 * Four 110 px buttons run along y=0, from x=0 to x=440.
	 */
	public static void initTextureInfo() {
		HOME_ACTIVE = new TextureInfo(0, 0, 110, 110);
		HOME_INACTIVE = new TextureInfo(110, 0, 110, 110);
		RETRY_ACTIVE = new TextureInfo(220, 0, 110, 110);
		RETRY_INACTIVE = new TextureInfo(330, 0, 110, 110);
		
		// GAME_OVER's y is 0 + 110 + 625 = 735. LOSE's y adds GAME_OVER's 64 px height to give
		// 799, so LOSE sits directly beneath it.
		GAME_OVER = new TextureInfo(0, 0 + 110 + 625, 211, 64);
		// BACKGROUND's x is 110 + 588 = 698; with a width of 326 it reaches x=1024, the right edge
		// of the layout.
		BACKGROUND = new TextureInfo(110 + 588, 0, 326, 670);
		LOSE = new TextureInfo(0, 0 + 110 + 625 + 64, 172, 84);
	}

	public static void initTextureRegion() {
		// Points PMpr at the popup atlas bitmap before any conversion, replacing whatever another
		// screen set there.
		PMpr.bitmap = PopUpTH.POPUP_TEXTURE.bitmap;
		PMpr.originalWidth = 1024;
		PMpr.originalHeight = 1024;
		
		TR_HOME_ACTIVE = new TextureRegion(PopUpTH.POPUP_TEXTURE, PMpr.getXW(HOME_ACTIVE.x), PMpr.getYH(HOME_ACTIVE.y), PMpr.getXW(HOME_ACTIVE.width), PMpr.getYH(HOME_ACTIVE.height));
		TR_HOME_INACTIVE = new TextureRegion(PopUpTH.POPUP_TEXTURE, PMpr.getXW(HOME_INACTIVE.x), PMpr.getYH(HOME_INACTIVE.y), PMpr.getXW(HOME_INACTIVE.width), PMpr.getYH(HOME_INACTIVE.height));
		TR_RETRY_INACTIVE = new TextureRegion(PopUpTH.POPUP_TEXTURE, PMpr.getXW(RETRY_INACTIVE.x), PMpr.getYH(RETRY_INACTIVE.y), PMpr.getXW(RETRY_INACTIVE.width), PMpr.getYH(RETRY_INACTIVE.height));
		TR_RETRY_ACTIVE = new TextureRegion(PopUpTH.POPUP_TEXTURE, PMpr.getXW(RETRY_ACTIVE.x), PMpr.getYH(RETRY_ACTIVE.y), PMpr.getXW(RETRY_ACTIVE.width), PMpr.getYH(RETRY_ACTIVE.height));
		TR_GAME_OVER = new TextureRegion(PopUpTH.POPUP_TEXTURE, PMpr.getXW(GAME_OVER.x), PMpr.getYH(GAME_OVER.y), PMpr.getXW(GAME_OVER.width), PMpr.getYH(GAME_OVER.height));
		TR_BACKGROUND = new TextureRegion(PopUpTH.POPUP_TEXTURE, PMpr.getXW(BACKGROUND.x), PMpr.getYH(BACKGROUND.y), PMpr.getXW(BACKGROUND.width), PMpr.getYH(BACKGROUND.height));
		TR_LOSE = new TextureRegion(PopUpTH.POPUP_TEXTURE, PMpr.getXW(LOSE.x), PMpr.getYH(LOSE.y), PMpr.getXW(LOSE.width), PMpr.getYH(LOSE.height));
	}
}

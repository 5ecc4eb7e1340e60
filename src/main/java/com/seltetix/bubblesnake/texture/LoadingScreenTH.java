/*
 * Supplies the loading screen's sprites, all cut from loading_screen.png: the company name, the
 * loading label, the digits zero to nine, a percent sign, a head, a dot and coloured tiles. init
 * runs the three steps in order: load the texture, fill the TextureInfo rectangles, then build the
 * TextureRegions. Regions take pixel coordinates directly, with no PMpr conversion. They repeat
 * the TextureInfo numbers as literals instead of reading them.
 */
package com.seltetix.bubblesnake.texture;

import com.v2.bros.framework.game2d.Texture;
import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.game.gl.framework.impl.GLGame;

public class LoadingScreenTH {
	
	public static Texture LOADING_TEXTURE;
	public static TextureRegion 
					TR_COMPANY_NAME, 
					TR_LOADING,
					TR_ZERO,
					TR_ONE,
					TR_TWO,
					TR_THREE,
					TR_FOUR,
					TR_FIVE,
					TR_SIX,
					TR_SEVEN,
					TR_EIGHT,
					TR_NINE,
					TR_HEAD,
					TR_TRANSPARENT,						
					TR_DOT,
					TR_YELLOW,
					TR_GREEN,
					TR_BLUE,
					TR_RED,
					TR_PINK,
					TR_PURPLE,
					TR_PERCENT;
	
	public static TextureInfo COMPANY_NAME, 
					LOADING,
					ZERO,
					ONE,
					TWO,
					THREE,
					FOUR,
					FIVE,
					SIX,
					SEVEN,
					EIGHT,
					NINE,
					HEAD,
					TRANSPARENT,						
					DOT,
					YELLOW,
					GREEN,
					BLUE,
					RED,
					PINK,
					PURPLE,
					PERCENT;
	
	/**
	 * Loads the atlas straight from its file name; unlike the home screen, there is no Helper.load
	 * call and no forced bitmap size.
	 */
	public static void initTexture(GLGame game) {
		LOADING_TEXTURE = new Texture(game, "loading_screen.png");
	}
	
	/**
	 * initTextureRegion in this class does not read these rectangles, so changing one here does
	 * not move the matching region.
	 */
	public static void initTextureInfo() {
		COMPANY_NAME = new TextureInfo(0, 0, 256, 85);
		
		LOADING = new TextureInfo(0, 85, 131, 50);
		
		// The digits are 18×26 at y=136. x steps by 19, except from TWO at 38 to THREE at 56,
		// which is a step of 18.
		ZERO = new TextureInfo(0, 136, 18, 26);
		ONE = new TextureInfo(19, 136, 18, 26);
		TWO = new TextureInfo(38, 136, 18, 26);
		THREE = new TextureInfo(56, 136, 18, 26);
		FOUR = new TextureInfo(75, 136, 18, 26);
		FIVE = new TextureInfo(94, 136, 18, 26);
		SIX = new TextureInfo(113, 136, 18, 26);
		SEVEN = new TextureInfo(132, 136, 18, 26);
		EIGHT = new TextureInfo(151, 136, 18, 26);
		NINE = new TextureInfo(170, 136, 18, 26);
		
		HEAD = new TextureInfo(0, 163, 53, 45);
		TRANSPARENT = new TextureInfo(54, 163, 43, 43);
		DOT = new TextureInfo(97, 163, 44, 43);
		// Six 37 px colour tiles sit at y=209, with x stepping by 37 from 0 to 185; PERCENT
		// follows at x=223.
		YELLOW = new TextureInfo(0, 209, 37,37);
		GREEN = new TextureInfo(37, 209, 37,37);
		BLUE = new TextureInfo(74, 209, 37,37);
		RED = new TextureInfo(111, 209, 37,37);

		PINK = new TextureInfo(148, 209, 37,37);

		PURPLE = new TextureInfo(185, 209, 37,37);
		
		PERCENT = new TextureInfo(223, 209, 32, 43);
	}
	
	/**
	 * Needs only LOADING_TEXTURE, since every coordinate is a literal; a change to a rectangle has
	 * to be made both here and in initTextureInfo.
	 */
	public static void initTextureRegion() {
		TR_COMPANY_NAME = new TextureRegion(LOADING_TEXTURE, 0, 0, 256, 85);
		TR_LOADING = new TextureRegion(LOADING_TEXTURE, 0, 85, 131, 50);
		
		TR_ZERO = new TextureRegion(LOADING_TEXTURE, 0, 136, 18, 26);
		TR_ONE = new TextureRegion(LOADING_TEXTURE, 19, 136, 18, 26);
		TR_TWO = new TextureRegion(LOADING_TEXTURE, 38, 136, 18, 26);
		TR_THREE = new TextureRegion(LOADING_TEXTURE, 56, 136, 18, 26);
		TR_FOUR = new TextureRegion(LOADING_TEXTURE, 75, 136, 18, 26);
		TR_FIVE = new TextureRegion(LOADING_TEXTURE, 94, 136, 18, 26);
		TR_SIX = new TextureRegion(LOADING_TEXTURE, 113, 136, 18, 26);
		TR_SEVEN = new TextureRegion(LOADING_TEXTURE, 132, 136, 18, 26);
		TR_EIGHT = new TextureRegion(LOADING_TEXTURE, 151, 136, 18, 26);
		TR_NINE = new TextureRegion(LOADING_TEXTURE, 170, 136, 18, 26);
		
		TR_HEAD = new TextureRegion(LOADING_TEXTURE, 0, 163, 53, 45);
		TR_TRANSPARENT = new TextureRegion(LOADING_TEXTURE, 54, 163, 43, 43);
		TR_DOT = new TextureRegion(LOADING_TEXTURE, 97, 163, 44, 43);
		
		TR_YELLOW = new TextureRegion(LOADING_TEXTURE, 0, 209, 37, 37);
		TR_GREEN = new TextureRegion(LOADING_TEXTURE, 37, 209, 37, 37);
		TR_BLUE = new TextureRegion(LOADING_TEXTURE, 74, 209, 37, 37);
		TR_RED = new TextureRegion(LOADING_TEXTURE, 111, 209, 37, 37);
		TR_PINK = new TextureRegion(LOADING_TEXTURE, 148, 209, 37, 37);
		TR_PURPLE = new TextureRegion(LOADING_TEXTURE, 185, 209, 37, 37);
		
		TR_PERCENT = new TextureRegion(LOADING_TEXTURE, 223, 209, 32, 43);
	}
	
	/**
	 * Runs the steps in the required order, so the texture exists before any region refers to it.
	 */
	public static void init(GLGame game) {
		initTexture(game);
		initTextureInfo();
		initTextureRegion();
	}
}

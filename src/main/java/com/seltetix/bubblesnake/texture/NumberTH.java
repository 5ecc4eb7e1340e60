/*
 * Describes where the ten digit glyphs and a transparent square sit on the game-screen sprite
 * sheet, and turns those pixel rectangles into TextureRegion objects for drawing. initTextureInfo
 * fills the rectangles as TextureInfo(x, y, width, height). initTextureRegion then reads them, so
 * it must run second or it dereferences null fields. The regions are cut from
 * GameScreenTH.GAMESCREEN_TEXTURE, so that texture must already be loaded. All fields are static,
 * shared by every caller, and replaced on each call.
 */
package com.seltetix.bubblesnake.texture;

import com.v2.bros.framework.gl.TextureRegion;
import com.seltetix.bubblesnake.helper.PMpr;

public class NumberTH {
	
	
	/**
	 * Pixel rectangles of digits 0 to 9 on a 1024 by 1024 layout; all share row y=600 and an 18 by
	 * 26 size.
	 */
	public static TextureInfo ZERO;
	public static TextureInfo ONE;
	public static TextureInfo TWO;
	public static TextureInfo THREE;
	public static TextureInfo FOUR;
	public static TextureInfo FIVE;
	public static TextureInfo SIX;
	public static TextureInfo SEVEN;
	public static TextureInfo EIGHT;
	public static TextureInfo NINE;
	/**
	 * A 32 by 32 square at (480, 480) on the same sheet.
	 */
	public static TextureInfo INFO_TRANSPARENT;
	
	
	/**
	 * Built from the matching TextureInfo fields; each stays null until initTextureRegion runs.
	 */
	public static TextureRegion TR_ZERO;
	public static TextureRegion TR_ONE;
	public static TextureRegion TR_TWO;
	public static TextureRegion TR_THREE;
	public static TextureRegion TR_FOUR;
	public static TextureRegion TR_FIVE;
	public static TextureRegion TR_SIX;
	public static TextureRegion TR_SEVEN;
	public static TextureRegion TR_EIGHT;
	public static TextureRegion TR_NINE;
	public static TextureRegion TR_TRANSPARENT;
	
	
	
	
	public static void initTextureInfo() {
		// Digits sit side by side. x advances by 19 per glyph except at THREE, which starts 18
		// after TWO; for example, FIVE is at 94 = 75 + 19.
		ZERO = new TextureInfo(000, 600, 18, 26);
		ONE = new TextureInfo(19, 600, 18, 26);
		TWO = new TextureInfo(38, 600, 18, 26);
		THREE = new TextureInfo(56, 600, 18, 26);
		FOUR = new TextureInfo(75, 600, 18, 26);
		FIVE = new TextureInfo(94, 600, 18, 26);
		SIX = new TextureInfo(113, 600, 18, 26);
		SEVEN = new TextureInfo(132, 600, 18, 26);
		EIGHT = new TextureInfo(151, 600, 18, 26);
		NINE = new TextureInfo(170, 600, 18, 26);
		
		INFO_TRANSPARENT = new TextureInfo(480,480,32,32);
	}
	
	public static void initTextureRegion() {
		// The PMpr settings are static and shared with every other initTextureRegion, so they are
		// set again here before the getXW and getYH calls.
		PMpr.bitmap = GameScreenTH.GAMESCREEN_TEXTURE.bitmap;
		PMpr.originalWidth = 1024;
		PMpr.originalHeight = 1024;
		
		// Every region follows the same pattern: x and width go through getXW, y and height
		// through getYH.
		TR_TRANSPARENT = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE,
				PMpr.getXW(INFO_TRANSPARENT.x), PMpr.getYH(INFO_TRANSPARENT.y),
				PMpr.getXW(INFO_TRANSPARENT.width), PMpr.getYH(INFO_TRANSPARENT.height));
		
		TR_ZERO = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE,
				PMpr.getXW(ZERO.x), PMpr.getYH(ZERO.y),
				PMpr.getXW(ZERO.width), PMpr.getYH(ZERO.height));
		
		TR_ONE = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE,
				PMpr.getXW(ONE.x), PMpr.getYH(ONE.y),
				PMpr.getXW(ONE.width), PMpr.getYH(ONE.height));
		
		TR_TWO = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE,
				PMpr.getXW(TWO.x), PMpr.getYH(TWO.y),
				PMpr.getXW(TWO.width), PMpr.getYH(TWO.height));
		
		TR_THREE = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE,
				PMpr.getXW(THREE.x), PMpr.getYH(THREE.y),
				PMpr.getXW(THREE.width), PMpr.getYH(THREE.height));
		
		TR_FOUR = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE,
				PMpr.getXW(FOUR.x), PMpr.getYH(FOUR.y),
				PMpr.getXW(FOUR.width), PMpr.getYH(FOUR.height));
		
		TR_FIVE = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE,
				PMpr.getXW(FIVE.x), PMpr.getYH(FIVE.y),
				PMpr.getXW(FIVE.width), PMpr.getYH(FIVE.height));
		
		TR_SIX = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE,
				PMpr.getXW(SIX.x), PMpr.getYH(SIX.y),
				PMpr.getXW(SIX.width), PMpr.getYH(SIX.height));
		
		TR_SEVEN = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE,
				PMpr.getXW(SEVEN.x), PMpr.getYH(SEVEN.y),
				PMpr.getXW(SEVEN.width), PMpr.getYH(SEVEN.height));
		
		TR_EIGHT = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE,
				PMpr.getXW(EIGHT.x), PMpr.getYH(EIGHT.y),
				PMpr.getXW(EIGHT.width), PMpr.getYH(EIGHT.height));
		
		TR_NINE = new TextureRegion(GameScreenTH.GAMESCREEN_TEXTURE,
				PMpr.getXW(NINE.x), PMpr.getYH(NINE.y),
				PMpr.getXW(NINE.width), PMpr.getYH(NINE.height));
		
		
	}
	

}

/*
 * Builds the home screen's sprites from one atlas image. initTexture loads homescreen.png into
 * HOMESCREEN_TEXTURE, and initTextureInfo records each sprite's pixel rectangle on a 1024×1024
 * layout. initTextureRegion then turns every rectangle into a TextureRegion through PMpr's getXW
 * and getYH. All state is public static and shared with callers. initTextureRegion reads both the
 * texture and the TextureInfo fields, so the other two methods must run before it, and nothing in
 * this class enforces that order.
 */
package com.seltetix.bubblesnake.texture;

import android.graphics.Bitmap;

import com.v2.bros.framework.game2d.Texture;
import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.game.gl.framework.impl.GLGame;
import com.seltetix.bubblesnake.helper.Helper;
import com.seltetix.bubblesnake.helper.PMpr;

public class HomeScreenTH {
	
	/**
	 * Atlas holding every home screen sprite; it is null until initTexture runs.
	 */
	public static Texture HOMESCREEN_TEXTURE;
	
	/**
	 * Regions built by initTextureRegion, one for each TextureInfo of the same name without the
	 * TR_ prefix; each stays null until that method runs.
	 */
	public static TextureRegion 
		TR_YELLOW, TR_LIGHT_GREEN, TR_GREEN,
		TR_RED, TR_PINK, TR_LIGHT_PINK,
		TR_LIGHT_BLUE, TR_BLUE, TR_DARK_BLUE,
		
		TR_HELP_ACTIVE, TR_HELP_INACTIVE,
		TR_VOL_ACTIVE, TR_VOL_INACTIVE,
		TR_SHARE_INACTIVE, TR_SHARE_ACTIVE,
		
		TR_HIGHSCORE_ACTIVE, TR_HIGHSCORE_INACTIVE,
		TR_MORE_APPS_ACTIVE, TR_MORE_APPS_INACTIVE,
		TR_NEWGAME_ACTIVE, TR_NEWGAME_INACTIVE,
		
		TR_SNAKE;
	
	/**
	 * Pixel rectangles (x, y, width, height) in the 1024×1024 layout that initTextureRegion
	 * declares through PMpr.originalWidth and originalHeight.
	 */
	public static TextureInfo
		YELLOW, LIGHT_GREEN, GREEN,
		RED, PINK, LIGHT_PINK,
		LIGHT_BLUE, BLUE, DARK_BLUE,
		HELP_ACTIVE, HELP_INACTIVE,
		VOL_ACTIVE, VOL_INACTIVE,
		SHARE_INACTIVE, SHARE_ACTIVE, 
		HIGHSCORE_ACTIVE, HIGHSCORE_INACTIVE,
		MORE_APPS_ACTIVE, MORE_APPS_INACTIVE,
		NEWGAME_ACTIVE, NEWGAME_INACTIVE,
		SNAKE;
	
	/**
	 * Only assigns rectangles and touches no texture, so it can run before or after initTexture,
	 * but it must precede initTextureRegion.
	 */
	public static void initTextureInfo() {
		// The colour tiles share row y=0 and are 67 px square, each starting 67 px right of the
		// previous one: 0, 67, 134 and so on up to 536, so the row ends at x=603.
		YELLOW = new TextureInfo(0, 0, 67, 67);
		LIGHT_GREEN = new TextureInfo(67, 0, 67, 67);
		GREEN = new TextureInfo(134, 0, 67, 67);
		
		// In the sheet the blue tiles sit between the greens and the reds, at x=201, 268 and 335,
		// which is not the order the fields are declared in.
		LIGHT_BLUE = new TextureInfo(201, 0, 67, 67);
		BLUE = new TextureInfo(268, 0, 67, 67);
		DARK_BLUE = new TextureInfo(335, 0, 67, 67);
		
		RED = new TextureInfo(402, 0, 67, 67);
		PINK = new TextureInfo(469, 0, 67, 67);
		LIGHT_PINK = new TextureInfo(536, 0, 67, 67);
		
		// The button row starts at y=69, two pixels below the bottom of the 67 px colour tiles.
		HELP_ACTIVE = new TextureInfo(0, 69, 112, 112);
		HELP_INACTIVE = new TextureInfo(112, 69, 112, 112);

		// Volume has inactive at x=224 before active at x=330, while share has active at x=438
		// before inactive at x=546; the names, not the x order, decide which is which.
		VOL_ACTIVE = new TextureInfo(330, 69, 106, 106);
		VOL_INACTIVE = new TextureInfo(224, 69, 106, 106);

		SHARE_INACTIVE = new TextureInfo(546, 69, 106, 105);
		SHARE_ACTIVE = new TextureInfo(438, 69, 106, 105);

		// Row y=183 holds four buttons 123 px tall. HIGHSCORE_INACTIVE is 191 wide against 193 for
		// the others, and MORE_APPS_INACTIVE starts at x=579 and ends at x=772.
		HIGHSCORE_ACTIVE = new TextureInfo(0, 183, 193, 123);
		HIGHSCORE_INACTIVE = new TextureInfo(193, 183, 191, 123);
		MORE_APPS_ACTIVE = new TextureInfo(386, 183, 193, 123);
		MORE_APPS_INACTIVE = new TextureInfo(579, 183, 193, 123);

		// The NEWGAME images are 186×145 at y=306, so they end at y=451.
		NEWGAME_ACTIVE = new TextureInfo(0, 306, 186, 145);
		NEWGAME_INACTIVE = new TextureInfo(186, 306, 186, 145);
		
		// SNAKE is the largest region: 738×500 from y=522, reaching y=1022 inside the 1024 px
		// layout.
		SNAKE = new TextureInfo(0, 522, 738, 500);
	}
	
	/**
	 * Needs HOMESCREEN_TEXTURE and every TextureInfo to be set; otherwise the bitmap read or the
	 * first .x access throws NullPointerException.
	 */
	public static void initTextureRegion() {
		// PMpr's fields are static and shared, so they are assigned here, ahead of every getXW and
		// getYH call below, to this texture's bitmap and the 1024×1024 layout size; LosePopUpTH
		// assigns them to its own atlas.
		PMpr.bitmap = HOMESCREEN_TEXTURE.bitmap;
		PMpr.originalWidth = 1024;
		PMpr.originalHeight = 1024;
		
		// Each region passes x and width through getXW and y and height through getYH, using the
		// home screen texture as its source.
		TR_YELLOW = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(YELLOW.x), PMpr.getYH(YELLOW.y), PMpr.getXW(YELLOW.width), PMpr.getYH(YELLOW.height));
		TR_LIGHT_GREEN = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(LIGHT_GREEN.x), PMpr.getYH(LIGHT_GREEN.y), PMpr.getXW(LIGHT_GREEN.width), PMpr.getYH(LIGHT_GREEN.height));
		TR_GREEN = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(GREEN.x), PMpr.getYH(GREEN.y), PMpr.getXW(GREEN.width), PMpr.getYH(GREEN.height));
		
		TR_LIGHT_BLUE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(LIGHT_BLUE.x), PMpr.getYH(LIGHT_BLUE.y), PMpr.getXW(LIGHT_BLUE.width), PMpr.getYH(LIGHT_BLUE.height));
		TR_BLUE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(BLUE.x), PMpr.getYH(BLUE.y), PMpr.getXW(BLUE.width), PMpr.getYH(BLUE.height));
		TR_DARK_BLUE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(DARK_BLUE.x), PMpr.getYH(DARK_BLUE.y), PMpr.getXW(DARK_BLUE.width), PMpr.getYH(DARK_BLUE.height));
		
		TR_RED = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(RED.x), PMpr.getYH(RED.y), PMpr.getXW(RED.width), PMpr.getYH(RED.height));
		TR_PINK = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(PINK.x), PMpr.getYH(PINK.y), PMpr.getXW(PINK.width), PMpr.getYH(PINK.height));
		TR_LIGHT_PINK = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(LIGHT_PINK.x), PMpr.getYH(LIGHT_PINK.y), PMpr.getXW(LIGHT_PINK.width), PMpr.getYH(LIGHT_PINK.height));
		
		TR_HELP_ACTIVE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(HELP_ACTIVE.x), PMpr.getYH(HELP_ACTIVE.y), PMpr.getXW(HELP_ACTIVE.width), PMpr.getYH(HELP_ACTIVE.height));
		TR_HELP_INACTIVE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(HELP_INACTIVE.x), PMpr.getYH(HELP_INACTIVE.y), PMpr.getXW(HELP_INACTIVE.width), PMpr.getYH(HELP_INACTIVE.height));

		TR_VOL_ACTIVE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(VOL_ACTIVE.x), PMpr.getYH(VOL_ACTIVE.y), PMpr.getXW(VOL_ACTIVE.width), PMpr.getYH(VOL_ACTIVE.height));
		TR_VOL_INACTIVE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(VOL_INACTIVE.x), PMpr.getYH(VOL_INACTIVE.y), PMpr.getXW(VOL_INACTIVE.width), PMpr.getYH(VOL_INACTIVE.height));

		TR_SHARE_INACTIVE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(SHARE_INACTIVE.x), PMpr.getYH(SHARE_INACTIVE.y), PMpr.getXW(SHARE_INACTIVE.width), PMpr.getYH(SHARE_INACTIVE.height));
		TR_SHARE_ACTIVE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(SHARE_ACTIVE.x), PMpr.getYH(SHARE_ACTIVE.y), PMpr.getXW(SHARE_ACTIVE.width), PMpr.getYH(SHARE_ACTIVE.height));

		TR_HIGHSCORE_ACTIVE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(HIGHSCORE_ACTIVE.x), PMpr.getYH(HIGHSCORE_ACTIVE.y), PMpr.getXW(HIGHSCORE_ACTIVE.width), PMpr.getYH(HIGHSCORE_ACTIVE.height));
		TR_HIGHSCORE_INACTIVE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(HIGHSCORE_INACTIVE.x), PMpr.getYH(HIGHSCORE_INACTIVE.y), PMpr.getXW(HIGHSCORE_INACTIVE.width), PMpr.getYH(HIGHSCORE_INACTIVE.height));
		TR_MORE_APPS_ACTIVE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(MORE_APPS_ACTIVE.x), PMpr.getYH(MORE_APPS_ACTIVE.y), PMpr.getXW(MORE_APPS_ACTIVE.width), PMpr.getYH(MORE_APPS_ACTIVE.height));
		TR_MORE_APPS_INACTIVE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(MORE_APPS_INACTIVE.x), PMpr.getYH(MORE_APPS_INACTIVE.y), PMpr.getXW(MORE_APPS_INACTIVE.width), PMpr.getYH(MORE_APPS_INACTIVE.height));

		TR_NEWGAME_ACTIVE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(NEWGAME_ACTIVE.x), PMpr.getYH(NEWGAME_ACTIVE.y), PMpr.getXW(NEWGAME_ACTIVE.width), PMpr.getYH(NEWGAME_ACTIVE.height));
		TR_NEWGAME_INACTIVE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(NEWGAME_INACTIVE.x), PMpr.getYH(NEWGAME_INACTIVE.y), PMpr.getXW(NEWGAME_INACTIVE.width), PMpr.getYH(NEWGAME_INACTIVE.height));
		
		TR_SNAKE = new TextureRegion(HOMESCREEN_TEXTURE, PMpr.getXW(SNAKE.x), PMpr.getYH(SNAKE.y), PMpr.getXW(SNAKE.width), PMpr.getYH(SNAKE.height));
	}
	
	/**
	 * Loads homescreen.png through Helper.load with TextureHandler.BITMAP_WIDTH, BITMAP_HEIGHT and
	 * the ARGB_8888 config, then wraps the bitmap in a Texture bound to the game.
	 */
	public static void initTexture(GLGame game) {
		Bitmap bitmap = Helper.load("homescreen.png", game, TextureHandler.BITMAP_WIDTH, TextureHandler.BITMAP_HEIGHT, Bitmap.Config.ARGB_8888);
		HOMESCREEN_TEXTURE = new Texture(game, bitmap);
	}
}

/*
 * Holds the layout and the drawable regions of the game-screen sprite sheet in public static
 * fields that other code reads directly. initTexture decodes gamescreen.png at the size
 * TextureHandler requests and wraps it in GAMESCREEN_TEXTURE. initTextureInfo fills the
 * TextureInfo fields with rectangles measured in a 1024 by 1024 layout. initTextureRegion passes
 * each rectangle through PMpr and builds a TextureRegion on that texture. Because
 * initTextureRegion reads both the texture and the TextureInfo fields, it must run after the other
 * two, or it throws a NullPointerException on the first field still null.
 */
package com.seltetix.bubblesnake.texture;

import android.graphics.Bitmap;

import com.v2.bros.framework.game2d.Texture;
import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.game.gl.framework.impl.GLGame;
import com.seltetix.bubblesnake.helper.Helper;
import com.seltetix.bubblesnake.helper.PMpr;

/**
 * Every member is static, so one copy of the sheet data is shared across the process. The fields
 * stay null until the init methods assign them.
 */
public class GameScreenTH {

	/**
	 * Assigned only by initTexture. It supplies both the bitmap that initTextureRegion hands to
	 * PMpr and the texture every TR_ region is built on.
	 */
	public static Texture GAMESCREEN_TEXTURE;
	/**
	 * Source rectangles in the sheet's 1024 by 1024 layout, each set by initTextureInfo as x, y,
	 * width and height in that order. They stay in layout units; converted values exist only in
	 * the matching TR_ fields.
	 */
	public static TextureInfo ORANGE;
	public static TextureInfo YELLOW;
	public static TextureInfo LIGHT_GREEN;
	public static TextureInfo GREEN;
	public static TextureInfo PURPLE;
	public static TextureInfo LIGHT_BLUE;
	public static TextureInfo BLUE;
	public static TextureInfo DARK_BLUE;
	public static TextureInfo RED;
	public static TextureInfo PINK;
	public static TextureInfo BACKGROUND;
	public static TextureInfo YELLOW_HEAD;
	public static TextureInfo LIFE;
	public static TextureInfo DANGER;
	public static TextureInfo SMALL_SNAKE;
	public static TextureInfo SPEED_FAST;
	public static TextureInfo SPEED_SLOW;
	public static TextureInfo GLOW1;
	public static TextureInfo GLOW2;
	public static TextureInfo GLOW3;
	public static TextureInfo GLOW4;
	public static TextureInfo GLOW5;
	public static TextureInfo RECTANGLE_LINE;
	public static TextureInfo WHITE_LINE;
	public static TextureInfo TILE;
	public static TextureInfo CIRCLE_BLOCK;
	public static TextureInfo CIRCLE_BOUNDARY;
	public static TextureInfo RECT_BLUE;
	public static TextureInfo RECT_DARK_BLUE;
	public static TextureInfo RECT_GREEN;
	public static TextureInfo RECT_HEAD;
	public static TextureInfo RECT_LIGHT_BLUE;
	public static TextureInfo RECT_ORANGE;
	public static TextureInfo RECT_PINK;
	public static TextureInfo RECT_PURPLE;
	public static TextureInfo RECT_RED;
	public static TextureInfo RECT_YELLOW;
	public static TextureInfo RECTANGLE_BLOCK;
	public static TextureInfo PARTICLE_YELLOW;
	public static TextureInfo PARTICLE_WHITE;
	public static TextureInfo PARTICLE_GREEN;
	public static TextureInfo PARTICLE_LIGHT_BLUE;
	public static TextureInfo PARTICLE_BLUE;
	public static TextureInfo PARTICLE_PINK;
	public static TextureInfo PARTICLE_RED;
	public static TextureInfo TRIANGLE_BLUE;
	public static TextureInfo TRIANGLE_GREEN;
	public static TextureInfo TRIANGLE_WHITE;
	public static TextureInfo TRIANGLE_YELLOW;
	public static TextureInfo TRIANGLE_PINK;
	public static TextureInfo TRIANGLE_PURPLE;
	public static TextureInfo LIFE_IMAGE;
	public static TextureInfo STAR1;
	public static TextureInfo STAR2;
	public static TextureInfo STAR3;
	public static TextureInfo STAR4;
	public static TextureInfo STAR5;
	public static TextureInfo THREE;
	public static TextureInfo TWO;
	public static TextureInfo ONE;
	public static TextureInfo START;
	public static TextureInfo STEEL;
	public static TextureInfo WHITE_HEAD;
	public static TextureInfo CIRCLE_LINE;
	public static TextureInfo TRANSPARENT;
	public static TextureInfo RECTANGLE_BOUNDARY;
	public static TextureInfo COLON;
	public static TextureInfo SELECT_THEME;
	public static TextureInfo BUY_PRO;
	public static TextureInfo PLAY_ACTIVE;
	public static TextureInfo PLAY_INACTIVE;
	public static TextureInfo CIRCLE_COUNT;
	public static TextureInfo TRANSPARENT_BUBBLE;
	
	/**
	 * Drawable regions, each paired by name with the TextureInfo lacking the TR_ prefix and built
	 * by initTextureRegion. Each receives numbers converted once at build time, so editing a
	 * TextureInfo later does not move its region until initTextureRegion runs again.
	 */
	public static TextureRegion TR_CIRCLE_COUNT;
	public static TextureRegion TR_ORANGE;
	public static TextureRegion TR_YELLOW;
	public static TextureRegion TR_LIGHT_GREEN;
	public static TextureRegion TR_GREEN;
	public static TextureRegion TR_PURPLE;
	public static TextureRegion TR_LIGHT_BLUE;
	public static TextureRegion TR_BLUE;
	public static TextureRegion TR_DARK_BLUE;
	public static TextureRegion TR_RED;
	public static TextureRegion TR_PINK;
	public static TextureRegion TR_BACKGROUND;
	public static TextureRegion TR_YELLOW_HEAD;
	public static TextureRegion TR_WHITE_HEAD;
	public static TextureRegion TR_LIFE;
	public static TextureRegion TR_DANGER;
	public static TextureRegion TR_SMALL_SNAKE;
	public static TextureRegion TR_SPEED_FAST;
	public static TextureRegion TR_SPEED_SLOW;
	public static TextureRegion TR_GLOW1;
	public static TextureRegion TR_GLOW2;
	public static TextureRegion TR_GLOW3;
	public static TextureRegion TR_GLOW4;
	public static TextureRegion TR_GLOW5;
	public static TextureRegion TR_RECTANGLE_LINE;
	public static TextureRegion TR_WHITE_LINE;
	public static TextureRegion TR_TILE;
	public static TextureRegion TR_CIRCLE_BLOCK;
	public static TextureRegion TR_CIRCLE_BOUNDARY;
	public static TextureRegion TR_RECT_BLUE;
	public static TextureRegion TR_RECT_DARK_BLUE;
	public static TextureRegion TR_RECT_GREEN;
	public static TextureRegion TR_RECT_HEAD;
	public static TextureRegion TR_RECT_LIGHT_BLUE;
	public static TextureRegion TR_RECT_ORANGE;
	public static TextureRegion TR_RECT_PINK;
	public static TextureRegion TR_RECT_PURPLE;
	public static TextureRegion TR_RECT_RED;
	public static TextureRegion TR_RECT_YELLOW;
	public static TextureRegion TR_RECTANGLE_BLOCK;
	public static TextureRegion TR_PARTICLE_YELLOW;
	public static TextureRegion TR_PARTICLE_WHITE;
	public static TextureRegion TR_PARTICLE_GREEN;
	public static TextureRegion TR_PARTICLE_LIGHT_BLUE;
	public static TextureRegion TR_PARTICLE_BLUE;
	public static TextureRegion TR_PARTICLE_PINK;
	public static TextureRegion TR_PARTICLE_RED;
	public static TextureRegion TR_TRIANGLE_BLUE;
	public static TextureRegion TR_TRIANGLE_GREEN;
	public static TextureRegion TR_TRIANGLE_WHITE;
	public static TextureRegion TR_TRIANGLE_YELLOW;
	public static TextureRegion TR_TRIANGLE_PINK;
	public static TextureRegion TR_TRIANGLE_PURPLE;
	public static TextureRegion TR_LIFE_IMAGE;
	public static TextureRegion TR_STAR1;
	public static TextureRegion TR_STAR2;
	public static TextureRegion TR_STAR3;
	public static TextureRegion TR_STAR4;
	public static TextureRegion TR_STAR5;
	public static TextureRegion TR_THREE;
	public static TextureRegion TR_TWO;
	public static TextureRegion TR_ONE;
	public static TextureRegion TR_START;
	public static TextureRegion TR_STEEL;
	public static TextureRegion TR_CIRCLE_LINE;
	public static TextureRegion TR_TRANSPARENT;
	public static TextureRegion TR_RECTANGLE_BOUNDARY;
	public static TextureRegion TR_COLON;;
	public static TextureRegion TR_SELECT_THEME;;
	public static TextureRegion TR_BUY_PRO;;
	public static TextureRegion TR_PLAY_ACTIVE;
	public static TextureRegion TR_PLAY_INACTIVE;
	public static TextureRegion TR_TRANSPARENT_BUBBLE;
	
	/**
	 * Assigns a new TextureInfo to every rectangle field and never touches the texture. It can
	 * therefore run before or after initTexture, but it must come before initTextureRegion.
	 * Calling it again replaces the objects rather than editing them.
	 */
	public static void initTextureInfo(){

	// Square tiles on row y 843, stepped 40 pixels from x 213. RECT_BLUE starts at 213 and the
	// ninth, RECT_YELLOW, at 213 + 8 × 40 = 533. RECT_HEAD follows at 573 with a larger 58 by 58
	// cell.
	RECT_BLUE = new TextureInfo(213,843,40,40);
	RECT_PINK = new TextureInfo(253,843,40,40);
	RECT_PURPLE = new TextureInfo(293,843,40,40);
	RECT_RED = new TextureInfo(333,843,40,40);
	RECT_DARK_BLUE = new TextureInfo(373,843,40,40);
	RECT_LIGHT_BLUE = new TextureInfo(413,843,40,40);
	RECT_GREEN = new TextureInfo(453,843,40,40);
	RECT_ORANGE = new TextureInfo(493,843,40,40);
	RECT_YELLOW = new TextureInfo(533,843,40,40);
	RECT_HEAD = new TextureInfo(573,843,58,58);
		
	// Balls on row y 627 advance by their own 37-pixel width. ORANGE starts at 0, YELLOW at 37,
	// and PINK, the tenth, at 9 × 37 = 333.
	ORANGE = new TextureInfo(0,627,37,37);
	YELLOW = new TextureInfo(37,627,37,37);
	LIGHT_GREEN = new TextureInfo(74,627,37,37);
	GREEN = new TextureInfo(111,627,37,37);
	PURPLE = new TextureInfo(148,627,37,37);
	LIGHT_BLUE = new TextureInfo(185,627,37,37);
	BLUE = new TextureInfo(222,627,37,37);
	DARK_BLUE = new TextureInfo(259,627,37,37);
	RED = new TextureInfo(296,627,37,37);
	PINK = new TextureInfo(333,627,37,37);
	
	// Single sprites whose sizes differ from the neighbouring rows' steps, so each x and y here is
	// set on its own rather than derived from a pattern.
	TRANSPARENT = new TextureInfo(573,617,55,55);
	TRANSPARENT_BUBBLE = new TextureInfo(511,312,170,170);
	COLON = new TextureInfo(433,668,10,28);
	WHITE_HEAD = new TextureInfo(380,668,52,40);
	YELLOW_HEAD = new TextureInfo(444,627,106,87);
	
	// Covers the top-left 1000 by 625 pixels of the layout; the ball row starts just below it at y
	// 627.
	BACKGROUND = new TextureInfo(0,0,1000,625);
	
	// Icons share a 75-pixel height and mostly a 76-pixel step: LIFE at 76, SMALL_SNAKE at 152,
	// SPEED_FAST at 228, then SPEED_SLOW at 304 with width 74 instead of 76.
	DANGER = new TextureInfo(551,627,108,107);
	LIFE = new TextureInfo(76,666,76,75);
	SMALL_SNAKE = new TextureInfo(152,666,76,75);
	SPEED_FAST = new TextureInfo(228,666,76,75);
	SPEED_SLOW = new TextureInfo(304,666,74,75);
	// Wide strips: STEEL runs the full 1024-pixel layout width, while CIRCLE_LINE and
	// RECTANGLE_LINE are only 2 pixels tall.
	STEEL = new TextureInfo(0,903,1024,25);
	CIRCLE_LINE = new TextureInfo(0,476,505,2);
	RECTANGLE_LINE = new TextureInfo(0,541,552,2);
	WHITE_LINE = new TextureInfo(0,756,848,83);
	
	TILE = new TextureInfo(170,843,43,43);
	
	// Both boundaries are full-width 1024 by 90 strips, at y 934 and y 741.
	CIRCLE_BOUNDARY = new TextureInfo(0,934,1024,90);
	RECTANGLE_BOUNDARY = new TextureInfo(0,741,1024,90);
	
	// Five 40-pixel strips on a 42-pixel step, so GLOWn starts at y = 42 × (n − 1). GLOW3 runs
	// from 84 to 124, leaving two pixels before GLOW4 at 126.
	GLOW1 = new TextureInfo(0,0,1024,40);
	GLOW2 = new TextureInfo(0,42,1024,40);
	GLOW3 = new TextureInfo(0,84,1024,40);
	GLOW4 = new TextureInfo(0,126,1024,40);
	GLOW5 = new TextureInfo(0,168,1024,40);
	
	// Row y 208 packs items edge to edge. SELECT_THEME ends at 370 where PLAY_ACTIVE begins,
	// PLAY_ACTIVE ends at 572 where BUY_PRO begins, and BUY_PRO ends at 763 where CIRCLE_COUNT
	// begins.
	SELECT_THEME = new TextureInfo(0,208,370,106);
	BUY_PRO = new TextureInfo(572,208,191,52);
	
	PLAY_ACTIVE = new TextureInfo(370,208,202,106);
	// Matches PLAY_ACTIVE's 202 by 106 size but lies at its own spot, x 822 and y 633.
	PLAY_INACTIVE = new TextureInfo(822,633,202,106);
	
	CIRCLE_COUNT = new TextureInfo(763,208,65,65);
	
	// CIRCLE_BLOCK starts at 828, which is CIRCLE_COUNT's 763 plus its 65-pixel width.
	// RECTANGLE_BLOCK, also 41 by 41, follows at 871.
	CIRCLE_BLOCK = new TextureInfo(828,208,41,41);
	
	RECTANGLE_BLOCK = new TextureInfo(871,208,41,41);
	
	LIFE_IMAGE = new TextureInfo(916,208,42,40);
	
	// Seven particles, each 60 by 62, on row y 478 at x = 60 × i, so PARTICLE_RED, the seventh,
	// starts at 360.
	PARTICLE_YELLOW = new TextureInfo(0,478,60,62);
	PARTICLE_WHITE = new TextureInfo(60,478,60,62);
	PARTICLE_GREEN = new TextureInfo(120,478,60,62);
	PARTICLE_LIGHT_BLUE = new TextureInfo(180,478,60,62);
	PARTICLE_BLUE = new TextureInfo(240,478,60,62);
	PARTICLE_PINK = new TextureInfo(300,478,60,62);
	PARTICLE_RED = new TextureInfo(360,478,60,62);
	
	// The first four triangles follow a 50-pixel step from 0. TRIANGLE_PINK and TRIANGLE_PURPLE
	// have their own sizes, and PURPLE starts at 294 rather than 250, so those two x values do not
	// follow the step.
	TRIANGLE_YELLOW = new TextureInfo(0,412,50,51);
	TRIANGLE_GREEN = new TextureInfo(50,412,50,51);
	TRIANGLE_WHITE = new TextureInfo(100,412,50,51);
	TRIANGLE_BLUE = new TextureInfo(150,412,50,51);
	TRIANGLE_PINK = new TextureInfo(200,412,47,45);
	TRIANGLE_PURPLE = new TextureInfo(294,412,45,47);
	
	// Stars use a 67-pixel step on row y 314, so STAR5 starts at 4 × 67 = 268.
	STAR1 = new TextureInfo(0,314,67,64);
	STAR2 = new TextureInfo(67,314,67,64);
	STAR3 = new TextureInfo(134,314,67,64);
	STAR4 = new TextureInfo(201,314,67,64);
	STAR5 = new TextureInfo(268,314,67,64);
	
	// The four 170 by 170 frames form a 2 by 2 block. START and ONE sit at y 293, and THREE and
	// TWO at 293 + 170 = 463, with columns at x 684 and 684 + 170 = 854.
	THREE = new TextureInfo(684,463,170,170);
	TWO = new TextureInfo(854,463,170,170);
	ONE = new TextureInfo(854,293,170,170);
	START = new TextureInfo(684,293,170,170);
	
	}
	
	/**
	 * Sends every layout rectangle through PMpr and builds a region on GAMESCREEN_TEXTURE. x and
	 * width go through getXW, while y and height go through getYH, so the horizontal and vertical
	 * values are converted separately. Running it again replaces every TR_ field with a new
	 * object.
	 */
	public static void initTextureRegion(){
		// The size comes from the bitmap as loaded by initTexture, not from the file on disk,
		// since it was loaded with a requested size.
		// PMpr is static and shared. It is pointed at this sheet's bitmap and its 1024 by 1024
		// layout size here, ahead of every getXW and getYH call below.
		PMpr.bitmap = GAMESCREEN_TEXTURE.bitmap;
		// These 1024 values must match the layout the TextureInfo numbers were measured in. If the
		// sheet layout changes size, this pair and the rectangles have to change together.
		PMpr.originalWidth = 1024;
		PMpr.originalHeight = 1024;
		// Apart from the PMpr fields set above, each construction here reads only its own
		// TextureInfo.
		TR_CIRCLE_COUNT		=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(CIRCLE_COUNT.x)	, 	PMpr.getYH(CIRCLE_COUNT.y)	,	
				PMpr.getXW(CIRCLE_COUNT.width)	, 	PMpr.getYH(CIRCLE_COUNT.height)	);
		TR_ORANGE		=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(ORANGE.x)	, 	PMpr.getYH(ORANGE.y)	,	
																PMpr.getXW(ORANGE.width)	, 	PMpr.getYH(ORANGE.height)	);
		
		TR_YELLOW		=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(YELLOW.x)	, 	PMpr.getYH(YELLOW.y)	,	
																	PMpr.getXW(YELLOW.width)	, 	PMpr.getYH(YELLOW.height)	);
		
		
		TR_LIGHT_GREEN		=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(LIGHT_GREEN.x)	, 	PMpr.getYH(LIGHT_GREEN.y)	,	
																	PMpr.getXW(LIGHT_GREEN.width)	, 	PMpr.getYH(LIGHT_GREEN.height)	);
		
		
		TR_GREEN		=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(GREEN.x)	, 	PMpr.getYH(GREEN.y)	,	
																			PMpr.getXW(GREEN.width)	, 	PMpr.getYH(GREEN.height)	);
		
		
		TR_PURPLE		=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(PURPLE.x)	, 	PMpr.getYH(PURPLE.y)	,	
																			PMpr.getXW(PURPLE.width)	, 	PMpr.getYH(PURPLE.height)	);
		
		TR_LIGHT_BLUE		=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(LIGHT_BLUE.x)	, 	PMpr.getYH(LIGHT_BLUE.y)	,	
																								PMpr.getXW(LIGHT_BLUE.width)	, 	PMpr.getYH(LIGHT_BLUE.height)	);
		
		
		TR_BLUE		=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(BLUE.x)	, 	PMpr.getYH(BLUE.y)	,	
																	PMpr.getXW(BLUE.width)	, 	PMpr.getYH(BLUE.height)	);
		
		
		TR_DARK_BLUE		=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(DARK_BLUE.x)	, 	PMpr.getYH(DARK_BLUE.y)	,	
																				PMpr.getXW(DARK_BLUE.width)	, 	PMpr.getYH(DARK_BLUE.height)	);
		TR_RED		=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RED.x)	, 	PMpr.getYH(RED.y)	,	
																				PMpr.getXW(RED.width)	, 	PMpr.getYH(RED.height)	);

		TR_PINK		=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(PINK.x)	, 	PMpr.getYH(PINK.y)	,	
				PMpr.getXW(PINK.width)	, 	PMpr.getYH(PINK.height)	);

		// The background's 1000 by 625 rectangle is converted like the small sprites, with width
		// through getXW and height through getYH.
		TR_BACKGROUND		=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(BACKGROUND.x)	, 	PMpr.getYH(BACKGROUND.y)	,	
																					PMpr.getXW(BACKGROUND.width)	, 	PMpr.getYH(BACKGROUND.height)	);

		TR_YELLOW_HEAD	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(YELLOW_HEAD.x)	, 	PMpr.getYH(YELLOW_HEAD.y)	,	
																						PMpr.getXW(YELLOW_HEAD.width)	, 	PMpr.getYH(YELLOW_HEAD.height)	);
		
		TR_LIFE			=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(LIFE.x)	, 	PMpr.getYH(LIFE.y)	,	
																PMpr.getXW(LIFE.width)	, 	PMpr.getYH(LIFE.height)	);

		TR_DANGER		=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(DANGER.x)	, 	PMpr.getYH(DANGER.y)	,	
																		PMpr.getXW(DANGER.width)	, 	PMpr.getYH(DANGER.height)	);

		TR_SMALL_SNAKE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(SMALL_SNAKE.x)	, 	PMpr.getYH(SMALL_SNAKE.y)	,	
																			PMpr.getXW(SMALL_SNAKE.width)	, 	PMpr.getYH(SMALL_SNAKE.height)	);
		
		TR_SPEED_FAST	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(SPEED_FAST.x)	, 	PMpr.getYH(SPEED_FAST.y)	,	
																			PMpr.getXW(SPEED_FAST.width)	, 	PMpr.getYH(SPEED_FAST.height)	);
		
		TR_SPEED_SLOW	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(SPEED_SLOW.x)	, 	PMpr.getYH(SPEED_SLOW.y)	,	
																					PMpr.getXW(SPEED_SLOW.width)	, 	PMpr.getYH(SPEED_SLOW.height)	);
		
		TR_RECTANGLE_LINE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RECTANGLE_LINE.x)	, 	PMpr.getYH(RECTANGLE_LINE.y)	,	
																					PMpr.getXW(RECTANGLE_LINE.width)	, 	PMpr.getYH(RECTANGLE_LINE.height)	);
		
		TR_WHITE_LINE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(WHITE_LINE.x)	, 	PMpr.getYH(WHITE_LINE.y)	,	
																					PMpr.getXW(WHITE_LINE.width)	, 	PMpr.getYH(WHITE_LINE.height)	);
		
		TR_TILE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(TILE.x)	, 	PMpr.getYH(TILE.y)	,	
																					PMpr.getXW(TILE.width)	, 	PMpr.getYH(TILE.height)	);
		
		TR_CIRCLE_BLOCK	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(CIRCLE_BLOCK.x)	, 	PMpr.getYH(CIRCLE_BLOCK.y)	,	
																					PMpr.getXW(CIRCLE_BLOCK.width)	, 	PMpr.getYH(CIRCLE_BLOCK.height)	);

		
		TR_CIRCLE_BOUNDARY	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(CIRCLE_BOUNDARY.x)	, 	PMpr.getYH(CIRCLE_BOUNDARY.y)	,	
																						PMpr.getXW(CIRCLE_BOUNDARY.width)	, 	PMpr.getYH(CIRCLE_BOUNDARY.height)	);
		
		
		// The RECT_ regions are built in a different order from their declarations and from
		// initTextureInfo; only the field names tie each region to its rectangle.
		TR_RECT_BLUE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RECT_BLUE.x)	, 	PMpr.getYH(RECT_BLUE.y)	,	
																						PMpr.getXW(RECT_BLUE.width)	, 	PMpr.getYH(RECT_BLUE.height)	);
		
		TR_RECT_DARK_BLUE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RECT_DARK_BLUE.x)	, 	PMpr.getYH(RECT_DARK_BLUE.y)	,	
																							PMpr.getXW(RECT_DARK_BLUE.width)	, 	PMpr.getYH(RECT_DARK_BLUE.height)	);
		
		TR_RECT_GREEN	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RECT_GREEN.x)	, 	PMpr.getYH(RECT_GREEN.y)	,	
																							PMpr.getXW(RECT_GREEN.width)	, 	PMpr.getYH(RECT_GREEN.height)	);
		
		TR_RECT_HEAD	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RECT_HEAD.x)	, 	PMpr.getYH(RECT_HEAD.y)	,	
																									PMpr.getXW(RECT_HEAD.width)	, 	PMpr.getYH(RECT_HEAD.height)	);
		
		TR_RECT_LIGHT_BLUE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RECT_LIGHT_BLUE.x)	, 	PMpr.getYH(RECT_LIGHT_BLUE.y)	,	
																												PMpr.getXW(RECT_LIGHT_BLUE.width)	, 	PMpr.getYH(RECT_LIGHT_BLUE.height)	);
		
		TR_RECT_PURPLE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RECT_PURPLE.x)	, 	PMpr.getYH(RECT_PURPLE.y)	,	
				PMpr.getXW(RECT_PURPLE.width)	, 	PMpr.getYH(RECT_PURPLE.height)	);
		
		TR_RECT_ORANGE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RECT_ORANGE.x)	, 	PMpr.getYH(RECT_ORANGE.y)	,	
				PMpr.getXW(RECT_ORANGE.width)	, 	PMpr.getYH(RECT_ORANGE.height)	);
		
		TR_RECT_PINK	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RECT_PINK.x)	, 	PMpr.getYH(RECT_PINK.y)	,	
				PMpr.getXW(RECT_PINK.width)	, 	PMpr.getYH(RECT_PINK.height)	);
		
		TR_RECT_RED	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RECT_RED.x)	, 	PMpr.getYH(RECT_RED.y)	,	
				PMpr.getXW(RECT_RED.width)	, 	PMpr.getYH(RECT_RED.height)	);
		
		TR_RECT_YELLOW	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RECT_YELLOW.x)	, 	PMpr.getYH(RECT_YELLOW.y)	,	
				PMpr.getXW(RECT_YELLOW.width)	, 	PMpr.getYH(RECT_YELLOW.height)	);
		
		TR_RECTANGLE_BLOCK	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RECTANGLE_BLOCK.x)	, 	PMpr.getYH(RECTANGLE_BLOCK.y)	,	
				PMpr.getXW(RECTANGLE_BLOCK.width)	, 	PMpr.getYH(RECTANGLE_BLOCK.height)	);
		
		// The GLOW regions are built from the five strips that initTextureInfo places 42 pixels
		// apart from y 0.
		TR_GLOW1	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(GLOW1.x)	, 	PMpr.getYH(GLOW1.y)	,	
				PMpr.getXW(GLOW1.width)	, 	PMpr.getYH(GLOW1.height)	);
		
		
		TR_GLOW2	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(GLOW2.x)	, 	PMpr.getYH(GLOW2.y)	,	
				PMpr.getXW(GLOW2.width)	, 	PMpr.getYH(GLOW2.height)	);
		
		TR_GLOW3	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(GLOW3.x)	, 	PMpr.getYH(GLOW3.y)	,	
				PMpr.getXW(GLOW3.width)	, 	PMpr.getYH(GLOW3.height)	);
		
		TR_GLOW4	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(GLOW4.x)	, 	PMpr.getYH(GLOW4.y)	,	
				PMpr.getXW(GLOW4.width)	, 	PMpr.getYH(GLOW4.height)	);
		
		TR_GLOW5	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(GLOW5.x)	, 	PMpr.getYH(GLOW5.y)	,	
				PMpr.getXW(GLOW5.width)	, 	PMpr.getYH(GLOW5.height)	);
		
		TR_PARTICLE_YELLOW	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(PARTICLE_YELLOW.x)	, 	PMpr.getYH(PARTICLE_YELLOW.y)	,	
				PMpr.getXW(PARTICLE_YELLOW.width)	, 	PMpr.getYH(PARTICLE_YELLOW.height)	);
		
		TR_PARTICLE_WHITE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(PARTICLE_WHITE.x)	, 	PMpr.getYH(PARTICLE_WHITE.y)	,	
				PMpr.getXW(PARTICLE_WHITE.width)	, 	PMpr.getYH(PARTICLE_WHITE.height)	);
		
		TR_PARTICLE_GREEN	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(PARTICLE_GREEN.x)	, 	PMpr.getYH(PARTICLE_GREEN.y)	,	
				PMpr.getXW(PARTICLE_GREEN.width)	, 	PMpr.getYH(PARTICLE_GREEN.height)	);
		
		TR_PARTICLE_LIGHT_BLUE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(PARTICLE_LIGHT_BLUE.x)	, 	PMpr.getYH(PARTICLE_LIGHT_BLUE.y)	,	
				PMpr.getXW(PARTICLE_LIGHT_BLUE.width)	, 	PMpr.getYH(PARTICLE_LIGHT_BLUE.height)	);
		
		TR_PARTICLE_BLUE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(PARTICLE_BLUE.x)	, 	PMpr.getYH(PARTICLE_BLUE.y)	,	
				PMpr.getXW(PARTICLE_BLUE.width)	, 	PMpr.getYH(PARTICLE_BLUE.height)	);
		
		TR_PARTICLE_PINK	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(PARTICLE_PINK.x)	, 	PMpr.getYH(PARTICLE_PINK.y)	,	
				PMpr.getXW(PARTICLE_PINK.width)	, 	PMpr.getYH(PARTICLE_PINK.height)	);
		
		TR_PARTICLE_RED	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(PARTICLE_RED.x)	, 	PMpr.getYH(PARTICLE_RED.y)	,	
				PMpr.getXW(PARTICLE_RED.width)	, 	PMpr.getYH(PARTICLE_RED.height)	);
		
		TR_TRIANGLE_BLUE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(TRIANGLE_BLUE.x)	, 	PMpr.getYH(TRIANGLE_BLUE.y)	,	
				PMpr.getXW(TRIANGLE_BLUE.width)	, 	PMpr.getYH(TRIANGLE_BLUE.height)	);
		
		TR_TRIANGLE_GREEN	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(TRIANGLE_GREEN.x)	, 	PMpr.getYH(TRIANGLE_GREEN.y)	,	
				PMpr.getXW(TRIANGLE_GREEN.width)	, 	PMpr.getYH(TRIANGLE_GREEN.height)	);
		
		TR_TRIANGLE_WHITE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(TRIANGLE_WHITE.x)	, 	PMpr.getYH(TRIANGLE_WHITE.y)	,	
				PMpr.getXW(TRIANGLE_WHITE.width)	, 	PMpr.getYH(TRIANGLE_WHITE.height)	);
		
		TR_TRIANGLE_YELLOW	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(TRIANGLE_YELLOW.x)	, 	PMpr.getYH(TRIANGLE_YELLOW.y)	,	
				PMpr.getXW(TRIANGLE_YELLOW.width)	, 	PMpr.getYH(TRIANGLE_YELLOW.height)	);
		
		TR_TRIANGLE_PINK	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(TRIANGLE_PINK.x)	, 	PMpr.getYH(TRIANGLE_PINK.y)	,	
				PMpr.getXW(TRIANGLE_PINK.width)	, 	PMpr.getYH(TRIANGLE_PINK.height)	);
		
		TR_TRIANGLE_PURPLE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(TRIANGLE_PURPLE.x)	, 	PMpr.getYH(TRIANGLE_PURPLE.y)	,	
				PMpr.getXW(TRIANGLE_PURPLE.width)	, 	PMpr.getYH(TRIANGLE_PURPLE.height)	);
		
		TR_LIFE_IMAGE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(LIFE_IMAGE.x)	, 	PMpr.getYH(LIFE_IMAGE.y)	,	
				PMpr.getXW(LIFE_IMAGE.width)	, 	PMpr.getYH(LIFE_IMAGE.height)	);
		
		TR_STAR1	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(STAR1.x)	, 	PMpr.getYH(STAR1.y)	,	
				PMpr.getXW(STAR1.width)	, 	PMpr.getYH(STAR1.height)	);
		
		TR_STAR2	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(STAR2.x)	, 	PMpr.getYH(STAR2.y)	,	
				PMpr.getXW(STAR2.width)	, 	PMpr.getYH(STAR2.height)	);
		

		TR_STAR3	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(STAR3.x)	, 	PMpr.getYH(STAR3.y)	,	
				PMpr.getXW(STAR3.width)	, 	PMpr.getYH(STAR3.height)	);

		TR_STAR4	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(STAR4.x)	, 	PMpr.getYH(STAR4.y)	,	
				PMpr.getXW(STAR4.width)	, 	PMpr.getYH(STAR4.height)	);

		TR_STAR5	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(STAR5.x)	, 	PMpr.getYH(STAR5.y)	,	
				PMpr.getXW(STAR5.width)	, 	PMpr.getYH(STAR5.height)	);

		// The countdown regions take their positions from the 2 by 2 block set up in
		// initTextureInfo, so moving one frame there moves its region here on the next run.
		TR_THREE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(THREE.x)	, 	PMpr.getYH(THREE.y)	,	
				PMpr.getXW(THREE.width)	, 	PMpr.getYH(THREE.height)	);

		TR_TWO	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(TWO.x)	, 	PMpr.getYH(TWO.y)	,	
				PMpr.getXW(TWO.width)	, 	PMpr.getYH(TWO.height)	);

		TR_ONE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(ONE.x)	, 	PMpr.getYH(ONE.y)	,	
				PMpr.getXW(ONE.width)	, 	PMpr.getYH(ONE.height)	);
		
		TR_START	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(START.x)	, 	PMpr.getYH(START.y)	,	
				PMpr.getXW(START.width)	, 	PMpr.getYH(START.height)	);
		
		// STEEL spans x 0 to 1024, the layout's whole width, so its converted width is whatever
		// getXW yields for the full sheet width.
		TR_STEEL	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(STEEL.x)	, 	PMpr.getYH(STEEL.y)	,	
				PMpr.getXW(STEEL.width)	, 	PMpr.getYH(STEEL.height)	);
		
		TR_WHITE_HEAD	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(WHITE_HEAD.x)	, 	PMpr.getYH(WHITE_HEAD.y)	,	
				PMpr.getXW(WHITE_HEAD.width)	, 	PMpr.getYH(WHITE_HEAD.height)	);
	
		TR_CIRCLE_LINE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(CIRCLE_LINE.x)	, 	PMpr.getYH(CIRCLE_LINE.y)	,	
				PMpr.getXW(CIRCLE_LINE.width)	, 	PMpr.getYH(CIRCLE_LINE.height)	);
		
		TR_TRANSPARENT	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(TRANSPARENT.x)	, 	PMpr.getYH(TRANSPARENT.y)	,	
				PMpr.getXW(TRANSPARENT.width)	, 	PMpr.getYH(TRANSPARENT.height)	);
		
		TR_RECTANGLE_BOUNDARY	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(RECTANGLE_BOUNDARY.x)	, 	PMpr.getYH(RECTANGLE_BOUNDARY.y)	,	
				PMpr.getXW(RECTANGLE_BOUNDARY.width)	, 	PMpr.getYH(RECTANGLE_BOUNDARY.height)	);
		
		// COLON, only 10 by 28, is the narrowest rectangle after the 2-pixel lines.
		TR_COLON	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(COLON.x)	, 	PMpr.getYH(COLON.y)	,	
				PMpr.getXW(COLON.width)	, 	PMpr.getYH(COLON.height)	);
		
		TR_SELECT_THEME	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(SELECT_THEME.x)	, 	PMpr.getYH(SELECT_THEME.y)	,	
				PMpr.getXW(SELECT_THEME.width)	, 	PMpr.getYH(SELECT_THEME.height)	);
		
		TR_BUY_PRO	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(BUY_PRO.x)	, 	PMpr.getYH(BUY_PRO.y)	,	
				PMpr.getXW(BUY_PRO.width)	, 	PMpr.getYH(BUY_PRO.height)	);
		
		TR_PLAY_ACTIVE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(PLAY_ACTIVE.x)	, 	PMpr.getYH(PLAY_ACTIVE.y)	,	
				PMpr.getXW(PLAY_ACTIVE.width)	, 	PMpr.getYH(PLAY_ACTIVE.height)	);
		
		TR_PLAY_INACTIVE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(PLAY_INACTIVE.x)	, 	PMpr.getYH(PLAY_INACTIVE.y)	,	
				PMpr.getXW(PLAY_INACTIVE.width)	, 	PMpr.getYH(PLAY_INACTIVE.height)	);
		
		// TRANSPARENT_BUBBLE has the same 170 by 170 size as the countdown frames but sits at x
		// 511, y 312.
		TR_TRANSPARENT_BUBBLE	=	new TextureRegion(	GAMESCREEN_TEXTURE	,	PMpr.getXW(TRANSPARENT_BUBBLE.x)	, 	PMpr.getYH(TRANSPARENT_BUBBLE.y)	,	
				PMpr.getXW(TRANSPARENT_BUBBLE.width)	, 	PMpr.getYH(TRANSPARENT_BUBBLE.height)	);
	
	}
	
	
	/**
	 * Must run before initTextureRegion, which reads GAMESCREEN_TEXTURE and its bitmap. ARGB_8888
	 * keeps an alpha channel at 4 bytes per pixel, so a 1024 by 1024 bitmap would take 4 × 1024 ×
	 * 1024 = 4,194,304 bytes.
	 */
	public static void initTexture(GLGame g) {

	Bitmap bitmap = Helper.load("gamescreen.png", g, TextureHandler.BITMAP_WIDTH, TextureHandler.BITMAP_HEIGHT, Bitmap.Config.ARGB_8888);
	// Each call replaces GAMESCREEN_TEXTURE with a new Texture. Regions built earlier are not
	// rebuilt here, so initTextureRegion has to run again to use the new one.
	GAMESCREEN_TEXTURE = new Texture(g, bitmap);
	
	}

}

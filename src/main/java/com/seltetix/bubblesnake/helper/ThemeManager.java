package com.seltetix.bubblesnake.helper;

import java.util.ArrayList;

import com.v2.bros.framework.game2d.Texture;
import com.v2.bros.framework.gl.TextureRegion;
import com.seltetix.bubblesnake.screen.ScreenHandler;
import com.seltetix.bubblesnake.texture.BackgroundTH;
import com.seltetix.bubblesnake.texture.GameScreenTH;

/**
 * Keeps the selected theme (1 circle, the default, or 2 rectangle) and hands out its textures.
 * The regions are read when asked for, so they must have been built by then.
 */
public class ThemeManager {

	private static final int CIRCLE_THEME = 1;
	private static final int RECTANGLE_THEME = 2;

	private int currentThemeNo = CIRCLE_THEME;

	public ThemeManager(ScreenHandler handler) {
	}

	public int getCurrentThemeNo() {
		return currentThemeNo;
	}

	public void setCurrentThemeNo(int currentThemeNo) {
		this.currentThemeNo = currentThemeNo;
	}

	public Texture getCurrentThemeTexture() {
		if (currentThemeNo == RECTANGLE_THEME) {
			return BackgroundTH.RECT_BG_TEXTURE;
		}
		return BackgroundTH.CIRCLE_BG_TEXTURE;
	}

	public TextureRegion getCurrentThemeBgRegion() {
		if (currentThemeNo == RECTANGLE_THEME) {
			return BackgroundTH.TR_RECTANGLE_THEME_BG;
		}
		return BackgroundTH.TR_CIRCLE_THEME_BG;
	}

	/**
	 * The colours of the snake's body parts and of the bubbles, in the order ThemeScreen shows
	 * them.
	 */
	public ArrayList<TextureRegion> getCurrentThemeSnakeBody() {
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		if (currentThemeNo == RECTANGLE_THEME) {
			list.add(GameScreenTH.TR_RECT_YELLOW);
			list.add(GameScreenTH.TR_RECT_ORANGE);
			list.add(GameScreenTH.TR_RECT_GREEN);
			list.add(GameScreenTH.TR_RECT_LIGHT_BLUE);
			list.add(GameScreenTH.TR_RECT_DARK_BLUE);
			list.add(GameScreenTH.TR_RECT_RED);
			list.add(GameScreenTH.TR_RECT_PURPLE);
			list.add(GameScreenTH.TR_RECT_PINK);
			list.add(GameScreenTH.TR_RECT_BLUE);
		} else {
			list.add(GameScreenTH.TR_BLUE);
			list.add(GameScreenTH.TR_GREEN);
			list.add(GameScreenTH.TR_PINK);
			list.add(GameScreenTH.TR_PURPLE);
			list.add(GameScreenTH.TR_RED);
			list.add(GameScreenTH.TR_YELLOW);
		}
		return list;
	}

	/**
	 * The theme's other sprites by index: 0 static block, 1 grid line, 2 border strip, 3 snake
	 * head, 4 bubble-count icon.
	 */
	public ArrayList<TextureRegion> getCurrentThemeObjects() {
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		if (currentThemeNo == RECTANGLE_THEME) {
			list.add(GameScreenTH.TR_RECTANGLE_BLOCK);
			list.add(GameScreenTH.TR_RECTANGLE_LINE);
			list.add(GameScreenTH.TR_RECTANGLE_BOUNDARY);
			list.add(GameScreenTH.TR_RECT_HEAD);
			list.add(GameScreenTH.TR_RECT_YELLOW);
		} else {
			list.add(GameScreenTH.TR_CIRCLE_BLOCK);
			list.add(GameScreenTH.TR_CIRCLE_LINE);
			list.add(GameScreenTH.TR_CIRCLE_BOUNDARY);
			list.add(GameScreenTH.TR_YELLOW_HEAD);
			list.add(GameScreenTH.TR_CIRCLE_COUNT);
		}
		return list;
	}
}

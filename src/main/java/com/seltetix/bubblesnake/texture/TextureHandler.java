/*
 * Drives texture setup in three passes over the per-screen TH classes: load bitmaps, record pixel
 * rectangles, then build regions. init first picks a bitmap size from the screen width, which
 * loaders read through BITMAP_WIDTH and BITMAP_HEIGHT. It then reports progress to the
 * LoadingScreen while bitmaps load.
 */
package com.seltetix.bubblesnake.texture;

import com.v2.bros.game.gl.framework.impl.GLGame;
import com.seltetix.bubblesnake.screen.LoadingScreen;

public class TextureHandler {
	
	
	/**
	 * Stays 0 until initWH runs.
	 */
	public static int BITMAP_WIDTH = 0;
	public static int BITMAP_HEIGHT = 0;
	
	private static void initTextureInfo() {
		BackgroundTH.initTextureInfo();
		HomeScreenTH.initTextureInfo();
		ExitPopUpTH.initTextureInfo();
		GameScreenTH.initTextureInfo();
		PopUpTH.initTextureInfo();
		LosePopUpTH.initTextureInfo();
		WinPopUpTH.initTextureInfo();
		NumberTH.initTextureInfo();
		AlphabetsTH.initTextureInfo();
	}
	
	
    public static void init(GLGame glGame, LoadingScreen loadingScreen) {
    	
    	// The order matters because region building needs both the loaded textures and the filled
    	// rectangles.
    	initWH(glGame);
    	
    	initTexture(glGame, loadingScreen);
    	
    	initTextureInfo();
    	
    	initTexureRegion();
	}
    
    
    private static void initWH(GLGame glGame) {
    	int width = glGame.getGLGraphics().getWidth();
    	// For example, a width of 480 gives 512 by 512 and a width of 720 gives 1024 by 1024,
    	// while the rectangles elsewhere keep a 1024 reference size.
    	if(width <= 512) {
    		BITMAP_WIDTH = 512;
    		BITMAP_HEIGHT = 512;
    	}else {
    		BITMAP_WIDTH = 1024;
    		BITMAP_HEIGHT = 1024;
    	}
    }
    
    
    private static void initTexureRegion() {
    	BackgroundTH.initTextureRegion();
    	HomeScreenTH.initTextureRegion();
    	ExitPopUpTH.initTextureRegion();
    	GameScreenTH.initTextureRegion();
    	PopUpTH.initTextureRegion();
    	LosePopUpTH.initTextureRegion();
    	WinPopUpTH.initTextureRegion();
    	NumberTH.initTextureRegion();
    	AlphabetsTH.initTextureRegion();
    }
    
    private static void initTexture(GLGame glGame, LoadingScreen loadingScreen) {
    	// Only four sheets are loaded here; NumberTH and WinPopUpTH cut their regions from the
    	// GameScreenTH and PopUpTH sheets.
    	BackgroundTH.initTexture(glGame);
    	loadingScreen.setPercentageCompleted(25);
    	HomeScreenTH.initTexture(glGame);
    	loadingScreen.setPercentageCompleted(50);
    	GameScreenTH.initTexture(glGame);
    	loadingScreen.setPercentageCompleted(75);
    	PopUpTH.initTexture(glGame);
    	loadingScreen.setPercentageCompleted(80);
    	loadingScreen.setPercentageCompleted(90);
    }

}

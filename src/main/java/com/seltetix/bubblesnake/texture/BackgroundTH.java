/*
 * Loads the three background images and cuts five regions from them: the full home background, the
 * full circle and rectangle theme backgrounds, and a smaller 400 by 222 corner of each theme
 * image. Calls must go initTexture, then initTextureInfo, then initTextureRegion, because the
 * regions read both the loaded textures and the rectangles.
 */
package com.seltetix.bubblesnake.texture;

import android.graphics.Bitmap;

import com.v2.bros.framework.game2d.Texture;
import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.game.gl.framework.impl.GLGame;
import com.seltetix.bubblesnake.helper.Helper;
import com.seltetix.bubblesnake.helper.PMpr;

public class BackgroundTH {
    public static Texture HOME_BG_TEXTURE,CIRCLE_BG_TEXTURE,RECT_BG_TEXTURE;
    public static TextureInfo HOMESCREEN_BG,CIRCLE_THEME_BG,RECTANGLE_THEME_BG,SMALL_CIRCLE_BG,SMALL_RECTANGLE_BG;
    public static TextureRegion TR_HOMESCREEN_BG,TR_CIRCLE_THEME_BG,TR_RECTANGLE_THEME_BG,TR_SMALL_CIRCLE_BG,TR_SMALL_RECTANGLE_BG;

    /**
     * Every rectangle starts at the origin. The three full ones cover 1024 by 512 or 512 by 1024
     * pixels, and the two small ones take the top-left 400 by 222 of a theme image.
     */
    public static void initTextureInfo()
    {
        HOMESCREEN_BG = new TextureInfo(0.0f,0.0f,1024.0f,512.0f);
        CIRCLE_THEME_BG = new TextureInfo(0.0f,0.0f,512.0f,1024.0f);
        RECTANGLE_THEME_BG = new TextureInfo(0.0f,0.0f,512.0f,1024.0f);
        SMALL_CIRCLE_BG = new TextureInfo(0.0f,0.0f,400.0f,222.0f);
        SMALL_RECTANGLE_BG = new TextureInfo(0.0f,0.0f,400.0f,222.0f);

    }
    public static void initTextureRegion()
    {
        PMpr.bitmap = HOME_BG_TEXTURE.bitmap;
        PMpr.originalWidth = 1024;
        PMpr.originalHeight = 512;
        TR_HOMESCREEN_BG = new TextureRegion(HOME_BG_TEXTURE,PMpr.getXW(HOMESCREEN_BG.x),PMpr.getYH(HOMESCREEN_BG.y),PMpr.getXW(HOMESCREEN_BG.width),PMpr.getYH(HOMESCREEN_BG.height));
        // The circle bitmap and its 512 by 1024 size stay in PMpr for the remaining three regions,
        // including the two cut from RECT_BG_TEXTURE.
        PMpr.bitmap = CIRCLE_BG_TEXTURE.bitmap;
        PMpr.originalWidth = 512;
        PMpr.originalHeight = 1024;
        TR_CIRCLE_THEME_BG = new TextureRegion(CIRCLE_BG_TEXTURE,PMpr.getXW(CIRCLE_THEME_BG.x),PMpr.getYH(CIRCLE_THEME_BG.y),PMpr.getXW(CIRCLE_THEME_BG.width),PMpr.getYH(CIRCLE_THEME_BG.height));
        TR_RECTANGLE_THEME_BG = new TextureRegion(RECT_BG_TEXTURE,PMpr.getXW(RECTANGLE_THEME_BG.x),PMpr.getYH(RECTANGLE_THEME_BG.y),PMpr.getXW(RECTANGLE_THEME_BG.width),PMpr.getYH(RECTANGLE_THEME_BG.height));
        TR_SMALL_CIRCLE_BG = new TextureRegion(CIRCLE_BG_TEXTURE,PMpr.getXW(SMALL_CIRCLE_BG.x),PMpr.getYH(SMALL_CIRCLE_BG.y),PMpr.getXW(SMALL_CIRCLE_BG.width),PMpr.getYH(SMALL_CIRCLE_BG.height));
        TR_SMALL_RECTANGLE_BG = new TextureRegion(RECT_BG_TEXTURE,PMpr.getXW(SMALL_RECTANGLE_BG.x),PMpr.getYH(SMALL_RECTANGLE_BG.y),PMpr.getXW(SMALL_RECTANGLE_BG.width),PMpr.getYH(SMALL_RECTANGLE_BG.height));
    }
    public static void initTexture(GLGame game)
    {
        // Each image is loaded through Helper.load with the sizes from TextureHandler and the
        // 16-bit RGB_565 format, which has no alpha channel. The one local bitmap variable is
        // reassigned for each of the three images.
        Bitmap bitmap = Helper.load("homeBG.jpg", game, TextureHandler.BITMAP_WIDTH, TextureHandler.BITMAP_HEIGHT, Bitmap.Config.RGB_565);
        HOME_BG_TEXTURE = new Texture(game, bitmap);
        bitmap = Helper.load("circleBG.jpg",game, TextureHandler.BITMAP_WIDTH, TextureHandler.BITMAP_HEIGHT, Bitmap.Config.RGB_565);
        CIRCLE_BG_TEXTURE = new Texture(game,bitmap);
        bitmap = Helper.load("rectBG.jpg",game, TextureHandler.BITMAP_WIDTH, TextureHandler.BITMAP_HEIGHT, Bitmap.Config.RGB_565);
        RECT_BG_TEXTURE = new Texture(game,bitmap);
    }
}

/*
 * Gives the pixel rectangles of the exit pop-up's parts on the shared pop-up atlas and turns them
 * into TextureRegions on PopUpTH.POPUP_TEXTURE. initTextureInfo must run before initTextureRegion,
 * and the pop-up texture must already be loaded.
 */
package com.seltetix.bubblesnake.texture;

import com.v2.bros.framework.gl.TextureRegion;
import com.seltetix.bubblesnake.helper.PMpr;

public class ExitPopUpTH {

    public static TextureInfo YES_ACTIVE,YES_INACTIVE,NO_ACTIVE,NO_INACTIVE,BACKGROUND,EXIT;
    public static TextureRegion TR_YES_ACTIVE,TR_YES_INACTIVE,TR_NO_ACTIVE,TR_NO_INACTIVE,TR_BACKGROUND,TR_EXIT;
    /**
     * The yes and no buttons each have an active and an inactive frame side by side. The inactive
     * ones end at the atlas's right edge, for example 915 + 109 = 1024 and 914 + 110 = 1024, as
     * does BACKGROUND at 698 + 326.
     */
    public static void initTextureInfo() {
        YES_INACTIVE= new TextureInfo(915.0f, 672.0f, 109.0f, 109.0f);
        YES_ACTIVE = new TextureInfo(802.0f, 672.0f, 109.0f, 109.0f);
        NO_INACTIVE= new TextureInfo(914.0f, 783.0f, 110.0f, 110.0f);
        NO_ACTIVE = new TextureInfo(801.0f, 783.0f, 110.0f, 110.0f);
        BACKGROUND =new TextureInfo(698.0f, 0.0f, 326.0f, 670.0f);
        EXIT= new TextureInfo(0.0f,884.0f, 172.0f, 84.0f);
    }
    public static void initTextureRegion() {
        // PMpr's shared static settings are reset to the pop-up bitmap and a 1024 by 1024 size
        // before any conversion below.
        PMpr.bitmap = PopUpTH.POPUP_TEXTURE.bitmap;
        PMpr.originalWidth = 1024;
        PMpr.originalHeight = 1024;

        TR_YES_ACTIVE= new TextureRegion(PopUpTH.POPUP_TEXTURE,PMpr.getXW(YES_ACTIVE.x), PMpr.getYH(YES_ACTIVE.y), PMpr.getXW(YES_ACTIVE.width), PMpr.getYH(YES_ACTIVE.height));
        TR_YES_INACTIVE = new TextureRegion(PopUpTH.POPUP_TEXTURE,PMpr.getXW(YES_INACTIVE.x), PMpr.getYH(YES_INACTIVE.y), PMpr.getXW(YES_INACTIVE.width), PMpr.getYH(YES_INACTIVE.height));
        TR_NO_ACTIVE= new TextureRegion(PopUpTH.POPUP_TEXTURE,PMpr.getXW(NO_ACTIVE.x), PMpr.getYH(NO_ACTIVE.y), PMpr.getXW(NO_ACTIVE.width), PMpr.getYH(NO_ACTIVE.height));
        TR_NO_INACTIVE= new TextureRegion(PopUpTH.POPUP_TEXTURE,PMpr.getXW(NO_INACTIVE.x), PMpr.getYH(NO_INACTIVE.y), PMpr.getXW(NO_INACTIVE.width), PMpr.getYH(NO_INACTIVE.height));
        TR_BACKGROUND= new TextureRegion(PopUpTH.POPUP_TEXTURE,PMpr.getXW(BACKGROUND.x), PMpr.getYH(BACKGROUND.y), PMpr.getXW(BACKGROUND.width), PMpr.getYH(BACKGROUND.height));
        TR_EXIT=new TextureRegion(PopUpTH.POPUP_TEXTURE,PMpr.getXW(EXIT.x), PMpr.getYH(EXIT.y), PMpr.getXW(EXIT.width), PMpr.getYH(EXIT.height));
    }
}

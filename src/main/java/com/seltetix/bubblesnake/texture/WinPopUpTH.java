/*
 * Maps the win pop-up's sprites (buttons, stars, headings, a background and two dark squares) to
 * integer ids and builds a TextureRegion for each from the shared pop-up sheet. initTextureInfo
 * stores each pixel rectangle under its id. initTextureRegion then walks those entries in
 * insertion order and stores a region under the same id, and callers look sprites up through getTI
 * and getTR. PopUpTH.initTexture must have loaded POPUP_TEXTURE before regions are built.
 */
package com.seltetix.bubblesnake.texture;

import android.util.Log;

import com.v2.bros.framework.gl.TextureRegion;
import com.seltetix.bubblesnake.helper.PMpr;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class WinPopUpTH {
	
	/**
	 * These ids are map keys, not indices; 16 to 18 have no entry, so lookups with them return
	 * null.
	 */
	public static final int ID_HOME_ACTIVE = 1;
	public static final int ID_HOME_INACTIVE = 2;
	public static final int ID_NEXT_INACTIVE = 3;
	public static final int ID_NEXT_ACTIVE = 4;
	public static final int ID_REVIEW_INACTIVE = 5;
	public static final int ID_REVIEW_ACTIVE = 6;
	public static final int ID_BACKGROUND = 7;
	public static final int ID_STAR_ACTIVE = 8;
	public static final int ID_STAR_INACTIVE = 9;
	public static final int ID_CONGRATS = 10;
	public static final int ID_LEVEL_COMPLETE = 11;
	public static final int ID_SCORE = 12;
	public static final int ID_NEW_BEST = 13;
	public static final int ID_BLACK_LIGHT = 14;
	public static final int ID_BLACK_DARK = 15;
	
	public static final int ID_SHARE_NORMAL = 19;
	public static final int ID_SHARE_ACTIVE = 20;
	public static final int ID_CHALLENGE_NORMAL = 21;
	public static final int ID_CHALLENGE_ACTIVE = 22;
	public static final int ID_SUBMIT_SCORE_NORMAL = 23;
	public static final int ID_SUBMIT_SCORE_ACTIVE = 24;
	
	
	
	/**
	 * Filled only by initTextureRegion; LinkedHashMap keeps insertion order for iteration.
	 */
	private static LinkedHashMap<Integer, TextureRegion> textureRegionMap = new LinkedHashMap<Integer, TextureRegion>();
	
	
	private static LinkedHashMap<Integer, TextureInfo> textureInfoMap = new LinkedHashMap<Integer, TextureInfo>();
	
	
	
	public static void initTextureInfo() {
		// Putting an id again replaces its rectangle, so repeated calls add no duplicates.
		// Variants sit side by side at the same size; for example, NEXT_INACTIVE is at x=116, one
		// pixel past the 115-wide NEXT_ACTIVE.
		textureInfoMap.put(ID_NEXT_ACTIVE, new TextureInfo(0, 111, 115, 72));
		textureInfoMap.put(ID_NEXT_INACTIVE, new TextureInfo(116, 111, 115, 72));
		
		textureInfoMap.put(ID_HOME_ACTIVE, new TextureInfo(0, 184, 116, 73));
		textureInfoMap.put(ID_HOME_INACTIVE, new TextureInfo(116, 184, 116, 73));
		
		textureInfoMap.put(ID_REVIEW_ACTIVE, new TextureInfo(0, 258, 115, 72));
		textureInfoMap.put(ID_REVIEW_INACTIVE, new TextureInfo(116, 258, 115, 72));
		
		// Here the inactive star lies left of the active one: 232 + 42 = 274.
		textureInfoMap.put(ID_STAR_ACTIVE, new TextureInfo(274, 112, 42, 42));
		textureInfoMap.put(ID_STAR_INACTIVE, new TextureInfo(232, 112, 42, 42));
		
		textureInfoMap.put(ID_BACKGROUND, new TextureInfo(0, 334, 502, 399));
		
		textureInfoMap.put(ID_CONGRATS, new TextureInfo(440, 0, 231, 81));
		textureInfoMap.put(ID_LEVEL_COMPLETE, new TextureInfo(232, 184, 324, 81));
		textureInfoMap.put(ID_SCORE, new TextureInfo(234, 263, 111, 64));
		
		
		textureInfoMap.put(ID_SHARE_NORMAL, new TextureInfo(422, 892,126, 45));
		textureInfoMap.put(ID_SHARE_ACTIVE, new TextureInfo(295, 892, 126, 45));
		
		textureInfoMap.put(ID_CHALLENGE_NORMAL, new TextureInfo(460, 800, 164, 45));
		textureInfoMap.put(ID_CHALLENGE_ACTIVE, new TextureInfo(295, 800, 164, 45));
		
		textureInfoMap.put(ID_SUBMIT_SCORE_NORMAL, new TextureInfo(460, 846, 164, 45));
		textureInfoMap.put(ID_SUBMIT_SCORE_ACTIVE, new TextureInfo(295, 846, 164, 45));
		
		textureInfoMap.put(ID_NEW_BEST, new TextureInfo(295, 938, 374, 49));
		
		
		textureInfoMap.put(ID_BLACK_LIGHT,new TextureInfo(695, 800, 50, 50));
		textureInfoMap.put(ID_BLACK_DARK,new TextureInfo(643, 801, 50, 50));
		
		
	}
	
	public static void initTextureRegion() {
		// Resets the shared PMpr state to the pop-up sheet before any conversion.
		PMpr.bitmap = PopUpTH.POPUP_TEXTURE.bitmap;
		PMpr.originalWidth = 1024;
		PMpr.originalHeight = 1024;
		
		// Visits ids in the order initTextureInfo put them; if the info map is empty, no regions
		// are made.
		Iterator<Integer> iterator = textureInfoMap.keySet().iterator();
		
		while(iterator.hasNext()) {
			Integer key = iterator.next();
			TextureInfo textureInfo = textureInfoMap.get(key);
			if(textureInfo == null)
				Log.e("Texture Info null", "nullllllllll " + key);
			TextureRegion value = new TextureRegion(PopUpTH.POPUP_TEXTURE,
					PMpr.getXW(textureInfo.x), PMpr.getYH(textureInfo.y),
					PMpr.getXW(textureInfo.width), PMpr.getYH(textureInfo.height));
			
			// Replaces any region an earlier call stored under the same id.
			textureRegionMap.put(key, value);
		}
		
		
	}
	
	/**
	 * Returns null for an id with no stored rectangle.
	 */
	public static TextureInfo getTI(int key) {
		return textureInfoMap.get(key);
	}
	
	/**
	 * Returns null before initTextureRegion has run or for an id with no entry.
	 */
	public static TextureRegion getTR(int key) {
		return textureRegionMap.get(key);
	}

}

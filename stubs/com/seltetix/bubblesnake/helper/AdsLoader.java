/*
 * Stand-in for the game's ad loader (the banner ads of the side panel and the bottom strip). Ads
 * are not rebuilt: no ad view is put into the layouts.
 */
package com.seltetix.bubblesnake.helper;

import android.widget.RelativeLayout;

import com.v2.bros.game.gl.framework.impl.GLGame;

public class AdsLoader {

	/**
	 * Would fill the large ad panel shown beside the popups; puts nothing in it.
	 */
	public static void loadLargeAd(GLGame game, RelativeLayout layout) {
	}

	/**
	 * Would fill the bottom banner strip; puts nothing in it.
	 */
	public static void loadSmallAd(GLGame game, RelativeLayout layout) {
	}
}

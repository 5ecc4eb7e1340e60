/*
 * Stand-in for the game's ChartBoost ad handler. Ads are not rebuilt: no ad is ever shown.
 */
package com.seltetix.bubblesnake.helper;

import android.app.Activity;

public class ChartBoostHandler {

	public ChartBoostHandler(Activity activity) {
	}

	/**
	 * False: no ChartBoost ad was shown, so the caller may use its own interstitial.
	 */
	public boolean displayAd() {
		return false;
	}

	/**
	 * False: no ad is visible to be closed by the back press.
	 */
	public boolean isAdVisbileonBackPress() {
		return false;
	}
}

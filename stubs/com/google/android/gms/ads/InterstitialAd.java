/*
 * Stand-in for the Google Mobile Ads (Play Services) InterstitialAd. Ads are not rebuilt: no ad
 * is ever loaded, so isLoaded() is false and show() does nothing. loadAd does not call the
 * listener back, because ScreenHandler reloads on a failure and would loop.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Loads nothing and reports nothing.
	 */
	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}

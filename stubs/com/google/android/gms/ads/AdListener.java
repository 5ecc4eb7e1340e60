/*
 * Stand-in for the Google Mobile Ads (Play Services) AdListener. Ads are not rebuilt; the stand-in
 * InterstitialAd never calls these.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}

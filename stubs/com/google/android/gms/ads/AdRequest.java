/*
 * Stand-in for the Google Mobile Ads (Play Services) AdRequest: an empty request built through
 * its Builder. Ads are not rebuilt.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

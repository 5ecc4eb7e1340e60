package com.seltetix.bubblesnake.helper;

import android.content.Context;

import com.seltetix.bubblesnake.screen.R;

/**
 * Build flags naming the store this build is published in; the first one set wins, and none
 * set means Google.
 */
public class AppStoreType {

	public static boolean GOOGLE = true;
	public static boolean SAMSUNG = false;
	public static boolean AMAZON = false;

	/**
	 * The store page of the given package in this build's store.
	 */
	static String getAppLink(Context context, String packageName) {
		int prefix;
		if (GOOGLE) {
			prefix = R.string.store_link_google;
		} else if (SAMSUNG) {
			prefix = R.string.store_link_samsung;
		} else if (AMAZON) {
			prefix = R.string.store_link_amazon;
		} else {
			prefix = R.string.store_link_google;
		}
		return context.getString(prefix) + packageName;
	}
}

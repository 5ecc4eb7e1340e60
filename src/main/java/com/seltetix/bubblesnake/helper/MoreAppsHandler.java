/*
 * Picks the more-apps link of the first store flag set in AppStoreType, in the order Google,
 * Samsung, Amazon, falls back to Google when none is set, and opens that link with a VIEW intent.
 */
package com.seltetix.bubblesnake.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seltetix.bubblesnake.screen.R;

/**
 * Opens the maker's page in this build's store.
 */
public class MoreAppsHandler {

	public static void linkToMoreApps(Context context) {
		int link;
		if (AppStoreType.GOOGLE) {
			link = R.string.more_apps_google;
		} else if (AppStoreType.SAMSUNG) {
			link = R.string.more_apps_samsung;
		} else if (AppStoreType.AMAZON) {
			link = R.string.more_apps_amazon;
		} else {
			link = R.string.more_apps_google;
		}
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context
				.getString(link))));
	}
}

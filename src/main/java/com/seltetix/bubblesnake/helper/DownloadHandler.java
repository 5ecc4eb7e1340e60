/*
 * Builds the store link for the package named by the pro_package_name string, using AppStoreType's
 * choice of store, and opens it with a VIEW intent.
 */
package com.seltetix.bubblesnake.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.seltetix.bubblesnake.screen.R;

/**
 * Opens the store page of the pro version.
 */
public class DownloadHandler {

	/**
	 * Needs an Activity, because both the getString call and startActivity go through it.
	 */
	public static void startDownload(Activity activity) {
		String link = AppStoreType.getAppLink(activity,
				activity.getString(R.string.pro_package_name));
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}

package com.seltetix.bubblesnake.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this game's store page, where it can be rated.
 */
public class ReviewHandler {

	public static void startReview(Activity activity) {
		String link = AppStoreType.getAppLink(activity,
				activity.getPackageName());
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}

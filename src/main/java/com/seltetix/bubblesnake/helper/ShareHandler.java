package com.seltetix.bubblesnake.helper;

import android.content.Context;
import android.content.Intent;

import com.seltetix.bubblesnake.screen.R;

/**
 * Shares a line about the game with its store link, through the app the player picks.
 */
public class ShareHandler {

	public static void startSharing(Context context) {
		String link = AppStoreType.getAppLink(context, context.getPackageName());
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT,
				context.getString(R.string.share_text) + " " + link);
		context.startActivity(Intent.createChooser(intent,
				context.getString(R.string.share_via)));
	}
}

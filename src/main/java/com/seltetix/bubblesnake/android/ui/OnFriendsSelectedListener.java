package com.seltetix.bubblesnake.android.ui;

/**
 * Hears that the friends selector dialog has closed.
 */
public interface OnFriendsSelectedListener {
	public void onFriendsSelctorDialogDismissed();
}

/*
 * Stand-in for the maker's Facebook helper library: the answers of FacebookHandler's requests.
 */
package com.seltetix.fb.helper;

import com.facebook.FacebookRequestError;
import com.facebook.model.GraphUser;

import java.util.List;

public interface FacebookListener {
	/**
	 * The signed-in user.
	 */
	public void onFetchGraphUser(GraphUser user);

	/**
	 * The friend list, or null users and the reason when the fetch failed.
	 */
	public void onFetchFriendList(List<GraphUser> users, String errorMsg);

	/**
	 * The end of an invite (challenge) or brag dialog.
	 */
	public void invited(boolean invitedSuccessfully, String errorMsg);

	/**
	 * The answer of a scores request or a score submit: the error, or null and the answer's JSON.
	 */
	public void onFetchScore(FacebookRequestError error, String json);
}

/*
 * Stand-in for the maker's Facebook helper library (sign-in, friends, scores, invites and brags
 * through the Facebook SDK). Facebook is not rebuilt and nobody can sign in here: the friend list
 * stays empty, and every request answers its listener, on the UI thread, with a failure and
 * NOT_SIGNED_IN.
 */
package com.seltetix.fb.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookRequestError;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class FacebookHandler {
	public static final String NOT_SIGNED_IN = "Facebook is not available: nobody is signed in.";

	private static FacebookHandler instance;

	private FacebookListener listener;
	private List<GraphUser> userNameList = new ArrayList<GraphUser>();
	private int score;

	private FacebookHandler() {
	}

	/**
	 * The one handler. The activity and app id would open the Facebook session; nobody can sign
	 * in here, so the stand-in keeps neither.
	 */
	public static FacebookHandler getInstance(Activity activity, String appId) {
		if (instance == null) {
			instance = new FacebookHandler();
		}
		return instance;
	}

	/**
	 * The signed-in user's friends; empty until a fetch succeeds.
	 */
	public List<GraphUser> getUserNameList() {
		return userNameList;
	}

	/**
	 * Who hears the answers; null for nobody.
	 */
	public void setListener(FacebookListener listener) {
		this.listener = listener;
	}

	/**
	 * Fetches the user and the friend list; answers onFetchFriendList.
	 */
	public void initUserandFriendList() {
		answer(new Answer() {
			public void to(FacebookListener l) {
				l.onFetchFriendList(null, NOT_SIGNED_IN);
			}
		});
	}

	/**
	 * The score that submitScore sends.
	 */
	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * Sends the kept score to the app's Facebook scores; answers onFetchScore.
	 */
	public void submitScore() {
		answer(new Answer() {
			public void to(FacebookListener l) {
				l.onFetchScore(new FacebookRequestError(NOT_SIGNED_IN), null);
			}
		});
	}

	/**
	 * Asks for the scores of the user and the friends; answers onFetchScore.
	 */
	public void requestScores() {
		answer(new Answer() {
			public void to(FacebookListener l) {
				l.onFetchScore(new FacebookRequestError(NOT_SIGNED_IN), null);
			}
		});
	}

	/**
	 * Sends a challenge to the given friends; answers invited.
	 */
	public void inviteFriends(List<String> friendIds, String message) {
		answer(new Answer() {
			public void to(FacebookListener l) {
				l.invited(false, NOT_SIGNED_IN);
			}
		});
	}

	/**
	 * Posts a brag about the game to the user's feed; answers invited.
	 */
	public void brag() {
		answer(new Answer() {
			public void to(FacebookListener l) {
				l.invited(false, NOT_SIGNED_IN);
			}
		});
	}

	private interface Answer {
		void to(FacebookListener l);
	}

	/**
	 * Gives the answer on the UI thread, to whoever listens then. It is always posted, never given
	 * inside the request call (runOnUiThread would run it at once on the UI thread): like a real
	 * request it comes after the caller has finished, e.g. after ErrorScreen's retry has flipped
	 * back to the fetching screen.
	 */
	private void answer(final Answer answer) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					answer.to(listener);
				}
			}
		});
	}
}

package com.seltetix.bubblesnake.screen;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.model.GraphUser;
import com.v2.bros.game.gl.framework.Screen;
import com.v2.bros.game.gl.framework.impl.GLGame;
import com.seltetix.bubblesnake.android.ui.FBScoreDialog;
import com.seltetix.bubblesnake.android.ui.FriendsSelectorDialog;
import com.seltetix.bubblesnake.helper.ChartBoostHandler;
import com.seltetix.fb.helper.FacebookHandler;
import com.seltetix.fb.helper.FacebookListener;
import com.seltetix.profile.image.downloader.ImgDownloader;

import java.util.List;

/**
 * The game's activity. GLGame drives ScreenHandler; the Facebook handlers run on the UI thread.
 */
public class MainActivity extends GLGame {

	public ChartBoostHandler boostHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boostHandler = new ChartBoostHandler(this);
	}

	@Override
	public Screen getStartScreen() {
		return new ScreenHandler(this);
	}

	public String getAppId() {
		return getString(R.string.fb_app_id);
	}

	/**
	 * Opens the Facebook leaderboard.
	 */
	public void handleFBScore() {
		new FBScoreDialog(this, new ImgDownloader()).show();
	}

	/**
	 * Opens the friends selector, from which a challenge is sent.
	 */
	public void handleChallengefriends() {
		new FriendsSelectorDialog(this, new ImgDownloader()).show();
	}

	/**
	 * Posts a brag to the player's feed and shows how it went.
	 */
	public void handleBrag() {
		FacebookHandler fb = FacebookHandler.getInstance(this, getAppId());
		fb.setListener(new FacebookAnswer() {
			@Override
			public void invited(boolean invitedSuccessfully, String errorMsg) {
				answered(invitedSuccessfully ? "Shared on Facebook." : errorMsg);
			}
		});
		fb.brag();
	}

	/**
	 * Sends the score FacebookHandler keeps (set just before) and shows how it went.
	 */
	public void handleSubmitScore() {
		FacebookHandler fb = FacebookHandler.getInstance(this, getAppId());
		fb.setListener(new FacebookAnswer() {
			@Override
			public void onFetchScore(FacebookRequestError error, String json) {
				answered(error == null ? "Score submitted." : error.getErrorMessage());
			}
		});
		fb.submitScore();
	}

	/**
	 * Hears one answer of FacebookHandler; the subclass overrides the one it waits for.
	 */
	private abstract class FacebookAnswer implements FacebookListener {
		@Override
		public void onFetchGraphUser(GraphUser user) {
		}

		@Override
		public void onFetchFriendList(List<GraphUser> users, String errorMsg) {
		}

		@Override
		public void invited(boolean invitedSuccessfully, String errorMsg) {
		}

		@Override
		public void onFetchScore(FacebookRequestError error, String json) {
		}

		/**
		 * Stops listening and shows the player the answer.
		 */
		void answered(String message) {
			FacebookHandler.getInstance(MainActivity.this, getAppId()).setListener(null);
			Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
		}
	}
}

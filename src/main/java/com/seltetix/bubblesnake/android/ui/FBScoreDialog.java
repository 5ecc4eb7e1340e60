/*
 * Builds a full-screen leaderboard dialog whose constructor registers it as FacebookHandler's
 * listener and asks for scores straight away. The answer arrives in onFetchScore, which either
 * parses the JSON into FBUserInfo rows and hands them to FBScoreScreen or puts an error text on
 * the flipper's error child. Both onFetchScore and onDismiss unregister the listener, so the
 * dialog stops listening after its first answer or once it is closed. FBScoreScreen shares the
 * flipper and the image downloader, and it is released from onDismiss.
 */
package com.seltetix.bubblesnake.android.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.facebook.FacebookRequestError;
import com.facebook.model.GraphUser;
import com.seltetix.bubblesnake.screen.MainActivity;
import com.seltetix.bubblesnake.screen.R;
import com.seltetix.fb.helper.FBUserInfo;
import com.seltetix.fb.helper.FacebookHandler;
import com.seltetix.fb.helper.FacebookListener;
import com.seltetix.profile.image.downloader.ImgDownloader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * The Facebook leaderboard: asks FacebookHandler for the scores of the player and friends and
 * shows them through FBScoreScreen, or the error it answers.
 */
public class FBScoreDialog extends Dialog implements DialogInterface.OnDismissListener, FacebookListener {

	/**
	 * Child indices of the flipper in layout order.
	 */
	public static final int ERROR_SCREEN = 1;
	/**
	 * Child 0 is the flipper's default child, so it stays on screen until onFetchScore switches to
	 * one of these two.
	 */
	public static final int SCORE_SCREEN = 2;
	private static final String TAG = "FBScoreDialog";
	private MainActivity activity;
	private ViewFlipper viewFlipper;
	private TextView errorTextView;
	private FBScoreScreen scoreScreen;

	public FBScoreDialog(MainActivity activity, ImgDownloader downloader) {
		super(activity, R.style.Theme_CustomDialog);
		this.activity = activity;
		setContentView(R.layout.fb_score);
		setOnDismissListener(this);
		// Only the back key or a dismiss call closes the dialog; a stray tap outside cannot close
		// it.
		setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams param = new WindowManager.LayoutParams();
		Window window = getWindow();
		// Copying the current attributes first means that only the size changes and the theme's
		// other window settings are kept.
		param.copyFrom(window.getAttributes());
		param.width = WindowManager.LayoutParams.MATCH_PARENT;
		param.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(param);

		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
		errorTextView = (TextView) findViewById(R.id.errorMsg);
		// The score screen must exist before the request goes out, because onFetchScore uses it.
		scoreScreen = new FBScoreScreen(activity, viewFlipper, downloader);

		FacebookHandler fb = FacebookHandler.getInstance(activity, activity.getAppId());
		// The listener is set before requestScores so that an answer coming back quickly still
		// reaches this dialog.
		fb.setListener(this);
		fb.requestScores();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// A late answer must not reach a closed dialog.
		FacebookHandler.getInstance(activity, activity.getAppId()).setListener(null);
		scoreScreen.onDismiss();
	}

	@Override
	public void onFetchScore(FacebookRequestError error, String json) {
		// Unregistering first means any later answer is not handled here, whichever branch is
		// taken below.
		FacebookHandler.getInstance(activity, activity.getAppId()).setListener(null);
		if (error != null) {
			showError(error.getErrorMessage());
			return;
		}
		try {
			// Parsing runs before setDisplayedChild, so a malformed answer throws before the score
			// child is shown and the error child appears instead.
			scoreScreen.initListView(parseScores(json));
			viewFlipper.setDisplayedChild(SCORE_SCREEN);
		} catch (JSONException e) {
			Log.e(TAG, "Bad scores answer", e);
			showError(e.getMessage());
		}
	}

	private void showError(String errorMsg) {
		errorTextView.setText(errorMsg);
		viewFlipper.setDisplayedChild(ERROR_SCREEN);
	}

	/**
	 * Reads a Graph API scores answer, {"data":[{"user":{"id":..,"name":..},"score":..},..]},
	 * highest score first.
	 */
	private Vector<FBUserInfo> parseScores(String json) throws JSONException {
		// A missing "data" array, or a missing "user", "id", "name" or non-integer "score" below,
		// throws JSONException, which onFetchScore shows as an error.
		JSONArray data = new JSONObject(json).getJSONArray("data");
		Vector<FBUserInfo> list = new Vector<FBUserInfo>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject entry = data.getJSONObject(i);
			JSONObject user = entry.getJSONObject("user");
			FBUserInfo info = new FBUserInfo();
			info.id = user.getString("id");
			info.name = user.getString("name");
			info.score = entry.getInt("score");
			list.add(info);
		}
		Collections.sort(list, new Comparator<FBUserInfo>() {
			@Override
			public int compare(FBUserInfo a, FBUserInfo b) {
				// Sorts in descending order: with a at 10 and b at 30 this returns 20, so b comes
				// first. Collections.sort is stable, so equal scores keep the order of the answer.
				return b.score - a.score;
			}
		});
		return list;
	}

	/**
	 * Of the FacebookListener callbacks, only onFetchScore matters to this dialog; the others do
	 * nothing.
	 */
	@Override
	public void onFetchGraphUser(GraphUser user) {
	}

	@Override
	public void onFetchFriendList(List<GraphUser> users, String errorMsg) {
	}

	@Override
	public void invited(boolean invitedSuccessfully, String errorMsg) {
	}
}

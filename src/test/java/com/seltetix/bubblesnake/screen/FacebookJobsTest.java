/*
 * Drives the game's social buttons through GameDriver and checks that each one shows
 * FacebookHandler.NOT_SIGNED_IN. The leaderboard and challenge dialogs show it by flipping their
 * ViewFlipper to the error page with that text, while share and submit show it as a toast. Each
 * dialog is taken from ShadowDialog.getLatestDialog right after the tap that opens it, so the
 * order of taps matters. The win popup is reached with GameJobsTest's helpers and only answers
 * touches once its score count-up has run.
 */
package com.seltetix.bubblesnake.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.seltetix.bubblesnake.android.ui.AskScoreTypeDialog;
import com.seltetix.bubblesnake.android.ui.FBScoreDialog;
import com.seltetix.bubblesnake.android.ui.FriendsSelectorDialog;
import com.seltetix.fb.helper.FacebookHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 17: the Facebook buttons, with the stand-in's answer that nobody is signed in. */
@RunWith(RobolectricTestRunner.class)
public class FacebookJobsTest {

	/**
	 * Idles the main looper before reading which page is showing, so that answers posted by the
	 * request have arrived; without it the flipper could still be on the fetching page.
	 */
	private static int shownPage(Dialog dialog) {
		shadowOf(Looper.getMainLooper()).idle();
		return ((ViewFlipper) dialog.findViewById(R.id.viewflipper)).getDisplayedChild();
	}

	private static String errorText(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.errorMsg)).getText().toString();
	}

	@Test
	public void theLeaderboardButtonShowsTheAnswerOnItsErrorPage() throws Exception {
		GameDriver driver = GameDriver.startHome();
		driver.tapHomeButton(2);
		// Home button 2 is the high-score button, which first opens the dialog asking which score
		// list to show.
		AskScoreTypeDialog ask = (AskScoreTypeDialog) ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.button_fb_leaderboard).performClick();
		FBScoreDialog board = (FBScoreDialog) ShadowDialog.getLatestDialog();
		assertEquals(FBScoreDialog.ERROR_SCREEN, shownPage(board));
		assertEquals(FacebookHandler.NOT_SIGNED_IN, errorText(board));
	}

	@Test
	public void onTheWinPopupChallengeShareAndSubmitShowTheAnswer() throws Exception {
		GameDriver driver = GameDriver.startGame();
		GameScreen game = driver.handler().gameScreen;
		GameJobsTest.win(driver);
		driver.steps(120); // the score has counted up: the popup takes touches

		GameJobsTest.tapButton(driver, game.camera, GameJobsTest.button(game.winPopUp, "challenge"));
		FriendsSelectorDialog friends = (FriendsSelectorDialog) ShadowDialog.getLatestDialog();
		assertEquals(FriendsSelectorDialog.ERROR_SCREEN, shownPage(friends));
		assertEquals(FacebookHandler.NOT_SIGNED_IN, errorText(friends));
		// Try again flips back to the fetching page at once, and reading the flipper without
		// idling catches that page before the repeated request's answer lands.
		friends.findViewById(R.id.tryagain).performClick();
		assertEquals(FriendsSelectorDialog.FETCHING_SCREEN,
				((ViewFlipper) friends.findViewById(R.id.viewflipper)).getDisplayedChild());
		// Idling delivers the second answer, again not signed in, so the error page comes back.
		assertEquals("asked once more", FriendsSelectorDialog.ERROR_SCREEN, shownPage(friends));
		// Closed before the next buttons, which report through toasts rather than a dialog.
		friends.dismiss();

		GameJobsTest.tapButton(driver, game.camera, GameJobsTest.button(game.winPopUp, "share"));
		// One more step idles the main looper so the posted answer is shown as a toast.
		driver.step(GameDriver.STEP);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(FacebookHandler.NOT_SIGNED_IN, ShadowToast.getTextOfLatestToast());

		GameJobsTest.tapButton(driver, game.camera, GameJobsTest.button(game.winPopUp, "submitScore"));
		driver.step(GameDriver.STEP);
		// The toast count runs across the whole test: the share toast was the first, so submit's
		// makes two.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(FacebookHandler.NOT_SIGNED_IN, ShadowToast.getTextOfLatestToast());
	}
}

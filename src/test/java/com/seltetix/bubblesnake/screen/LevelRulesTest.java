/*
 * Checks three sets of rules, each test building its own game or database. Through a game screen
 * reached with GameDriver, each listed level number gets its bubble target, block count and
 * power-up mix once initToContinueGame runs. ScoreDb ranks a score above a stored one only when it
 * is strictly greater. WinPopUp raises the kept best score, and shows its submit button, only for
 * a win above that best. Bubble and block counts come from GameJobsTest's helpers, and the popup's
 * private fields are read with StartTest.field.
 */
package com.seltetix.bubblesnake.screen;

import static org.junit.Assert.assertEquals;

import com.seltetix.bubblesnake.db.ScoreDb;
import com.seltetix.bubblesnake.ds.PowerUp;
import com.seltetix.bubblesnake.popup.WinPopUp;
import com.v2.bros.framework.physics.shape.PhysicsBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The rules the game jobs rest on: each level's counts, and which scores rank. */
@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {

	@Test
	public void eachLevelSetsItsBubblesToWinBlocksAndPowerUps() throws Exception {
		// The game screen object is set up directly through its own methods; nothing is tapped and
		// no frame is run.
		GameScreen game = GameDriver.startHome().handler().gameScreen;
		// level, bubbles to win, blocks, life, short snake, danger power-ups
		int[][] levels = { { 1, 10, 1, 0, 1, 0 }, { 2, 15, 1, 1, 1, 0 }, { 4, 25, 1, 1, 1, 0 },
				{ 5, 30, 2, 0, 2, 1 }, { 9, 50, 2, 0, 2, 1 }, { 10, 55, 3, 1, 2, 1 }, { 14, 75, 3, 1, 2, 1 },
				{ 15, 80, 4, 0, 2, 1 } };
		// initToContinueGame runs after setCurrentLevelNo, so the counts checked below are built
		// for that row's level number.
		for (int[] level : levels) {
			game.setCurrentLevelNo(level[0]);
			game.initToContinueGame();
			// The label names the level in any failed assert.
			String at = "level " + level[0];
			assertEquals(at, level[1], GameJobsTest.remaining(game));
			// Blocks are counted as PhysicsBox objects among the game's bodies.
			assertEquals(at, level[2], GameJobsTest.count(game, o -> o instanceof PhysicsBox));
			// Fast and slow power-ups are 5 and 3 on every listed level; the other kinds follow
			// the row, e.g. level 5 has no life, two short-snake and one danger power-up.
			assertEquals(at, 5, Collections.frequency(game.bodyType, PowerUp.FAST_SPEED));
			assertEquals(at, 3, Collections.frequency(game.bodyType, PowerUp.SLOW_SPEED));
			assertEquals(at, level[3], Collections.frequency(game.bodyType, PowerUp.LIFE));
			assertEquals(at, level[4], Collections.frequency(game.bodyType, PowerUp.SNAKE_SHORT));
			assertEquals(at, level[5], Collections.frequency(game.bodyType, PowerUp.DANGER));
		}
	}

	@Test
	public void onlyAScoreAboveAStoredOneRanksInTheTopTen() {
		// A fresh table ranks 500 eleventh but 501 first, so a score equal to a stored one ranks
		// below it.
		ScoreDb db = new ScoreDb(RuntimeEnvironment.getApplication());
		assertEquals("a tie with the tenth ranks below the table", 11, db.getRank(500));
		assertEquals(1, db.getRank(501));
		// After 900 is stored at rank 1, a second 900 ranks 2nd, as does 600, while 901 takes 1st.
		db.updateDb("BEST", 1, 900);
		assertEquals(2, db.getRank(900));
		assertEquals(2, db.getRank(600));
		assertEquals(1, db.getRank(901));
	}

	@Test
	public void onlyAWinAboveTheBestScoreReplacesItAndOffersToSubmit() throws Exception {
		ScreenHandler handler = GameDriver.startHome().handler();
		WinPopUp popUp = handler.gameScreen.winPopUp;
		// With a best of 700, the scores 600 and 700 leave it at 700 and show no submit button,
		// while 701 becomes the best and shows it.
		handler.sharedPreferences.setBestScore(700);
		for (int score : new int[] { 600, 700, 701 }) {
			// init is called before each score, so each round starts from the popup's initial
			// state.
			popUp.init();
			popUp.setScore(score);
			popUp.checkToShowButtons();
			assertEquals(Math.max(score, 700), handler.sharedPreferences.getBestScore());
			// iconList holds the buttons the popup shows; submitScore is compared against it by
			// field value.
			List<?> buttons = (List<?>) StartTest.field(popUp, "iconList");
			assertEquals("submit offered for " + score, score > 700,
					buttons.contains(StartTest.field(popUp, "submitScore")));
		}
	}
}

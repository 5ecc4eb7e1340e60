/*
 * Checks ScoreDb through its public calls: a new table, ranking by score and insertion at a rank.
 */
package com.seltetix.bubblesnake.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules of the local top ten that the high score and name jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ScoreDbTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Renders each row as "NAME SCORE," so that order and content are compared in one string.
	 */
	private static String rows(List<Score> list) {
		StringBuilder text = new StringBuilder();
		for (Score score : list) {
			text.append(score.getName()).append(' ').append(score.getScore()).append(',');
		}
		return text.toString();
	}

	@Test
	public void aNewTableHoldsTenSnake500RowsAndOnlyAHigherScoreRanks() {
		ScoreDb db = new ScoreDb(context);
		assertEquals("SNAKE 500,SNAKE 500,SNAKE 500,SNAKE 500,SNAKE 500,"
				+ "SNAKE 500,SNAKE 500,SNAKE 500,SNAKE 500,SNAKE 500,", rows(db.getScoreList(0)));
		assertEquals(1, db.getRank(501));
		// Rank 11 means the score lies outside the ten rows.
		assertEquals("a tie ranks below, out of the ten", 11, db.getRank(500));
	}

	@Test
	public void aNewScoreIsStoredAtItsRankAndTheLowerRowsShiftDown() {
		ScoreDb db = new ScoreDb(context);
		db.updateDb("ANN", db.getRank(900), 900);
		db.updateDb("BOB", db.getRank(700), 700);
		// CID's 800 ranks 2, below ANN's 900, so BOB moves from row 2 to row 3 and the last SNAKE
		// row drops out.
		db.updateDb("CID", db.getRank(800), 800);
		assertEquals("ANN 900,CID 800,BOB 700,SNAKE 500,SNAKE 500,"
				+ "SNAKE 500,SNAKE 500,SNAKE 500,SNAKE 500,SNAKE 500,", rows(db.getScoreList(0)));
	}
}

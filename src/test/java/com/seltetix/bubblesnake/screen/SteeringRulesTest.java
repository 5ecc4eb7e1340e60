/*
 * Checks steering on a started game. Swipes turn the snake a quarter turn at a time, a reversal or
 * a short move is refused, and a grid head placed one cell past any border lands on the opposite
 * edge cell within one step, with its sprite moving along. refused is shared with PlayJobsTest,
 * while turnsTo comes from PlayJobsTest.
 */
package com.seltetix.bubblesnake.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltetix.bubblesnake.ds.GridSnakeBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules steering rests on: swipe directions and the grid wrap. */
@RunWith(RobolectricTestRunner.class)
public class SteeringRulesTest {

	/** A swipe that the game refused: nothing queued and the heading kept. */
	static void refused(GameDriver driver, GameScreen game, int fromX, int fromY, int toX, int toY) {
		// The check runs right after the swipe without a step, so a refused swipe must queue
		// nothing in swipeList.
		float degree = game.gridBodyList.get(0).degree;
		driver.swipe(fromX, fromY, toX, toY);
		assertTrue(game.swipeList.isEmpty());
		assertEquals(degree, game.gridBodyList.get(0).degree, 0);
	}

	@Test
	public void swipesTurnByQuarterTurnsRefuseReversalsAndIgnoreShortMoves() throws Exception {
		GameDriver driver = GameDriver.startGame();
		GameScreen game = driver.handler().gameScreen;
		// heading up (90)
		refused(driver, game, 400, 240, 415, 240); // 15 px right: under THRESHOLD_DISTANCE
		refused(driver, game, 400, 140, 400, 240); // down
		// A right swipe with 20 px of vertical drift still counts as right. The sequence goes up,
		// right, down, left, up, and each reversal is refused on the way.
		driver.swipe(400, 240, 500, 260); // right, a little slanted
		assertTrue(PlayJobsTest.turnsTo(driver, game, 0));
		refused(driver, game, 500, 240, 400, 240); // left
		driver.swipe(400, 140, 400, 240); // down
		assertTrue(PlayJobsTest.turnsTo(driver, game, 270));
		refused(driver, game, 400, 240, 400, 140); // up
		driver.swipe(500, 240, 400, 240); // left
		assertTrue(PlayJobsTest.turnsTo(driver, game, 180));
		refused(driver, game, 400, 240, 500, 240); // right
		driver.swipe(400, 240, 400, 140); // up
		assertTrue(PlayJobsTest.turnsTo(driver, game, 90));
	}

	@Test
	public void theGridHeadWrapsToTheOppositeCellAtEachBorder() throws Exception {
		GameDriver driver = GameDriver.startGame();
		GameScreen game = driver.handler().gameScreen;
		GridSnakeBody head = game.gridBodyList.get(0);
		// left and bottom are the centres of the first column and row, one border width plus half
		// a cell in. right and top mirror them across the world's width and its height of 2.5
		// world heights.
		float w = head.bounds.width, h = head.bounds.height;
		float left = game.newBoundaryWidthHorizontal + w / 2;
		float right = driver.handler().WORLD_WIDTH - left;
		float bottom = game.newBoundaryWidthVertical + h / 2;
		float top = driver.handler().WORLD_HEIGHT * 2.5f - bottom;
		float x = head.position.x, y = head.position.y;
		// Each row puts the head one cell past a border and gives the cell centre expected on the
		// opposite side, the other coordinate unchanged; e.g. right plus w comes back to left.
		float[][] beyondAndBack = {
				{ right + w, y, left, y },
				{ left - w, y, right, y },
				{ x, top + h, x, bottom },
				{ x, bottom - h, x, top } };
		for (float[] c : beyondAndBack) {
			// The position is set directly, and a single step must put the head exactly on the
			// expected centre, within 1e-4.
			head.position.set(c[0], c[1]);
			driver.step(GameDriver.STEP);
			assertEquals(c[2], head.position.x, 1e-4);
			assertEquals(c[3], head.position.y, 1e-4);
			assertEquals("the head's sprite jumps along", c[2],
					game.pixcelCircleSnakeList.get(0).body.getPosition().x, 1e-4);
			assertEquals(c[3], game.pixcelCircleSnakeList.get(0).body.getPosition().y, 1e-4);
		}
	}
}

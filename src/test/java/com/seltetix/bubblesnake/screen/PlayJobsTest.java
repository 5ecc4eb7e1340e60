/*
 * Drives whole game sessions through GameDriver: swipe steering, the head wrapping past the top
 * with the camera following, pausing with back and resuming, going home with a ranking score,
 * recreating the surface after the activity pauses and resumes, and the rectangle theme's textures
 * and spinning bubbles. turnsTo is shared with SteeringRulesTest, and tapPopUpButton taps buttons
 * of the game screen's popup. Each test starts its own driver.
 */
package com.seltetix.bubblesnake.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.seltetix.bubblesnake.android.views.NamePickerDialog;
import com.seltetix.bubblesnake.ds.Bubbles;
import com.seltetix.bubblesnake.ds.Button;
import com.seltetix.bubblesnake.ds.GridSnakeBody;
import com.seltetix.bubblesnake.ds.MovingButton;
import com.seltetix.bubblesnake.texture.BackgroundTH;
import com.seltetix.bubblesnake.texture.GameScreenTH;

import org.jbox2d.dynamics.Body;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import renderer.StandInGL10;

/** Jobs 12, 16, 18 and 19: steering, pause, leaving and coming back, the rectangle theme's play. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {

	/** Steps until the grid head has taken the given heading; false if it has not within 10 steps. */
	static boolean turnsTo(GameDriver driver, GameScreen game, float degree) {
		// The loop stops as soon as the heading matches or after 10 steps. The last comparison
		// decides the result, so a heading reached on the tenth step still counts.
		for (int i = 0; i < 10 && game.gridBodyList.get(0).degree != degree; i++) {
			driver.step(GameDriver.STEP);
		}
		return game.gridBodyList.get(0).degree == degree;
	}

	static void tapPopUpButton(GameDriver driver, String name) throws Exception {
		// The button is read by field name, e.g. "pause" or "home". It is tapped at the centre of
		// its bounds, lowerLeft plus half the width and height, in the camera's coordinates.
		MovingButton button = (MovingButton) StartTest.field(driver.handler().gameScreen.popup, name);
		driver.tap(driver.handler().camera, button.bounds.lowerLeft.x + button.bounds.width / 2,
				button.bounds.lowerLeft.y + button.bounds.height / 2);
	}

	@Test
	public void swipesTurnTheSnakeWhichWrapsAtTheBorderWithTheCameraOnItsHead() throws Exception {
		GameDriver driver = GameDriver.startGame();
		GameScreen game = driver.handler().gameScreen;
		GridSnakeBody head = game.gridBodyList.get(0);
		// Headings are degrees: 0 right, 90 up, 180 left, 270 down; the snake starts heading up.
		assertEquals(90, head.degree, 0);

		// Swipes are in screen pixels, where y grows downward: 400 to 500 in x is right, and 240
		// to 140 in y is up.
		driver.swipe(400, 240, 500, 240);
		assertTrue("a right swipe turns the snake right", turnsTo(driver, game, 0));
		SteeringRulesTest.refused(driver, game, 500, 240, 400, 240); // left would reverse it
		driver.swipe(400, 240, 400, 140);
		assertTrue("an up swipe turns it up", turnsTo(driver, game, 90));

		// The world is 2.5 world heights tall, and the camera follows only while the head's sprite
		// is more than half a frustum from either end.
		float frustum = game.camera.frustumHeight;
		float worldHeight = driver.handler().WORLD_HEIGHT * 2.5f;
		float lastY = head.position.y;
		int followed = 0;
		// The head rises while heading up, so the first drop in y means it has wrapped past the
		// top border, which ends the loop (at most 150 steps).
		for (int i = 0; i < 150 && head.position.y >= lastY; i++) {
			lastY = head.position.y;
			driver.step(GameDriver.STEP);
			float pixelY = game.pixcelCircleSnakeList.get(0).body.getPosition().y;
			if (pixelY > frustum / 2 && pixelY < worldHeight - frustum / 2) {
				assertEquals("the camera follows the head", pixelY, game.camera.position.y, 0);
				followed++;
			}
		}
		assertTrue(followed > 10);
		// After the wrap, the head sits at the bottom row's centre: the vertical border width plus
		// half a cell height. The camera is held at half a frustum.
		assertEquals("past the top border the head comes in at the bottom row",
				game.newBoundaryWidthVertical + head.bounds.height / 2, head.position.y, 1e-4);
		assertEquals("the head's sprite jumps with it", head.position.y,
				game.pixcelCircleSnakeList.get(0).body.getPosition().y, 0);
		assertEquals("the camera stops at the world's bottom", frustum / 2, game.camera.position.y, 1e-4);
	}

	@Test
	public void backPausesTheGameResumeGoesOnAndHomeAsksForTheNameOfARankingScore() throws Exception {
		GameDriver driver = GameDriver.startGame();
		GameScreen game = driver.handler().gameScreen;
		GridSnakeBody head = game.gridBodyList.get(0);

		// Back on a running game pauses it; after 30 steps y is taken, and 10 more steps leave it
		// unchanged.
		driver.back();
		assertEquals(GameScreen.GAME_PAUSE, game.currentState);
		driver.steps(30);
		float y = head.position.y;
		driver.steps(10);
		assertEquals("paused", y, head.position.y, 0);
		// The popup's pause button resumes play.
		tapPopUpButton(driver, "pause");
		driver.steps(30);
		assertEquals(GameScreen.GAME_STARTED, game.currentState);
		assertTrue("play goes on", head.position.y != y);

		// A score of 1000 is above the 500 of a fresh score table, so going home asks for a name.
		game.score = 1000;
		driver.back();
		driver.steps(30);
		tapPopUpButton(driver, "home");
		assertEquals(ScreenHandler.HOME_SCREEN, driver.handler().getCurrentScreen());
		assertTrue(ShadowDialog.getLatestDialog() instanceof NamePickerDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, driver.handler().largeAdLayout.getVisibility());
	}

	@Test
	public void backIsIgnoredDuringTheCountdownAndResumesFromThePausePopUp() throws Exception {
		GameDriver driver = GameDriver.startHome();
		// A back press during the countdown leaves the state at GAME_STARTED. Later, a first back
		// pauses the game and a second one, 30 steps on, resumes it instead of leaving the game
		// screen.
		driver.tapCirclePlay();
		driver.back();
		assertEquals(GameScreen.GAME_STARTED, driver.handler().gameScreen.currentState);

		GameScreen game = driver.waitForStart();
		driver.back();
		driver.steps(30);
		driver.back();
		driver.steps(30);
		assertEquals(GameScreen.GAME_STARTED, game.currentState);
		assertEquals(ScreenHandler.GAME_SCREEN, driver.handler().getCurrentScreen());
	}

	@Test
	public void leavingAndComingBackUploadsTexturesAgainAndPausesTheGame() throws Exception {
		GameDriver driver = GameDriver.startGame();
		GameScreen game = driver.handler().gameScreen;
		game.score = 1000;
		// StandInGL10 counts glGenTextures calls, so the difference measures the textures uploaded
		// again.
		int before = StandInGL10.of(driver.gl).texturesGenerated;

		// The activity pauses and resumes, then a new surface is created: three textures are
		// generated again, and the game comes back paused and holds still.
		driver.controller.pause().resume();
		driver.createSurface();

		assertEquals("background, game sheet and popup sheet", before + 3,
				StandInGL10.of(driver.gl).texturesGenerated);
		assertEquals(GameScreen.GAME_PAUSE, game.currentState);
		float y = game.gridBodyList.get(0).position.y;
		driver.steps(30);
		assertEquals(y, game.gridBodyList.get(0).position.y, 0);
		tapPopUpButton(driver, "home");
		assertEquals(ScreenHandler.HOME_SCREEN, driver.handler().getCurrentScreen());
		// Going home from this pause popup still asks for a name, so the score of 1000 survived
		// the pause and resume.
		assertTrue("the pause popup knows the score", ShadowDialog.getLatestDialog() instanceof NamePickerDialog);
	}

	@Test
	public void rectangleThemePlaysWithRectangleTexturesAndSpinningBubbles() throws Exception {
		GameDriver driver = GameDriver.startHome();
		driver.tapHomeButton(1);
		ScreenHandler handler = driver.handler();
		// ThemeScreen's RECT_PLAY_ID branch, which the lock keeps from being tapped.
		handler.themeManager.setCurrentThemeNo(2);
		// The screen with index 3 is reset and made current by hand before waitForStart runs its
		// countdown.
		handler.soundManager.playSound(1);
		GameScreen screen = (GameScreen) handler.getScreenObject(3);
		screen.resetGame();
		handler.setCurrentScreen(3);
		screen.currentState = 1;

		GameScreen game = driver.waitForStart();
		assertSame(BackgroundTH.RECT_BG_TEXTURE, game.currentBgTexture);
		assertSame(BackgroundTH.TR_RECTANGLE_THEME_BG, game.currentThemeRegion);
		assertSame(GameScreenTH.TR_RECT_HEAD, game.pixcelCircleSnakeList.get(0).texRegion);
		assertTrue(game.currentSnakeBodyRegion.contains(game.pixcelCircleSnakeList.get(1).texRegion));
		assertSame(GameScreenTH.TR_RECT_YELLOW, game.currentSnakeBodyRegion.get(0));

		Bubbles bubble = null;
		// Every body in the world is scanned after each step, for at most 300 steps, until a
		// Bubbles of body type 1 appears. Its angular velocity must be 5 and its angle must no
		// longer be 0.
		for (int i = 0; i < 300 && bubble == null; i++) {
			driver.step(GameDriver.STEP);
			for (Body b = game.world.getBodyList(); b != null; b = b.getNext()) {
				if (b.getUserData() instanceof Bubbles && ((Bubbles) b.getUserData()).getBodyType() == 1) {
					bubble = (Bubbles) b.getUserData();
				}
			}
		}
		assertEquals(5f, bubble.body.getAngularVelocity(), 1e-4);
		assertTrue("the bubble spins", bubble.body.getAngle() != 0);
	}
}

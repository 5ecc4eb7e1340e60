/*
 * Drives the theme screen from the home screen. Opening it starts both demo snakes moving, and
 * back returns home. Circle play starts level one with theme one after a countdown that shows 3,
 * 2, 1 and start while the snake waits. Tapping the locked rectangle play opens a store page
 * through an ACTION_VIEW intent and starts no game. Private fields are read with StartTest.field.
 */
package com.seltetix.bubblesnake.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.seltetix.bubblesnake.ds.Button;
import com.seltetix.bubblesnake.ds.LoadingSnake;
import com.seltetix.bubblesnake.helper.ThemeHandler;
import com.seltetix.bubblesnake.texture.GameScreenTH;
import com.v2.bros.game.particle.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 9-11: new game opens the theme screen; the circle theme plays; the locked rectangle theme
 * opens the pro version's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeJobsTest {

	@Test
	public void newGameOpensThemeScreenWhoseSnakesRunAndBackReturnsHome() throws Exception {
		GameDriver driver = GameDriver.startHome();
		// Home button 1 opens the theme screen.
		driver.tapHomeButton(1);
		assertEquals(ScreenHandler.THEME_SCREEN, driver.handler().getCurrentScreen());

		ThemeScreen themes = (ThemeScreen) driver.handler().getScreenObject(ScreenHandler.THEME_SCREEN);
		LoadingSnake circleHead = themes.circlePixcelBodyList.get(0);
		LoadingSnake rectHead = themes.rectPixcelBodyList.get(0);
		// Both demo heads' positions are recorded, and each must differ in x or y after 30 steps.
		float cx = circleHead.position.x, cy = circleHead.position.y;
		float rx = rectHead.position.x, ry = rectHead.position.y;
		driver.steps(30);
		assertTrue("circle demo snake moves", circleHead.position.x != cx || circleHead.position.y != cy);
		assertTrue("rectangle demo snake moves", rectHead.position.x != rx || rectHead.position.y != ry);

		// Back is handled on the next step, which shows the home screen.
		driver.back();
		driver.step(GameDriver.STEP);
		assertEquals(ScreenHandler.HOME_SCREEN, driver.handler().getCurrentScreen());
	}

	@Test
	public void circlePlayStartsLevelOneWithThemeOneAfterTheCountdown() throws Exception {
		GameDriver driver = GameDriver.startHome();
		driver.tapCirclePlay();

		GameScreen game = driver.handler().gameScreen;
		assertEquals(ScreenHandler.GAME_SCREEN, driver.handler().getCurrentScreen());
		assertEquals(1, driver.handler().themeManager.getCurrentThemeNo());
		assertEquals(1, game.getCurrentLevelNo());
		List<Object> shown = new ArrayList<Object>();
		float headY = game.gridBodyList.get(0).position.y;
		int steps = 0;
		// Each step records the timer's texture region whenever it differs by identity from the
		// last recorded one. The snake's head must stay put, and the loop must end before 180
		// steps.
		while (!(Boolean) StartTest.field(game, "gameStarted")) {
			if (shown.isEmpty() || shown.get(shown.size() - 1) != game.timerObject.getTextureRegion()) {
				shown.add(game.timerObject.getTextureRegion());
			}
			assertEquals("the snake waits for the countdown", headY, game.gridBodyList.get(0).position.y, 0);
			assertTrue("the countdown ends within 6 s", ++steps < 180);
			driver.step(GameDriver.STEP);
			// Color.WHITE's alpha must stay 1 after each countdown step.
			assertEquals("the countdown fades its own colour, not the shared white", 1f, Color.WHITE.a, 0f);
		}
		assertEquals(Arrays.asList(GameScreenTH.TR_THREE, GameScreenTH.TR_TWO, GameScreenTH.TR_ONE,
				GameScreenTH.TR_START), shown);
		assertEquals(GameScreen.GAME_STARTED, game.currentState);
		// Ten steps after the start, the head must be above where it waited, as it heads up.
		driver.steps(10);
		assertTrue("the snake moves once started", game.gridBodyList.get(0).position.y > headY);
	}

	@Test
	public void lockedRectangleHalfOpensTheProStorePageAndHasNoPlayButton() throws Exception {
		GameDriver driver = GameDriver.startHome();
		driver.tapHomeButton(1);
		ThemeScreen themes = (ThemeScreen) driver.handler().getScreenObject(ScreenHandler.THEME_SCREEN);
		// rectPlay is tapped at its position in camera coordinates.
		Button rectPlay = (Button) StartTest.field(themes, "rectPlay");
		driver.tap(driver.handler().camera, rectPlay.position.x, rectPlay.position.y);

		assertEquals("no game starts", ScreenHandler.THEME_SCREEN, driver.handler().getCurrentScreen());
		// One step after the tap, the activity must have started an ACTION_VIEW intent whose data
		// contains the pro package name string, and RECTANGLE_THEME stays false.
		driver.step(GameDriver.STEP);
		Intent store = shadowOf(driver.activity).getNextStartedActivity();
		assertNotNull(store);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().contains(driver.activity.getString(R.string.pro_package_name)));
		assertFalse(ThemeHandler.RECTANGLE_THEME);
	}
}

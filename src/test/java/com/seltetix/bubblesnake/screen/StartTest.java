/*
 * Runs the app from launch with GameDriver. The loading percentage never goes down and stops at
 * 100, after which the home screen shows with same-width colour tiles. A back press during loading
 * finishes the activity without leaving the loading screen. field reads private fields by
 * reflection and is used by the other test classes.
 */
package com.seltetix.bubblesnake.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.v2.bros.framework.gl.TextureRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Job 1: the loading screen counts up to 100, then the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * getDeclaredField finds only fields declared on the owner's own class, not inherited ones,
	 * and throws NoSuchFieldException otherwise. setAccessible lets private fields be read.
	 */
	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void loadingCountsToHundredThenHomeShows() throws Exception {
		GameDriver driver = new GameDriver();
		LoadingScreen loading = (LoadingScreen) driver.handler().getScreenObject(ScreenHandler.LOADING_SCREEN);
		int last = 0;
		// Each pass compares the percentage with the one from the previous pass before stepping,
		// so any drop while loading fails.
		while (driver.handler().getCurrentScreen() == ScreenHandler.LOADING_SCREEN) {
			int shown = (Integer) field(loading, "currentPercentage");
			assertTrue("the percentage only counts up", shown >= last);
			last = shown;
			driver.step(GameDriver.STEP);
			Thread.sleep(2);
		}
		assertEquals(100, field(loading, "currentPercentage"));
		assertEquals(ScreenHandler.HOME_SCREEN, driver.handler().getCurrentScreen());
		assertFalse(driver.activity.isFinishing());
		// The tiles' widths, u2 minus u1 in texture coordinates, must all equal the first tile's
		// width.
		TextureRegion[] tiles = ((HomeScreen) driver.handler().getScreenObject(ScreenHandler.HOME_SCREEN)).region;
		for (TextureRegion tile : tiles) {
			assertEquals("the home bubbles' colour tiles are one size", tiles[0].u2 - tiles[0].u1, tile.u2 - tile.u1, 1e-6f);
		}
	}

	@Test
	public void backWhileLoadingClosesTheActivity() {
		GameDriver driver = new GameDriver();
		// One step is run first, then back; the activity finishes while the current screen is
		// still loading.
		driver.step(GameDriver.STEP);
		driver.back();
		assertTrue(driver.activity.isFinishing());
		assertEquals(ScreenHandler.LOADING_SCREEN, driver.handler().getCurrentScreen());
	}
}

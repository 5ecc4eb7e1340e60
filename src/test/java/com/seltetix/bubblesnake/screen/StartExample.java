package com.seltetix.bubblesnake.screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example: starts MainActivity, runs frames until the home screen shows, and prints
 * each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	private static final String[] NAMES = { "", "loading screen", "home screen", "game screen",
			"theme screen" };

	@Test
	public void start() throws InterruptedException {
		GameDriver driver = new GameDriver();
		int shown = 0;
		long end = System.currentTimeMillis() + 60000;
		while (shown != ScreenHandler.HOME_SCREEN && System.currentTimeMillis() < end) {
			driver.frame();
			int current = driver.handler().getCurrentScreen();
			if (current != shown) {
				shown = current;
				System.out.println("Screen: " + NAMES[shown]);
			}
			Thread.sleep(5);
		}
		driver.frame();
	}
}

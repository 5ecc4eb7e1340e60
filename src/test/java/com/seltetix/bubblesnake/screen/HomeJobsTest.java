/*
 * Starts the game on its home screen and works each hanging button by tapping the world position
 * of its physics body. It then checks what the button changed: texture regions, the sound flag and
 * its stored preference, shown dialogs, started intents, or the exit popup's state. Every touch
 * goes through GameDriver, which turns world positions into screen pixels through the camera and
 * dispatches them to the GL view. Intents are read with getNextStartedActivity and dialogs with
 * getLatestDialog right after the tap that caused them.
 */
package com.seltetix.bubblesnake.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.seltetix.bubblesnake.android.ui.AskScoreTypeDialog;
import com.seltetix.bubblesnake.android.views.HelpScreenDialog;
import com.seltetix.bubblesnake.android.views.HighScoreDialog;
import com.seltetix.bubblesnake.ds.Bubbles;
import com.seltetix.bubblesnake.ds.MovingButton;
import com.seltetix.bubblesnake.texture.HomeScreenTH;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** Jobs 2-8: the home screen's buttons, tilt and exit popup. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	// HomeScreen's button ids
	private static final int NEWGAME = 1, HIGHSCORE = 2, MORE_APPS = 3, SHARE = 4, HELP = 5, VOLUME = 6;

	/**
	 * Set by startHome, which every test calls first.
	 */
	private GameDriver driver;

	private HomeScreen home() {
		return (HomeScreen) driver.handler().getScreenObject(ScreenHandler.HOME_SCREEN);
	}

	private Body button(int id) throws Exception {
		return driver.homeButton(id);
	}

	/**
	 * Looks the body up again at each tap, because the buttons hang on chains and move; their
	 * position at that moment is what gets tapped.
	 */
	private void tapButton(int id) throws Exception {
		Vec2 at = button(id).getPosition();
		driver.tap(driver.handler().camera, at.x, at.y);
	}

	private void startHome() {
		driver = GameDriver.startHome();
		// Thirty more steps on top of GameDriver.startHome's own, before any button position is
		// read.
		driver.steps(30); // the chains settle
	}

	@Test
	public void volumeBubbleTogglesSoundAndTheChoiceIsKept() throws Exception {
		startHome();
		Bubbles vol = (Bubbles) button(VOLUME).getUserData();
		assertSame(HomeScreenTH.TR_VOL_ACTIVE, vol.texRegion);
		assertTrue(driver.handler().soundManager.playSound);

		tapButton(VOLUME);
		assertSame(HomeScreenTH.TR_VOL_INACTIVE, vol.texRegion);
		assertFalse(driver.handler().soundManager.playSound);
		// The choice is saved under "sound" in the "snake" preferences. The default here is true,
		// so only a stored false passes.
		assertFalse(driver.activity.getSharedPreferences("snake", Context.MODE_PRIVATE)
				.getBoolean("sound", true));

		// the next start reads the same preferences
		driver.controller.pause().stop().destroy();
		startHome();
		vol = (Bubbles) button(VOLUME).getUserData();
		assertSame(HomeScreenTH.TR_VOL_INACTIVE, vol.texRegion);
		assertFalse(driver.handler().soundManager.playSound);

		tapButton(VOLUME);
		assertSame(HomeScreenTH.TR_VOL_ACTIVE, vol.texRegion);
		assertTrue(driver.handler().soundManager.playSound);
		// The default here is false, so only a stored true passes.
		assertTrue(driver.activity.getSharedPreferences("snake", Context.MODE_PRIVATE)
				.getBoolean("sound", false));
	}

	@Test
	public void tiltSwingsTheHangingButtonsSideways() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added to the shadow SensorManager before the game starts, so it is
		// there when the game looks for sensors.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		startHome();
		float before = button(NEWGAME).getPosition().x;

		// A tilt of 5 on the second axis; after 60 steps the new-game body must be more than 0.4
		// world units further right.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {0, 5f, 0}).build());
		driver.steps(60);

		assertTrue("the new-game button swings right", button(NEWGAME).getPosition().x > before + 0.4f);
	}

	@Test
	public void helpBubbleOpensOneHelpDialogAndAgainOnceClosed() throws Exception {
		startHome();
		tapButton(HELP);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help instanceof HelpScreenDialog);
		assertTrue(help.isShowing());

		tapButton(HELP);
		// A second tap while help is open must not create another dialog, so the latest dialog
		// stays the same object.
		assertSame("no second help dialog while one is open", help, ShadowDialog.getLatestDialog());

		help.findViewById(R.id.help_close).performClick();
		assertFalse(help.isShowing());
		tapButton(HELP);
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again instanceof HelpScreenDialog);
		// Once closed, the next tap builds a new dialog object.
		assertNotSame(help, again);
		assertTrue(again.isShowing());
	}

	@Test
	public void highScoreButtonListsTheLocalTopTenAndOpensAgainOnceClosed() throws Exception {
		startHome();
		tapButton(HIGHSCORE);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask instanceof AskScoreTypeDialog);
		assertTrue(ask.isShowing());

		ask.findViewById(R.id.button_local_score).performClick();
		// Choosing local scores closes the ask dialog before the list opens.
		assertFalse(ask.isShowing());
		Dialog scores = ShadowDialog.getLatestDialog();
		assertTrue(scores instanceof HighScoreDialog);
		assertTrue(scores.isShowing());
		ListView list = (ListView) scores.findViewById(R.id.highScoreList);
		ListAdapter rows = list.getAdapter();
		// In a test that has played no game, the list holds ten rows, numbered 1 to 10, each SNAKE
		// with 500.
		assertEquals(10, rows.getCount());
		for (int i = 0; i < 10; i++) {
			View row = rows.getView(i, null, list);
			assertEquals("" + (i + 1), ((TextView) row.findViewById(R.id.no)).getText().toString());
			assertEquals("SNAKE", ((TextView) row.findViewById(R.id.name)).getText().toString());
			assertEquals("500", ((TextView) row.findViewById(R.id.score)).getText().toString());
		}

		scores.findViewById(R.id.high_score_close).performClick();
		assertFalse(scores.isShowing());
		tapButton(HIGHSCORE);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_local_score).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again instanceof HighScoreDialog);
		assertNotSame(scores, again);
		assertTrue(again.isShowing());
	}

	@Test
	public void shareBubbleStartsAChooserWithTheGamesTextAndLink() throws Exception {
		startHome();
		tapButton(SHARE);
		Intent chooser = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent as EXTRA_INTENT; its text is the share_text
		// string, a space, and the store link for this package.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(driver.activity.getString(R.string.share_text)
				+ " https://play.google.com/store/apps/details?id=com.seltetix.bubblesnake.screen",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsButtonOpensTheMakersStorePage() throws Exception {
		startHome();
		tapButton(MORE_APPS);
		Intent intent = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Seltetix",
				intent.getDataString());
	}

	private MovingButton exitButton(String name) throws Exception {
		// The popup's buttons are private, so they are read by reflection.
		return (MovingButton) StartTest.field(home().exitPopUp, name);
	}

	/**
	 * Back on home switches to EXIT_STATE and shows the large ad layout at once; 25 steps let the
	 * in-animation end so the buttons answer.
	 */
	private void openExitPopUp() {
		driver.back();
		assertEquals(HomeScreen.EXIT_STATE, home().currentState);
		assertEquals(View.VISIBLE, driver.handler().largeAdLayout.getVisibility());
		driver.steps(25); // the in-animation ends
	}

	/**
	 * Closing is not immediate: after 25 steps of out-animation the state is NORMAL_STATE again,
	 * the ad layout is GONE and the activity is still running.
	 */
	private void assertExitPopUpClosesAfterItsOutAnimation() {
		driver.steps(25);
		assertEquals(HomeScreen.NORMAL_STATE, home().currentState);
		assertEquals(View.GONE, driver.handler().largeAdLayout.getVisibility());
		assertFalse(driver.activity.isFinishing());
	}

	@Test
	public void backOpensTheExitPopUpWhoseNoAndBackCloseItAndYesFinishes() throws Exception {
		startHome();
		openExitPopUp();
		MovingButton no = exitButton("no");
		driver.tap(driver.handler().camera, no.position.x, no.position.y);
		assertExitPopUpClosesAfterItsOutAnimation();

		openExitPopUp();
		// Back while the popup is open closes it the same way No does.
		driver.back();
		assertExitPopUpClosesAfterItsOutAnimation();

		openExitPopUp();
		MovingButton yes = exitButton("yes");
		driver.tap(driver.handler().camera, yes.position.x, yes.position.y);
		assertTrue(driver.activity.isFinishing());
	}

	/** A release away from the pressed button fires nothing and only restores its texture. */
	@Test
	public void releaseOffThePressedButtonFiresNothing() throws Exception {
		startHome();
		Vec2 share = button(SHARE).getPosition();
		Vec2 moreApps = button(MORE_APPS).getPosition();
		Bubbles shareBubble = (Bubbles) button(SHARE).getUserData();

		// A press swaps in the active texture. Releasing over another button restores the inactive
		// one and starts no intent, so an action fires only when down and up land on the same
		// button.
		press(share.x, share.y);
		assertSame(HomeScreenTH.TR_SHARE_ACTIVE, shareBubble.texRegion);
		release(moreApps.x, moreApps.y);
		assertSame(HomeScreenTH.TR_SHARE_INACTIVE, shareBubble.texRegion);
		assertNull(shadowOf(driver.activity).getNextStartedActivity());

		// the same in the exit popup: pressed on No, released on Yes
		openExitPopUp();
		MovingButton no = exitButton("no");
		MovingButton yes = exitButton("yes");
		press(no.position.x, no.position.y);
		release(yes.position.x, yes.position.y);
		// After 25 steps the popup is still in EXIT_STATE: neither No closed it nor Yes finished
		// the activity.
		driver.steps(25);
		assertFalse(driver.activity.isFinishing());
		assertEquals(HomeScreen.EXIT_STATE, home().currentState);
	}

	private void press(float worldX, float worldY) {
		touch(MotionEvent.ACTION_DOWN, worldX, worldY);
	}

	private void release(float worldX, float worldY) {
		touch(MotionEvent.ACTION_UP, worldX, worldY);
	}

	/**
	 * Converts world coordinates to pixels through the current camera, sends one event and steps
	 * once so the game handles it; unlike GameDriver.tap, this lets down and up land at different
	 * points.
	 */
	private void touch(int action, float worldX, float worldY) {
		driver.touch(action, driver.screenX(driver.handler().camera, worldX),
				driver.screenY(driver.handler().camera, worldY));
		driver.step(GameDriver.STEP);
	}
}

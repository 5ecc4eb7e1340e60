/*
 * Plays level one through GameDriver and checks scoring, growth, power-ups, crashes, losing and
 * winning by reading GameScreen's fields, some of them by reflection through StartTest.field. The
 * static helpers are also used by other tests. next steps until a body of a wanted kind is in the
 * physics world, and eat keeps moving that body onto the snake's head until the game removes it.
 * feed and win repeat next and eat, while crashIntoBlock, playOn and awaitLosePopUp move the game
 * through a crash to its next state. Each test starts a fresh game, and the helpers read the
 * screen from driver.handler() each time they run.
 */
package com.seltetix.bubblesnake.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.seltetix.bubblesnake.android.views.NamePickerDialog;
import com.seltetix.bubblesnake.db.Score;
import com.seltetix.bubblesnake.ds.Bubbles;
import com.seltetix.bubblesnake.ds.MovingButton;
import com.seltetix.bubblesnake.ds.PowerUp;
import com.v2.bros.framework.gl.Camera2D;
import com.v2.bros.framework.physics.shape.PhysicsBox;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Jobs 13-15: eating, crashing and losing, winning. The scene is arranged only by placing a
 * drifting object (or a block) where the snake's head is; the game's own contact handling does the
 * rest.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	/**
	 * Anything the head can take: every bubble shape and every power-up. Blocks do not match, so
	 * feed never steers the snake into a crash.
	 */
	static final Predicate<Object> EATABLE = o -> o instanceof Bubbles || o instanceof PowerUp;

	static Predicate<Object> bubble(int type) {
		return o -> o instanceof Bubbles && ((Bubbles) o).getBodyType() == type;
	}

	/**
	 * Walks the world's linked body list and counts user data that passes the test; null user data
	 * fails every instanceof check used here.
	 */
	static int count(GameScreen game, Predicate<Object> kind) {
		int n = 0;
		for (Body b = game.world.getBodyList(); b != null; b = b.getNext()) {
			n += kind.test(b.getUserData()) ? 1 : 0;
		}
		return n;
	}

	/**
	 * Read by reflection; the value is boxed, so the cast to Integer fails if the field has
	 * another type.
	 */
	static int remaining(GameScreen game) throws Exception {
		return (Integer) StartTest.field(game, "noOfBubblesRemaining");
	}

	/**
	 * Turns the checked reflection failure into an AssertionError so the method can be used inside
	 * lambdas, such as the condition in playOn.
	 */
	static boolean started(GameScreen game) {
		try {
			return (Boolean) StartTest.field(game, "gameStarted");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Steps until a body whose user data is of the kind is in play, and returns it. */
	static Body next(GameDriver driver, Predicate<Object> kind) {
		// Looks before stepping, so a body already in play is returned without advancing time;
		// gives up after 3000 steps, which is 100 seconds of game time at STEP.
		for (int i = 0; i < 3000; i++) {
			for (Body b = driver.handler().gameScreen.world.getBodyList(); b != null; b = b.getNext()) {
				if (kind.test(b.getUserData())) {
					return b;
				}
			}
			driver.step(GameDriver.STEP);
		}
		throw new AssertionError("nothing came");
	}

	/** Places a drifting object on the snake's head, step by step, until the game has taken it. */
	static void eat(GameDriver driver, Body body) {
		GameScreen game = driver.handler().gameScreen;
		// The object keeps drifting, so it is moved back onto the head before every step, for up
		// to ten tries. Comparing user data by identity tracks this one body even when others of
		// its kind are in play.
		for (int i = 0; i < 10 && count(game, o -> o == body.getUserData()) > 0; i++) {
			body.setTransform(new Vec2(game.pixcelCircleSnakeList.get(0).body.getPosition()), 0);
			driver.step(GameDriver.STEP);
		}
		// Fails if ten steps of contact did not remove the object from the world.
		assertEquals("eaten", 0, count(game, o -> o == body.getUserData()));
		// Three more steps run before callers read the score, the length or the counts.
		driver.steps(3);
	}

	/** Eats whatever drifts in while the game is in play, until the condition holds. */
	static void feed(GameDriver driver, BooleanSupplier done) {
		GameScreen game = driver.handler().gameScreen;
		// Stops when the level leaves GAME_STARTED by a win or a loss, or when the condition
		// holds. next may step many frames, so the state is checked again before eating.
		while (game.currentState == GameScreen.GAME_STARTED && !done.getAsBoolean()) {
			Body body = next(driver, EATABLE);
			if (game.currentState == GameScreen.GAME_STARTED) {
				eat(driver, body);
			}
		}
	}

	/** Eats whatever drifts in until every bubble of the level is eaten. */
	static void win(GameDriver driver) {
		// A condition that never holds means feeding ends only when play stops; the assertion then
		// fails if play stopped by losing.
		feed(driver, () -> false);
		assertEquals(GameScreen.GAME_WON, driver.handler().gameScreen.currentState);
	}

	/** Puts a block where the head is, as if the head had run into it. */
	static void crashIntoBlock(GameDriver driver) {
		GameScreen game = driver.handler().gameScreen;
		// Waits for a block to appear, then puts it on the head so the game's own contact handling
		// sees a crash.
		next(driver, o -> o instanceof PhysicsBox)
				.setTransform(new Vec2(game.pixcelCircleSnakeList.get(0).body.getPosition()), 0);
		driver.steps(3);
		assertTrue("the snake breaks up", game.pixcelCircleSnakeList.isEmpty());
	}

	/** Steps until the level has restarted after a crash and its countdown has ended. */
	static void playOn(GameDriver driver) {
		GameScreen game = driver.handler().gameScreen;
		// A crash empties the snake list; the level counts as resumed once the list is refilled
		// and the countdown has set gameStarted again, within 30 seconds of real time.
		driver.stepUntil(() -> !game.pixcelCircleSnakeList.isEmpty() && started(game), 30);
	}

	/** Steps until the lose popup has slid in and takes touches. */
	static void awaitLosePopUp(GameDriver driver) {
		GameScreen game = driver.handler().gameScreen;
		// After the state turns to GAME_LOSE, 60 more steps (two seconds of game time) let the
		// popup slide in before its buttons are tapped.
		driver.stepUntil(() -> game.currentState == GameScreen.GAME_LOSE, 30);
		driver.steps(60);
	}

	/**
	 * Taps the centre of the button's bounds: lowerLeft plus half the width and half the height.
	 */
	static void tapButton(GameDriver driver, Camera2D camera, MovingButton button) {
		driver.tap(camera, button.bounds.lowerLeft.x + button.bounds.width / 2,
				button.bounds.lowerLeft.y + button.bounds.height / 2);
	}

	static MovingButton button(Object popUp, String name) throws Exception {
		return (MovingButton) StartTest.field(popUp, name);
	}

	/**
	 * Swipes 100 pixels from screen point (400, 240), then steps until the first grid body's
	 * degree equals the wanted heading, or for at most 30 steps. Screen y grows downward, so (0,
	 * 100) is a downward swipe, which the caller expects to give 270.
	 */
	private static void turn(GameDriver driver, int dx, int dy, float degree) {
		driver.swipe(400, 240, 400 + dx, 240 + dy);
		for (int i = 0; i < 30 && driver.handler().gameScreen.gridBodyList.get(0).degree != degree; i++) {
			driver.step(GameDriver.STEP);
		}
	}

	@Test
	public void theHeadEatsBubblesTrianglesAndStars() throws Exception {
		GameDriver driver = GameDriver.startGame();
		GameScreen game = driver.handler().gameScreen;
		// kind eaten, then whether it grows the snake and how many plain bubbles it splits into
		int[][] kinds = { { Bubbles.BUBBLES, 1, 0 }, { Bubbles.TRIANGLE, 0, 2 }, { Bubbles.STAR, 0, 3 } };
		for (int[] kind : kinds) {
			Body eaten = next(driver, bubble(kind[0]));
			// Measured right before each eat, so every row's changes are differences from the
			// state just before it.
			int score = game.score, left = remaining(game), length = game.pixcelCircleSnakeList.size();
			int plain = count(game, bubble(Bubbles.BUBBLES));
			eat(driver, eaten);
			// Worked rows: a triangle {TRIANGLE, 0, 2} adds 50 points, leaves remaining and length
			// as they were, and adds two plain bubbles. A plain bubble {BUBBLES, 1, 0} lowers
			// remaining by one, adds one part, and takes its own bubble off the plain count.
			assertEquals(score + 50, game.score);
			assertEquals(left - kind[1], remaining(game));
			assertEquals(length + kind[1], game.pixcelCircleSnakeList.size());
			assertEquals(plain - kind[1] + kind[2], count(game, bubble(Bubbles.BUBBLES)));
		}
	}

	@Test
	public void powerUpsGiveALifeSpeedAShortSnakeAndDanger() throws Exception {
		GameDriver driver = GameDriver.startGame();
		GameScreen game = driver.handler().gameScreen;
		// The level's power-up queue, arranged so that each kind comes once.
		game.bodyType.clear();
		game.bodyType.addAll(Arrays.asList(PowerUp.LIFE, PowerUp.FAST_SPEED, PowerUp.SLOW_SPEED,
				PowerUp.SNAKE_SHORT, PowerUp.DANGER));
		// eaten counts only power-ups; bubbles taken for growth go through continue without
		// counting.
		for (int eaten = 0; eaten < 5;) {
			// Four bubbles make the snake long enough (8) to be shortened; no more, or the level is won.
			boolean grow = game.pixcelCircleSnakeList.size() < 8 && game.bodyType.contains(PowerUp.SNAKE_SHORT);
			// While the snake is shorter than 8 and SNAKE_SHORT is still queued, plain bubbles are
			// taken too; otherwise the loop waits only for a power-up.
			Body body = next(driver, o -> o instanceof PowerUp || grow && bubble(Bubbles.BUBBLES).test(o));
			if (body.getUserData() instanceof Bubbles) {
				eat(driver, body);
				continue;
			}
			int kind = ((PowerUp) body.getUserData()).getBodyType();
			int score = game.score, lives = game.snakeLife, length = game.pixcelCircleSnakeList.size();
			// Speed is read by reflection before and after eating, so changes are checked as
			// differences: plus 0.75 for fast, minus 0.5 for slow.
			float speed = (Float) StartTest.field(game, "VELOCITYX");
			eat(driver, body);
			eaten++;
			assertEquals(score + 50, game.score);
			float speedNow = (Float) StartTest.field(game, "VELOCITYX");
			switch (kind) {
			case PowerUp.LIFE:
				assertEquals(lives + 1, game.snakeLife);
				break;
			case PowerUp.FAST_SPEED:
				assertEquals(speed + 0.75f, speedNow, 1e-6);
				break;
			case PowerUp.SLOW_SPEED:
				assertEquals(speed - 0.5f, speedNow, 1e-6);
				break;
			case PowerUp.SNAKE_SHORT:
				// Integer halving, so a snake of 8 must become 4.
				assertEquals(length / 2, game.pixcelCircleSnakeList.size());
				break;
			case PowerUp.DANGER:
				assertTrue("the snake breaks up", game.pixcelCircleSnakeList.isEmpty());
				break;
			}
		}
	}

	@Test
	public void aCrashWithALifeLeftRestartsTheLevelThenTheLosePopupGoesHome() throws Exception {
		GameDriver driver = GameDriver.startGame();
		GameScreen game = driver.handler().gameScreen;
		// Starting at four parts, as the later checks after restarts show, one bubble makes five.
		eat(driver, next(driver, bubble(Bubbles.BUBBLES)));
		// Five parts long, the head reaches its body in three quarter turns.
		turn(driver, 100, 0, 0);
		turn(driver, 0, 100, 270);
		turn(driver, -100, 0, 180);
		// Ten more steps let the head run into its own body after the last turn.
		driver.steps(10);
		assertTrue("the head hit the body: the snake breaks up", game.pixcelCircleSnakeList.isEmpty());
		int score = game.score;

		playOn(driver);
		// The game starts with one life (the retry test checks 1), so this crash uses it up; the
		// next crash ends the game.
		assertEquals("a life was used", 0, game.snakeLife);
		// The restart rebuilds level one with a four-part snake and 10 bubbles to eat, while the
		// score carries over.
		assertEquals(4, game.pixcelCircleSnakeList.size());
		assertEquals(1, game.getCurrentLevelNo());
		assertEquals(10, remaining(game));
		assertEquals(score, game.score);

		crashIntoBlock(driver);
		awaitLosePopUp(driver);
		assertEquals(score, game.losePopUp.getScore());
		// Null means no dialog at all was shown during this test, so no name was asked.
		assertEquals("a score that does not rank asks no name", null, ShadowDialog.getLatestDialog());
		tapButton(driver, driver.handler().camera, button(game.losePopUp, "home"));
		assertEquals(ScreenHandler.HOME_SCREEN, driver.handler().getCurrentScreen());
	}

	@Test
	public void aLosingScoreThatRanksAsksForANameThenRetryPlaysAgain() throws Exception {
		GameDriver driver = GameDriver.startGame();
		GameScreen game = driver.handler().gameScreen;
		// With only one life, this first crash uses it, so the later crash loses.
		crashIntoBlock(driver);
		playOn(driver);
		// The local table's entries hold 500, as HomeJobsTest's high-score list shows, so a score
		// above 500 ranks.
		feed(driver, () -> game.score > 500);
		int score = game.score;
		crashIntoBlock(driver);
		awaitLosePopUp(driver);
		assertEquals(score, game.losePopUp.getScore());
		NamePickerDialog dialog = (NamePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.bs_okButton).performClick();
		// Entry 0 of list 0 is read as the top score, which this score now is.
		Score first = driver.handler().getScoreDb().getScoreList(0).get(0);
		assertEquals("an empty name is stored as SNAKE", "SNAKE", first.getName());
		assertEquals(score, first.getScore());

		// Retry restarts level one with score 0, one life and four parts. After 30 steps the state
		// is GAME_STARTED, but the countdown has not yet set gameStarted.
		tapButton(driver, driver.handler().camera, button(game.losePopUp, "retry"));
		driver.steps(30);
		assertEquals(GameScreen.GAME_STARTED, game.currentState);
		assertEquals(1, game.getCurrentLevelNo());
		assertEquals(0, game.score);
		assertEquals(1, game.snakeLife);
		assertEquals(4, game.pixcelCircleSnakeList.size());
		assertFalse("the countdown runs again", started(game));
	}

	@Test
	public void eatingEveryBubbleWinsCountsTheScoreUpKeepsTheBestAndNextStartsLevelTwo() throws Exception {
		GameDriver driver = GameDriver.startGame();
		GameScreen game = driver.handler().gameScreen;
		win(driver);
		int total = game.score;
		assertEquals(0, remaining(game));
		assertEquals(total, game.winPopUp.getScore());
		// The best score is already saved when the win happens, before the popup's count-up.
		assertEquals(total, driver.handler().sharedPreferences.getBestScore());
		// The popup's shown score is a float that counts up: after 60 steps (two seconds) it lies
		// strictly between 0 and the total, and after 120 steps it equals the total exactly.
		driver.steps(60);
		float shown = (Float) StartTest.field(game.winPopUp, "score");
		assertTrue("counting up: " + shown, shown > 0 && shown < total);
		driver.steps(60);
		assertEquals(total, (Float) StartTest.field(game.winPopUp, "score"), 0);

		tapButton(driver, game.camera, button(game.winPopUp, "next"));
		assertEquals(GameScreen.GAME_STARTED, game.currentState);
		assertEquals(2, game.getCurrentLevelNo());
		// Level two has 15 bubbles against level one's 10, and the score carries over.
		assertEquals(15, remaining(game));
		assertEquals(total, game.score);
		playOn(driver);
	}

	@Test
	public void winHomeAsksForANameWhenTheScoreRanksAndReviewOpensTheStorePage() throws Exception {
		GameDriver driver = GameDriver.startGame();
		GameScreen game = driver.handler().gameScreen;
		win(driver);
		int total = game.score;
		// 120 steps let the count-up finish, so the popup takes touches.
		driver.steps(120);
		tapButton(driver, game.camera, button(game.winPopUp, "review"));
		// The review button starts an ACTION_VIEW intent on the store page for this package.
		Intent review = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + driver.activity.getPackageName(),
				review.getDataString());

		tapButton(driver, game.camera, button(game.winPopUp, "home"));
		// The first tap on home only shows the name dialog and leaves the game screen current;
		// only after the name is saved does a second tap go home.
		assertEquals(ScreenHandler.GAME_SCREEN, driver.handler().getCurrentScreen());
		NamePickerDialog dialog = (NamePickerDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.bs_et1)).setText("ana");
		dialog.findViewById(R.id.bs_okButton).performClick();
		Score first = driver.handler().getScoreDb().getScoreList(0).get(0);
		// Names are stored in upper case, so "ana" becomes "ANA".
		assertEquals("ANA", first.getName());
		assertEquals(total, first.getScore());
		tapButton(driver, game.camera, button(game.winPopUp, "home"));
		assertEquals(ScreenHandler.HOME_SCREEN, driver.handler().getCurrentScreen());
	}
}

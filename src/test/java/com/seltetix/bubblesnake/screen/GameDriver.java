package com.seltetix.bubblesnake.screen;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.seltetix.bubblesnake.ds.Bubbles;
import com.seltetix.bubblesnake.ds.Button;
import com.seltetix.bubblesnake.ds.RectangleBox;
import com.v2.bros.framework.gl.Camera2D;
import com.v2.bros.game.gl.framework.R;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.World;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import renderer.StandInGL10;

/**
 * Plays the GL thread's part, which Robolectric's GLSurfaceView does not run: it hands the
 * stand-in GL10 to GLGame's renderer callbacks and draws frames, idling the main looper between
 * them so that AsyncTask results and runOnUiThread posts arrive.
 */
public class GameDriver {

	public static final float STEP = 1 / 30f;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final GL10 gl = StandInGL10.create();
	public final GLSurfaceView view;

	public GameDriver() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		ViewGroup mainLayout = (ViewGroup) activity.findViewById(R.id.mainLayout);
		view = (GLSurfaceView) mainLayout.getChildAt(0);
		createSurface();
	}

	/** What the GL thread does when the surface is (re)created. */
	public void createSurface() {
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
	}

	public ScreenHandler handler() {
		return (ScreenHandler) activity.getCurrentScreen();
	}

	/** One frame as the GL thread draws it, with the time that really passed. */
	public void frame() {
		shadowOf(Looper.getMainLooper()).idle();
		activity.onDrawFrame(gl);
	}

	/** One frame that advances game time by a fixed step. */
	public void step(float deltaTime) {
		shadowOf(Looper.getMainLooper()).idle();
		handler().update(deltaTime);
		handler().present(deltaTime);
	}

	public void steps(int count) {
		for (int i = 0; i < count; i++) {
			step(STEP);
		}
	}

	/** Steps until the condition holds; fails after the given number of seconds of real time. */
	public void stepUntil(BooleanSupplier condition, float seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in " + seconds + " s");
			}
			step(STEP);
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Starts the game and steps until the home screen has its textures and takes touches. */
	public static GameDriver startHome() {
		GameDriver driver = new GameDriver();
		driver.stepUntil(() -> driver.handler().getCurrentScreen() == ScreenHandler.HOME_SCREEN
				&& driver.handler().soundManager != null, 30);
		driver.steps(2);
		return driver;
	}

	/**
	 * Starts a game as a player does: new game on home, the circle theme's play, then the 3-2-1-start
	 * countdown.
	 */
	public static GameDriver startGame() throws Exception {
		GameDriver driver = startHome();
		driver.tapCirclePlay();
		driver.waitForStart();
		return driver;
	}

	/** Home's new-game button, then the circle theme's play button. */
	public void tapCirclePlay() throws Exception {
		tapHomeButton(1);
		Button play = (Button) StartTest.field(handler().getScreenObject(ScreenHandler.THEME_SCREEN), "circlePlay");
		tap(handler().camera, play.position.x, play.position.y);
	}

	/** Steps through the 3-2-1-start countdown. */
	public GameScreen waitForStart() throws Exception {
		GameScreen game = handler().gameScreen;
		for (int i = 0; i < 300 && !(Boolean) StartTest.field(game, "gameStarted"); i++) {
			step(STEP);
		}
		if (!(Boolean) StartTest.field(game, "gameStarted")) {
			throw new AssertionError("the countdown has not ended");
		}
		return game;
	}

	/** The body of the home screen's button with the given id, in the home screen's world. */
	public Body homeButton(int id) throws Exception {
		World world = (World) StartTest.field(handler().getScreenObject(ScreenHandler.HOME_SCREEN), "world");
		for (Body b = world.getBodyList(); b != null; b = b.getNext()) {
			Object data = b.getUserData();
			if (data instanceof Bubbles && ((Bubbles) data).getId() == id
					|| data instanceof RectangleBox && ((RectangleBox) data).getId() == id) {
				return b;
			}
		}
		throw new AssertionError("no button " + id);
	}

	/**
	 * Lets the chains settle, then taps a home button where its body hangs (1 new game, 2 high
	 * score, 3 more apps, 4 share, 5 help, 6 volume).
	 */
	public void tapHomeButton(int id) throws Exception {
		steps(30);
		Vec2 at = homeButton(id).getPosition();
		tap(handler().camera, at.x, at.y);
	}

	public int screenX(Camera2D camera, float worldX) {
		return (int) ((worldX - camera.position.x + camera.frustumWidth / 2) / camera.frustumWidth
				* view.getWidth());
	}

	public int screenY(Camera2D camera, float worldY) {
		return (int) (view.getHeight() - (worldY - camera.position.y + camera.frustumHeight / 2)
				/ camera.frustumHeight * view.getHeight());
	}

	/** A tap (down, up) at the screen pixel of a world position seen through the camera. */
	public void tap(Camera2D camera, float worldX, float worldY) {
		touch(MotionEvent.ACTION_DOWN, screenX(camera, worldX), screenY(camera, worldY));
		step(STEP);
		touch(MotionEvent.ACTION_UP, screenX(camera, worldX), screenY(camera, worldY));
		step(STEP);
	}

	/** A swipe: down, moves and up, in screen pixels. */
	public void swipe(int fromX, int fromY, int toX, int toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
		step(STEP);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void back() {
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static boolean shown(View view) {
		return view != null && view.isShown();
	}
}

/*
 * Runs the home menu as a small JBox2D scene: four chains of bubbles hang from static anchors near
 * the top of the world, with menu buttons (play, help, high score, more apps) at their ends, and
 * static volume and share bubbles sit near the bottom above the ad area. Each update steps the
 * physics with gravity tilted by the accelerometer, and present draws the background, the snake
 * heading and every body whose user data is a Bubbles or RectangleBox. Touch handling is a
 * press/release pair: TOUCH_DOWN records the id of the hit button and shows its active texture,
 * and TOUCH_UP fires the action only if the release lands on that same button. Back presses switch
 * between the normal state and an exit popup drawn over the still-running scene.
 */
package com.seltetix.bubblesnake.screen;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.v2.bros.framework.game2d.GameObject;
import com.v2.bros.framework.gl.SpriteBatcher;
import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.framework.math.Vector2;
import com.v2.bros.game.gl.framework.Input;
import com.seltetix.bubblesnake.android.ui.AskScoreTypeDialog;
import com.seltetix.bubblesnake.android.views.DialogButtonClickListener;
import com.seltetix.bubblesnake.android.views.HelpScreenDialog;
import com.seltetix.bubblesnake.ds.Bubbles;
import com.seltetix.bubblesnake.ds.RectangleBox;
import com.seltetix.bubblesnake.helper.Helper;
import com.seltetix.bubblesnake.helper.MoreAppsHandler;
import com.seltetix.bubblesnake.helper.ShareHandler;
import com.seltetix.bubblesnake.popup.ExitPopUp;
import com.seltetix.bubblesnake.texture.BackgroundTH;
import com.seltetix.bubblesnake.texture.HomeScreenTH;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;
import org.jbox2d.dynamics.joints.RevoluteJointDef;

public class HomeScreen implements ContactListener, DialogButtonClickListener {

	public static final int NORMAL_STATE = 1;
	public static final int EXIT_STATE = 2;
	/**
	 * NORMAL_STATE takes button touches; EXIT_STATE keeps simulating and drawing the scene but
	 * skips button touch handling and also updates and draws exitPopUp.
	 */
	public int currentState = NORMAL_STATE;
	public ScreenHandler handler;

	/**
	 * Button ids given through setId; the hit tests accept only ids above zero, so these must stay
	 * positive.
	 */
	private static final int NEWGAME = 1;
	private static final int HIGHSCORE = 2;
	private static final int MORE_APPS = 3;
	private static final int SHARE = 4;
	private static final int HELP = 5;
	private static final int VOLUME = 6;
	Random random = new Random();

	public static final int BITMAP_WIDTH = 1024;
	public static final int BITMAP_HEIGHT = 1024;

	/**
	 * Used to place each chain's anchor bubble at WORLD_HEIGHT minus this value; the local radius
	 * variables in some methods shadow it.
	 */
	float radius = 0.3f;
	float x = 3f;

	/**
	 * Chain bubble i is drawn with region[i], so a chain can hold at most nine bubbles before
	 * indexing past the array.
	 */
	TextureRegion[] region = new TextureRegion[] {
			HomeScreenTH.TR_LIGHT_BLUE, HomeScreenTH.TR_GREEN,
			HomeScreenTH.TR_YELLOW, HomeScreenTH.TR_BLUE,
			HomeScreenTH.TR_RED, HomeScreenTH.TR_LIGHT_PINK,
			HomeScreenTH.TR_DARK_BLUE, HomeScreenTH.TR_LIGHT_GREEN,
			HomeScreenTH.TR_PINK };

	final short CATEGORY_CIRCLE = 1 << 0;
	final short CATEGORY_SNAKE_BODY = 1 << 1;
	final short CATEGORY_WORLD = 1 << 2;

	Vec2 gravity = new Vec2(0, 0);
	private World world;
	private static final float TIMESTEP = 1.0f / 60.0f;
	private static final int VELOCITY_ITERATIONS = 5;
	private static final int POSITION_ITERATIONS = 5;

	Vector2 touchPos = new Vector2();

	/**
	 * Id of the button hit by the last TOUCH_DOWN, or -1 when none; TOUCH_UP acts only on the body
	 * carrying the same id.
	 */
	int touchId = -1;
	private GameObject background;
	private GameObject snake;
	public ExitPopUp exitPopUp;
	/**
	 * Set once TOUCH_UP has fired a button's action; while it stays false, handleActionUp makes a
	 * second pass that only resets the pressed button's texture.
	 */
	boolean touch;
	/**
	 * Blocks a second help dialog until onDialofButtonClicked reports a button press in it.
	 */
	private boolean isDialogVisible = false;
	
	/**
	 * Kept so initSoundIconState can set the volume icon after construction.
	 */
	Bubbles vol ;

	public HomeScreen(ScreenHandler handler) {
		this.handler=handler;
		float width = handler.WORLD_WIDTH;
		float height = Helper
				.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT, width,
						1f, handler.glGraphics);
		background = new GameObject(handler.WORLD_WIDTH / 2f,
				handler.WORLD_HEIGHT / 2f, width, height);

		// The world must exist before setUpBodies, since every Bubbles and RectangleBox is created
		// inside it.
		setUpWorld();

		setUpBodies();

		exitPopUp = new ExitPopUp(handler, this);

	}

	/**
	 * Reserves 50 dp for the banner, or 90 dp once the surface is at least 600 px tall, adds 2 px
	 * of margin, and converts the total to world units so bottom items sit above the ad.
	 */
	private float getAdHeightInWorld() {
		int adHeightDp = 50;

		if (handler.glGraphics.getHeight() >= 600) {
			adHeightDp = 90;
		}

		float ad = Helper.convertDpToPx(adHeightDp, handler.glGame) + 2f;

		return Helper.convertPxToWorld(ad, handler.glGraphics,
				handler.WORLD_WIDTH);
	}

	/**
	 * Chain anchors are spaced at multiples of WORLD_WIDTH/5: play at 1, help at 2, more apps at 3
	 * and high score at 4.
	 */
	private void setUpBodies() {
		volumeAndShareBodies();

		snakeHeading();
		helpBody();
		scoreBody();
		moreAppsBody();
		playBody();
	}

	private void snakeHeading() {
		float width = 5.8f;
		float height = Helper
				.getHeight(handler.WORLD_WIDTH,
						handler.WORLD_HEIGHT,
						width,
						HomeScreenTH.NEWGAME_INACTIVE.width
								/ HomeScreenTH.NEWGAME_INACTIVE.height,
						handler.glGraphics);
		float adHeight = getAdHeightInWorld();

		// x = WORLD_WIDTH - width/2 puts the heading's right edge on the world's right edge, and
		// adHeight lifts it above the ad strip; it is a plain GameObject, not a physics body.
		snake = new GameObject(handler.WORLD_WIDTH - width / 2, height / 3.6f
				+ adHeight, width, height);
	}

	private void volumeAndShareBodies() {
		float adHeight = getAdHeightInWorld();
		float radius = 0.5f;

		// Both bubbles are static so they never move; with radius 0.5 their centres sit 0.65 above
		// the ad height, at x = 1 and x = 3.2.
		vol = new Bubbles(BodyType.STATIC, new Vec2(1f, radius * 1.3f
				+ adHeight), radius, HomeScreenTH.TR_VOL_ACTIVE, world);
		vol.body.setUserData(vol);
		vol.setId(VOLUME);

		Bubbles share = new Bubbles(BodyType.STATIC, new Vec2(3.2f,
				radius * 1.3f + adHeight), radius,
				HomeScreenTH.TR_SHARE_INACTIVE, world);
		share.body.setUserData(share);
		share.setId(SHARE);

	}

	private void moreAppsBody() {

		float interval = handler.WORLD_WIDTH / 5;
		float step = 0.020f;
		float initRad = 0.24f;

		ArrayList<Bubbles> bodies = new ArrayList<Bubbles>();
		int numSteps = 3;

		// Only the first bubble is static and acts as the fixed anchor; the rest are dynamic so
		// the chain can swing. All start at the same point and are held in line by the joints made
		// below.
		for (int i = 0; i < numSteps; i++) {
			Bubbles circle;
			if (i == 0) {
				circle = new Bubbles(BodyType.STATIC, new Vec2(
						interval * 3,handler.WORLD_HEIGHT -radius), initRad,
						region[i], world);
			} else {
				circle = new Bubbles(BodyType.DYNAMIC, new Vec2(
						interval * 3,handler.WORLD_HEIGHT -radius), initRad,
						region[i], world);
			}

			circle.body.setUserData(circle);
			// Each link is smaller than the one above: 0.24, 0.22, then 0.20.
			initRad -= step;
			bodies.add(circle);
		}

		float width = 1.9f;

		float height = Helper
				.getHeight(handler.WORLD_WIDTH,
						handler.WORLD_HEIGHT,
						width,
						HomeScreenTH.MORE_APPS_INACTIVE.width
								/ HomeScreenTH.MORE_APPS_INACTIVE.height,
						handler.glGraphics);
		// The box starts 2 units below the top and 0.5 left of the chain; createLastJoints then
		// ties its upper part to the last bubble.
		Vec2 position = new Vec2(interval * 3 -0.5f, handler.WORLD_HEIGHT-4f/2f);
		Vec2 size = new Vec2(width, height);

		RectangleBox moreApps = new RectangleBox(BodyType.DYNAMIC, position, size,
				HomeScreenTH.TR_MORE_APPS_INACTIVE, world);
		moreApps.body.setUserData(moreApps);

		moreApps.setId(MORE_APPS);

		// createJoint must run first, because createLastJoints clears the list; in the reverse
		// order createJoint would see an empty list and make no joints.
		createJoint(bodies);
		createLastJoints(bodies, moreApps);

	}

	private void helpBody() {

		float interval = handler.WORLD_WIDTH / 5;
		float step = 0.020f;
		float initRad = 0.24f;

		ArrayList<Bubbles> bodies = new ArrayList<Bubbles>();
		// Four links from 0.24 down to 0.18; the help bubble (radius 0.57) is then appended so
		// createJoint links it like any other bubble, with no box at the end.
		int numSteps = 4;

		for (int i = 0; i < numSteps; i++) {
			Bubbles circle;

			if (i == 0) {
				circle = new Bubbles(BodyType.STATIC, new Vec2(
						interval * 2,handler.WORLD_HEIGHT -radius), initRad,
						region[i], world);
			} else {
				circle = new Bubbles(BodyType.DYNAMIC, new Vec2(
						interval * 2,handler.WORLD_HEIGHT -radius), initRad,
						region[i], world);
			}
			circle.body.setUserData(circle);
			initRad -= step;

			bodies.add(circle);
		}

		// help
		float radius = 0.57f;

		Bubbles help = new Bubbles(BodyType.DYNAMIC, new Vec2(interval * 2,handler.WORLD_HEIGHT-4f/2f),
				radius, HomeScreenTH.TR_HELP_INACTIVE, world);
		help.body.setUserData(help);
		help.setId(HELP);

		bodies.add(help);

		createJoint(bodies);
	}

	private void playBody() {

		float interval = handler.WORLD_WIDTH / 5;
		float step = 0.015f;
		float initRad = 0.24f;

		ArrayList<Bubbles> bodies = new ArrayList<Bubbles>();
		// Five links shrinking by 0.015: 0.24, 0.225, 0.21, 0.195 and 0.18, the longest of the
		// four chains.
		int numSteps = 5;

		for (int i = 0; i < numSteps; i++) {
			Bubbles circle;

			if (i == 0) {
				circle = new Bubbles(BodyType.STATIC, new Vec2(
						interval,handler.WORLD_HEIGHT-radius), initRad,
						region[i], world);
			} else {
				circle = new Bubbles(BodyType.DYNAMIC, new Vec2(
						interval,handler.WORLD_HEIGHT-radius), initRad,
						region[i], world);
			}
			circle.body.setUserData(circle);
			initRad -= step;

			bodies.add(circle);
		}

		float width = 2f;

		float height = Helper
				.getHeight(handler.WORLD_WIDTH,
						handler.WORLD_HEIGHT,
						width,
						HomeScreenTH.NEWGAME_INACTIVE.width
								/ HomeScreenTH.NEWGAME_INACTIVE.height,
						handler.glGraphics);
		Vec2 position = new Vec2(interval -0.1f, handler.WORLD_HEIGHT-5f/2f);
		Vec2 size = new Vec2(width, height);

		RectangleBox play = new RectangleBox(BodyType.DYNAMIC, position, size,
				HomeScreenTH.TR_NEWGAME_INACTIVE, world);
		play.body.setUserData(play);

		play.setId(NEWGAME);

		createJoint(bodies);
		createLastJoints(bodies, play);

	}

	/**
	 * Same layout as moreAppsBody, but at the fourth interval and ending in the high score box.
	 */
	private void scoreBody() {

		float interval = handler.WORLD_WIDTH / 5;
		float step = 0.020f;
		float initRad = 0.24f;

		ArrayList<Bubbles> bodies = new ArrayList<Bubbles>();
		int numSteps = 3;

		for (int i = 0; i < numSteps; i++) {
			Bubbles circle;
			if (i == 0) {
				circle = new Bubbles(BodyType.STATIC, new Vec2(
						interval * 4,handler.WORLD_HEIGHT -radius), initRad,
						region[i], world);
			} else {
				circle = new Bubbles(BodyType.DYNAMIC, new Vec2(
						interval * 4,handler.WORLD_HEIGHT -radius), initRad,
						region[i], world);
			}

			circle.body.setUserData(circle);
			initRad -= step;

			bodies.add(circle);
		}

		float width = 1.9f;

		float height = Helper
				.getHeight(handler.WORLD_WIDTH,
						handler.WORLD_HEIGHT,
						width,
						HomeScreenTH.HIGHSCORE_INACTIVE.width
								/ HomeScreenTH.HIGHSCORE_INACTIVE.height,
						handler.glGraphics);
		Vec2 position = new Vec2(interval * 4  -0.5f, handler.WORLD_HEIGHT-4f/2f);
		Vec2 size = new Vec2(width, height);

		RectangleBox highScore = new RectangleBox(BodyType.DYNAMIC, position, size,
				HomeScreenTH.TR_HIGHSCORE_INACTIVE, world);
		highScore.body.setUserData(highScore);

		highScore.setId(HIGHSCORE);

		createJoint(bodies);
		createLastJoints(bodies, highScore);

	}

	/**
	 * Hinges the button box to the last bubble of a chain with a revolute joint limited to ±45
	 * degrees. The bubble's anchor is twiceRadius/2 below its centre and the box's anchor is a
	 * quarter of its height above its centre, so the box hangs below the bubble. The list must be
	 * non-empty and both bodies must carry their Bubbles or RectangleBox as user data, since the
	 * casts read twiceRadius and height from it.
	 */
	private void createLastJoints(ArrayList<Bubbles> bodies,
			RectangleBox box) {

		Body b1 = bodies.get(bodies.size() - 1).body.getFixtureList().getBody();
		Body b2 = box.body.getFixtureList().getBody();

		RevoluteJointDef jd = new RevoluteJointDef();

		jd.bodyA = b1;
		jd.bodyB = b2;
		jd.collideConnected = false;
		jd.enableLimit = true;

		// degree to radian
		jd.lowerAngle = (float) Math.toRadians(-45);
		jd.upperAngle = (float) Math.toRadians(45);

		jd.localAnchorA.set(0,
				-((Bubbles) b1.getUserData()).twiceRadius / (2f));
		jd.localAnchorB.set(0, ((RectangleBox) b2.getUserData()).height / 4f);

		world.createJoint(jd);

		bodies.clear();
	}

	/**
	 * Links each neighbour pair (i, i+1) with a limited revolute joint, so n bubbles get n-1
	 * joints and a list of zero or one makes none. Anchors sit twiceRadius/2.5 below the upper
	 * centre and the same fraction above the lower one; for a value of 0.48 that is 0.192, inside
	 * the sprite's half-width of 0.24, so neighbouring sprites overlap when drawn.
	 */
	private void createJoint(ArrayList<Bubbles> bodies) {

		for (int i = 0; i < bodies.size() - 1; i++) {

			Body b1 = bodies.get(i).body.getFixtureList().getBody();
			Body b2 = bodies.get(i + 1).body.getFixtureList().getBody();

			RevoluteJointDef jd = new RevoluteJointDef();

			jd.bodyA = b1;
			jd.bodyB = b2;
			// Joined neighbours skip collision with each other.
			jd.collideConnected = false;
			jd.enableLimit = true;

			// degree to radian
			jd.lowerAngle = (float) Math.toRadians(-45);
			jd.upperAngle = (float) Math.toRadians(45);

			jd.localAnchorA.set(0, -((Bubbles) b1.getUserData()).twiceRadius / (2.5f));
			jd.localAnchorB.set(0,
					((Bubbles) b2.getUserData()).twiceRadius / (2.5f));

			world.createJoint(jd);
		}

	}

	/**
	 * Gravity starts at zero and is replaced every frame in updateStateNormal; doSleep false keeps
	 * bodies from sleeping, so the chains keep reacting to tilt.
	 */
	private void setUpWorld() {

		Vec2 gravity = new Vec2(0, 0);
		boolean doSleep = false;
		world = new World(gravity, doSleep);

	}

	public void update(float deltaTime) {
		switch (currentState) {

		case NORMAL_STATE:
			updateStateNormal(deltaTime);
			break;

		case EXIT_STATE:

			updateStateNormal(deltaTime);
			exitPopUp.update(deltaTime);
			break;
		}

	}

	private void updateStateNormal(float deltaTime) {

		if (currentState == NORMAL_STATE)
			handleTouchEvents();

		Input input = handler.getGameObj().getInput();

		// Horizontal gravity follows the accelerometer's Y reading while vertical gravity stays at
		// -9.8, so tilting the device swings the chains sideways.
		gravity.set(input.getAccelY(), -9.8f);
		world.setGravity(gravity);
		// Each call steps a fixed 1/60 s whatever deltaTime is, so simulation speed follows the
		// frame rate; holding the world's monitor keeps other code that synchronizes on world from
		// interleaving with the step.
		synchronized (world) {
			world.step(TIMESTEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		}

	}

	private void handleTouchEvents() {
		Input input = handler.getGameObj().getInput();
		List<Input.TouchEvent> events = input.getTouchEvents();
		int len = events.size();

		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = events.get(i);

			// Touches arrive in screen coordinates; the camera maps them to world units so
			// testPoint can compare them with body shapes. Event types other than down and up are
			// ignored.
			handler.camera.touchToWorld(touchPos.set(event.x, event.y));
			Vec2 pos = new Vec2(touchPos.x, touchPos.y);

			switch (event.type) {
			case Input.TouchEvent.TOUCH_DOWN:
				// A new press clears the previous press state before the hit test sets touchId
				// again.
				touchId = -1;
				touch = false;
				handleActionDown(pos);
				break;

			case Input.TouchEvent.TOUCH_UP:
				handleActionUp(pos);
				break;

			}
		}

	}

	/**
	 * The first pass runs the pressed button's action if the finger lifts over it. If none fired,
	 * the finger left the button, so the second pass only restores its inactive texture.
	 */
	private void handleActionUp(Vec2 pos) {

		for (Body b = world.getBodyList(); b != null; b = b.getNext()) {

			Object obj = b.getUserData();

			if (obj instanceof Bubbles) {

				Bubbles circle = (Bubbles) obj;
				handleCircleActionUp(pos, circle);

			} else if (obj instanceof RectangleBox) {

				RectangleBox box = (RectangleBox) obj;
				handleBoxActionUp(pos, box);
			}

		}

		if (!touch)
			for (Body b = world.getBodyList(); b != null; b = b.getNext()) {

				Object obj = b.getUserData();

				if (obj instanceof Bubbles) {

					Bubbles circle = (Bubbles) obj;
					handleCircleActionUpCase(pos, circle);

				} else if (obj instanceof RectangleBox) {

					RectangleBox box = (RectangleBox) obj;
					handleBoxActionUpCase(pos, box);

				}
			}
	}

	private void handleBoxActionUpCase(Vec2 pos, RectangleBox box) {

		if (box.getId() == touchId) {
			switch (touchId) {
			case NEWGAME:
				box.texRegion = HomeScreenTH.TR_NEWGAME_INACTIVE;
				break;

			case HIGHSCORE:
				box.texRegion = HomeScreenTH.TR_HIGHSCORE_INACTIVE;
				break;

			case MORE_APPS:
				box.texRegion = HomeScreenTH.TR_MORE_APPS_INACTIVE;
				break;
			}
		}

	}

	private void handleCircleActionUpCase(Vec2 pos, Bubbles circle) {

		// VOLUME is absent because its texture records the on/off setting, not the press.
		if (circle.getId() == touchId) {
			switch (touchId) {

			case SHARE:
				circle.texRegion = HomeScreenTH.TR_SHARE_INACTIVE;
				break;

			case HELP:
				circle.texRegion = HomeScreenTH.TR_HELP_INACTIVE;
				break;

			}
		}

	}

	private void handleBoxActionUp(Vec2 pos, RectangleBox box) {

		// Hit test against the body's first fixture.
		if (box.body.getFixtureList().testPoint(pos) && box.getId() > 0) {
			if (touchId == box.getId()) {
				touch = true;
				switch (touchId) {
				case NEWGAME:
					box.texRegion = HomeScreenTH.TR_NEWGAME_INACTIVE;
					handler.setCurrentScreen(ScreenHandler.THEME_SCREEN);
					break;

				case HIGHSCORE:

					box.texRegion = HomeScreenTH.TR_HIGHSCORE_INACTIVE;

					// Android dialogs must be created on the UI thread, so the dialog is posted
					// there instead of being shown from this update path.
					handler.glGame.runOnUiThread(new Runnable() {
						public void run() {
							 new AskScoreTypeDialog(handler).show();
						}
					});
			
				
					break;

				case MORE_APPS:
					box.texRegion = HomeScreenTH.TR_MORE_APPS_INACTIVE;
					MoreAppsHandler.linkToMoreApps((Context) handler.getGameObj());
					break;
				}
				// The click sound plays after any of the three box actions.
				handler.soundManager.playSound(1);
			}
		}
	}

	private void handleCircleActionUp(Vec2 pos, Bubbles circle) {

		if (circle.body.getFixtureList().testPoint(pos) && circle.getId() > 0) {
			if (touchId == circle.getId()) {
				touch = true;
				switch (touchId) {

				case SHARE:
					handler.soundManager.playSound(1);
					circle.texRegion = HomeScreenTH.TR_SHARE_INACTIVE;
					ShareHandler.startSharing((Context) handler.getGameObj());
					break;
				case HELP:
					handler.soundManager.playSound(1);
					circle.texRegion = HomeScreenTH.TR_HELP_INACTIVE;
					

					// The flag is set before posting, so repeated taps before the dialog appears
					// post only one dialog.
					if (!isDialogVisible) {
						isDialogVisible = true;

						Activity activity = (Activity) handler.getGameObj();
						activity.runOnUiThread(new Runnable() {
							public void run() {
								HelpScreenDialog help = new HelpScreenDialog(
										handler);
								// Registering this screen lets the dialog call
								// onDialofButtonClicked, which clears isDialogVisible.
								help.setListener(HomeScreen.this);
								help.show();
							}
						});
					}

					break;
				}

			}
		}

	}

	/**
	 * Every hit body overwrites touchId, so a touch on overlapping buttons keeps the id of
	 * whichever comes last in the world's body list.
	 */
	private void handleActionDown(Vec2 pos) {

		for (Body b = world.getBodyList(); b != null; b = b.getNext()) {

			Object obj = b.getUserData();

			if (obj instanceof RectangleBox) {

				RectangleBox box = (RectangleBox) obj;

				handleBoxActionDown(pos, box);
			} else if (obj instanceof Bubbles) {

				Bubbles circle = (Bubbles) obj;

				handleCircleActionDown(pos, circle);
			}

		}

	}

	private void handleCircleActionDown(Vec2 pos, Bubbles circle) {

		if (circle.body.getFixtureList().testPoint(pos) && circle.getId() > 0) {
			touchId = circle.getId();
			switch (touchId) {

			case SHARE:
				circle.texRegion = HomeScreenTH.TR_SHARE_ACTIVE;
				break;
			case HELP:
				circle.texRegion = HomeScreenTH.TR_HELP_ACTIVE;
				break;
				
			case VOLUME:
				// VOLUME acts on the press, not the release: the current texture is the on/off
				// state, so this flips it, saves the choice and sets the sound manager flag before
				// the click sound is played.
				if (circle.texRegion != HomeScreenTH.TR_VOL_ACTIVE) {
					circle.texRegion = HomeScreenTH.TR_VOL_ACTIVE;
					handler.sharedPreferences.setSound(true);
					handler.soundManager.playSound =true;
				}else{
					circle.texRegion = HomeScreenTH.TR_VOL_INACTIVE;
					handler.sharedPreferences.setSound(false);
					handler.soundManager.playSound =false;
				}
				handler.soundManager.playSound(1);
				break;
			}

		}

	}

	private void handleBoxActionDown(Vec2 pos, RectangleBox box) {

		if (box.body.getFixtureList().testPoint(pos) && box.getId() > 0) {
			touchId = box.getId();
			switch (touchId) {
			case NEWGAME:
				box.texRegion = HomeScreenTH.TR_NEWGAME_ACTIVE;
				break;

			case HIGHSCORE:

				box.texRegion = HomeScreenTH.TR_HIGHSCORE_ACTIVE;
				break;

			case MORE_APPS:
				box.texRegion = HomeScreenTH.TR_MORE_APPS_ACTIVE;
				break;
			}

		}

	}

	/**
	 * In EXIT_STATE the popup is drawn after the scene so it appears on top.
	 */
	public void present(float deltaTime) {

		switch (currentState) {

		case NORMAL_STATE:
			presentStateNormal(deltaTime);
			break;

		case EXIT_STATE:
			presentStateNormal(deltaTime);
			exitPopUp.present(deltaTime);

			break;

		}

	}

	/**
	 * The background and menu sprites come from different textures, so each gets its own batch;
	 * the background goes first so everything else draws over it.
	 */
	private void presentStateNormal(float deltaTime) {

		SpriteBatcher batcher = handler.batcher;

		// 1 BACKGROUND
		batcher.beginBatch(BackgroundTH.HOME_BG_TEXTURE);

		batcher.drawSprite(background.position.x, background.position.y,
				background.bounds.width, background.bounds.height,
				BackgroundTH.TR_HOMESCREEN_BG);
		batcher.endBatch();

		batcher.beginBatch(HomeScreenTH.HOMESCREEN_TEXTURE);

		batcher.drawSprite(snake.position.x, snake.position.y,
				snake.bounds.width, snake.bounds.height, HomeScreenTH.TR_SNAKE);

		// Draws each body at its current physics position, skipping bodies whose user data is
		// neither type; bubbles use twiceRadius for both width and height.
		for (Body b = world.getBodyList(); b != null; b = b.getNext()) {

			Object obj = b.getUserData();

			if (obj instanceof Bubbles) {

				Bubbles circle = (Bubbles) obj;

				batcher.drawSprite(circle.body.getPosition().x,
						circle.body.getPosition().y, circle.twiceRadius,
						circle.twiceRadius, circle.texRegion);

			} else if (obj instanceof RectangleBox) {

				RectangleBox box = (RectangleBox) obj;

				batcher.drawSprite(box.body.getPosition().x,
						box.body.getPosition().y, box.width, box.height,
						box.texRegion);
			}

		}

		batcher.endBatch();

	}

	@Override
	public void beginContact(Contact contact) {

	}

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	/**
	 * The first back press enters EXIT_STATE, shows the large ad layout and animates the popup in;
	 * a back press while it is open starts its out-animation. Sound 2 plays in both cases.
	 */
	public void onBackPressed() {
		switch (currentState) {

		case NORMAL_STATE:
			currentState = EXIT_STATE;
			handler.largeAdLayout.setVisibility(View.VISIBLE);
			exitPopUp.startAnimation();
			break;

		case EXIT_STATE:
			exitPopUp.handleOutAnimation();
			break;
		}

		handler.soundManager.playSound(2);

	}

	/**
	 * Call only after construction, since vol is created in volumeAndShareBodies(). This syncs the
	 * icon with the stored sound preference.
	 */
	public void initSoundIconState() {
		if (handler.sharedPreferences.isSoundEnabled()) {
			vol.texRegion = HomeScreenTH.TR_VOL_ACTIVE;
		}else{
			vol.texRegion = HomeScreenTH.TR_VOL_INACTIVE;
		}
		
	}

	/**
	 * Any button of the help dialog clears the flag, so help can be opened again.
	 */
	@Override
	public void onDialofButtonClicked(int buttonId) {
		isDialogVisible = false;
		
	}

}

/*
 * Shows a pause panel with a heading and two tappable icons over the game, slides it in and out,
 * and turns taps into either a return to the home screen or a resume of play. The constructor
 * builds the four sprites in a fixed order, updateBG moves them next to the camera, and
 * initAnimation then builds in and out translations that match that order index by index. Each
 * frame update runs any pending animation and reads touches only once everything is still, while
 * present draws the sprites at their animated or resting spots. A score passed in with setScore is
 * checked against the score table before leaving for the home screen.
 */
package com.seltetix.bubblesnake.popup;

import android.app.Activity;
import android.view.View;

import com.v2.bros.framework.animation.GLAnimationListener;
import com.v2.bros.framework.animation.GLTranslateAnimation;
import com.v2.bros.framework.game2d.GameObject;
import com.v2.bros.framework.gl.SpriteBatcher;
import com.v2.bros.framework.math.OverlapTester;
import com.v2.bros.framework.math.Vector2;
import com.v2.bros.game.gl.framework.Input;
import com.seltetix.bubblesnake.android.views.NamePickerDialog;
import com.seltetix.bubblesnake.ds.MovingButton;
import com.seltetix.bubblesnake.helper.Helper;
import com.seltetix.bubblesnake.screen.GameScreen;
import com.seltetix.bubblesnake.screen.ScreenHandler;
import com.seltetix.bubblesnake.texture.PopUpTH;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class PlayPausePopUp {
	/**
	 * Icon ids that the touch handlers switch on; touchId stores one of these for the icon
	 * currently held down.
	 */
	public static final int HOME_ID = 1;
	public static final int PAUSE_ID = 2;
	private ScreenHandler handler;
	GameScreen gameScreen;
	private Vector2 touchPos = new Vector2();
	/**
	 * Holds only the two tappable icons, home at index 0 and pause at index 1, which updateBG
	 * relies on.
	 */
	ArrayList<MovingButton> iconList = new ArrayList<MovingButton>();
	private MovingButton background, home, pause, heading;
	/**
	 * Order is background, home, pause, heading; the in and out lists are filled in the same order
	 * so index i of each belongs to the same sprite.
	 */
	private ArrayList<MovingButton> gameObjList = new ArrayList<MovingButton>();
	private ArrayList<GLTranslateAnimation> inAnimList = new ArrayList<GLTranslateAnimation>();
	private ArrayList<GLTranslateAnimation> outAnimList = new ArrayList<GLTranslateAnimation>();
	private float animTimeDuration = .6f;
	/**
	 * Minus one means no icon is held; a release only acts when it lands on the icon whose id was
	 * stored at press time.
	 */
	private int touchId = -1;
	private int score;

	public PlayPausePopUp(ScreenHandler handler, GameScreen gameScreen) {
		this.handler = handler;
		this.gameScreen = gameScreen;
		float bgWidth = 2.3f;
		float width = bgWidth;
		float ratio = PopUpTH.BACKGROUND.width / PopUpTH.BACKGROUND.height;
		// Height is derived from the chosen world width and the texture's width to height ratio,
		// so the panel keeps the texture's proportions.
		float height = Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT, width, ratio,
				handler.glGraphics);
		// panel
		background = new MovingButton(width / 2, handler.WORLD_HEIGHT / 2, width,
				height);
		background.setTextureRegion(PopUpTH.TR_BACKGROUND);
		// icons, placed relative to the panel
		width = 1.1f;
		ratio = PopUpTH.HOME_INACTIVE.width / PopUpTH.HOME_INACTIVE.height;
		height = Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT, width, ratio,
				handler.glGraphics);
		// Icons sit just right of the panel centre: home 0.4 above the middle, pause 0.9 below it,
		// and the heading 1.5 above; updateBG repeats these same offsets.
		home = new MovingButton(bgWidth / 2 + .06f, handler.WORLD_HEIGHT / 2 + .4f, width,
				height);
		home.setTextureRegion(PopUpTH.TR_HOME_INACTIVE);
		home.setId(HOME_ID);
		iconList.add(home);
		pause = new MovingButton(bgWidth / 2 + .06f, handler.WORLD_HEIGHT / 2 - .9f, width,
				height);
		pause.setTextureRegion(PopUpTH.TR_PAUSE_INACTIVE);
		pause.setId(PAUSE_ID);
		iconList.add(pause);
		// adding all
		gameObjList.add(background);
		gameObjList.add(home);
		gameObjList.add(pause);
		// heading
		width = 1.1f;
		ratio = PopUpTH.PAUSE_HEADING.width / PopUpTH.PAUSE_HEADING.height;
		height = Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT, width, ratio,
				handler.glGraphics);
		heading = new MovingButton(bgWidth / 2 + .06f, background.position.y + 1.5f, width,
				height);
		heading.setTextureRegion(PopUpTH.TR_PAUSE_HEADING);
		gameObjList.add(heading);

	}

	/**
	 * Must run after updateBG, because updateBG empties both animation lists and the start calls
	 * read them by index; the start and end points are taken from the positions at this moment.
	 */
	public void initAnimation() {
		animationIn();
		animationOut();
	}

	private void animationOut() {
		initOutBgAnim();
		initOutHomeAnim();
		initOutPauseAnim();
		initOutHeadingAnim();
	}

	/**
	 * Each out animation keeps x and moves the sprite up by one world height from where it rests,
	 * so the whole panel leaves together at the same speed.
	 */
	private void initOutBgAnim() {
		GLTranslateAnimation outBgTAnim = new GLTranslateAnimation(0, 0, animTimeDuration,
				0, 0);
		outBgTAnim.fromX = background.position.x;
		outBgTAnim.fromY = background.position.y;
		outBgTAnim.toX = background.position.x;
		outBgTAnim.toY = background.position.y + handler.WORLD_HEIGHT;
		outBgTAnim.init();
		outAnimList.add(outBgTAnim);
	}

	private void initOutHomeAnim() {
		GLTranslateAnimation outHomeAnim = new GLTranslateAnimation(0, 0, animTimeDuration,
				0, 0);
		outHomeAnim.fromX = home.position.x;
		outHomeAnim.fromY = home.position.y;
		outHomeAnim.toX = home.position.x;
		outHomeAnim.toY = home.position.y + handler.WORLD_HEIGHT;
		outHomeAnim.init();
		outAnimList.add(outHomeAnim);
	}

	private void initOutPauseAnim() {
		GLTranslateAnimation outPauseAnim = new GLTranslateAnimation(0, 0, animTimeDuration,
				0, 0);
		outPauseAnim.fromX = pause.position.x;
		outPauseAnim.fromY = pause.position.y;
		outPauseAnim.toX = pause.position.x;
		outPauseAnim.toY = pause.position.y + handler.WORLD_HEIGHT;
		outPauseAnim.init();
		outAnimList.add(outPauseAnim);
	}

	private void initOutHeadingAnim() {
		GLTranslateAnimation outHeadingAnim = new GLTranslateAnimation(0, 0,
				animTimeDuration, 0,
				0);
		outHeadingAnim.fromX = heading.position.x;
		outHeadingAnim.fromY = heading.position.y;
		outHeadingAnim.toX = heading.position.x;
		outHeadingAnim.toY = heading.position.y + handler.WORLD_HEIGHT;
		outHeadingAnim.init();
		outAnimList.add(outHeadingAnim);
	}

	private void animationIn() {
		initBgAnim();
		initHomeAnim();
		initPauseAnim();
		initHeadingAnim();
	}

	/**
	 * Each in animation starts one world height below the resting spot and rises to it; for
	 * example, with a world height of 4.8, a heading resting at y 3.9 starts at -0.9.
	 */
	private void initHeadingAnim() {
		GLTranslateAnimation headingAnim = new GLTranslateAnimation(0, 0, animTimeDuration,
				0, 0);
		headingAnim.fromX = heading.position.x;
		headingAnim.fromY = heading.position.y - handler.WORLD_HEIGHT;
		headingAnim.toX = heading.position.x;
		headingAnim.toY = heading.position.y;
		headingAnim.init();
		inAnimList.add(headingAnim);
	}

	private void initPauseAnim() {
		GLTranslateAnimation pauseAnim = new GLTranslateAnimation(0, 0, animTimeDuration,
				0, 0);
		pauseAnim.fromX = pause.position.x;
		pauseAnim.fromY = pause.position.y - handler.WORLD_HEIGHT;
		pauseAnim.toX = pause.position.x;
		pauseAnim.toY = pause.position.y;
		pauseAnim.init();
		inAnimList.add(pauseAnim);

	}

	private void initHomeAnim() {
		GLTranslateAnimation homeAnim = new GLTranslateAnimation(0, 0, animTimeDuration,
				0, 0);
		homeAnim.fromX = home.position.x;
		homeAnim.fromY = home.position.y - handler.WORLD_HEIGHT;
		homeAnim.toX = home.position.x;
		homeAnim.toY = home.position.y;
		homeAnim.init();
		inAnimList.add(homeAnim);

	}

	private void initBgAnim() {
		GLTranslateAnimation bgTAnim = new GLTranslateAnimation(0, 0, animTimeDuration,
				0, 0);
		bgTAnim.fromX = background.position.x;
		bgTAnim.fromY = background.position.y - handler.WORLD_HEIGHT;
		bgTAnim.toX = background.position.x;
		bgTAnim.toY = background.position.y;
		bgTAnim.init();
		inAnimList.add(bgTAnim);
	}

	/**
	 * Pairs each sprite with the in animation at the same index, then clears the background's
	 * listener so the resume callback left by a previous slide-out does not fire when this
	 * slide-in ends.
	 */
	public void startAnimation() {
		// starting animation
		for (int i = 0; i < gameObjList.size(); i++) {
			MovingButton obj = gameObjList.get(i);
			obj.startAnimation(inAnimList.get(i));
		}
		gameObjList.get(0).setAnimationListener(null);
	}

	public void update(float deltaTime) {
		// handling animations in and out
		boolean handleTouch = true;
		for (int i = 0; i < gameObjList.size(); i++) {
			MovingButton obj = gameObjList.get(i);
			if (obj.isAnimating()) {
				obj.update(deltaTime);
				handleTouch = false;
			}
		}
		if (handleTouch) {
			// touch event
			handleTouch();
		}
	}

	/**
	 * Places the panel 3.6 units left of the game camera's centre at its height, then puts the
	 * icons and heading at their fixed offsets from it; the old animations are dropped because
	 * their coordinates belong to the previous spot.
	 */
	public void updateBG() {
		inAnimList.clear();
		outAnimList.clear();
		background.position.x = gameScreen.camera.position.x - 3.6f;
		background.position.y = gameScreen.camera.position.y;
		iconList.get(0).position.x = background.position.x + .06f;
		iconList.get(0).position.y = background.position.y + .4f;
		iconList.get(1).position.x = background.position.x + .06f;
		iconList.get(1).position.y = background.position.y - .9f;
		heading.position.x = background.position.x + .06f;
		heading.position.y = background.position.y + 1.5f;

	}

	private void handleTouch() {
		List<Input.TouchEvent> touchEvents = handler.getGameObj().getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent touchEvent = touchEvents.get(i);
			touchPos.set(touchEvent.x, touchEvent.y);
			// Touch points are turned into world units with the handler's camera before being
			// tested against icon bounds.
			handler.camera.touchToWorld(touchPos);
			switch (touchEvent.type) {
			case Input.TouchEvent.TOUCH_DOWN:
				handleActionDown();
				break;
			case Input.TouchEvent.TOUCH_UP:
				handleActionUp();
				// Cleared after every release, whether or not it hit an icon, so the next press
				// starts fresh.
				touchId = -1;
				break;
			}
		}
	}

	/**
	 * Marks the first icon under the finger as active and remembers its id; setting j to
	 * Integer.MAX_VALUE - 1 makes the loop's j++ reach Integer.MAX_VALUE and end, so only one icon
	 * is picked.
	 */
	private void handleActionDown() {
		for (int j = 0; j < iconList.size(); j++) {
			MovingButton icon = iconList.get(j);
			boolean changeTexture = false;
			if (OverlapTester.pointInRectangle(icon.bounds, touchPos)) {
				changeTexture = true;
			}
			if (changeTexture) {
				switch (icon.getId()) {
				case HOME_ID:
					icon.setTextureRegion(PopUpTH.TR_HOME_ACTIVE);
					break;
				case PAUSE_ID:
					icon.setTextureRegion(PopUpTH.TR_PAUSE_ACTIVE);
					break;
				}
				touchId = icon.getId();
				j = Integer.MAX_VALUE - 1;
			}
		}
	}

	private void handleActionUp() {
		for (int j = 0; j < iconList.size(); j++) {
			MovingButton icon = iconList.get(j);
			boolean isActionToPerform = false;
			// A release counts only when it is inside the icon and that icon was the one pressed;
			// the loop then stops after this icon, so icons later in the list are not visited.
			if (OverlapTester.pointInRectangle(icon.bounds, touchPos) && (touchId == icon.getId())) {
				isActionToPerform = true;
				j = Integer.MAX_VALUE - 1;
			}
			switch (icon.getId()) {
			case HOME_ID:
				if (isActionToPerform) {
					// Before leaving, the score may open the name entry dialog, and the large ad
					// layout is hidden on the UI thread because Android views may only be changed
					// there.
					checkScore();
					handler.checkForAppPromotion();
					handler.soundManager.playSound(1);
					Activity activity = (Activity) handler.getGameObj();
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							handler.largeAdLayout.setVisibility(View.GONE);
						}
					});

					handler.setCurrentScreen(ScreenHandler.HOME_SCREEN);
				}
				// Every icon visited goes back to its inactive texture, even when the release
				// misses, undoing the highlight from the press.
				icon.setTextureRegion(PopUpTH.TR_HOME_INACTIVE);
				break;
			case PAUSE_ID:
				if (isActionToPerform) {
					handler.soundManager.playSound(2);
					// The pause icon resumes play: it slides the panel out rather than switching
					// screens.
					handleOutAnimation();

				}
				icon.setTextureRegion(PopUpTH.TR_PAUSE_INACTIVE);
				break;
			}
		}

	}

	private void checkScore() {
		// The rank for the current score is compared with the number of stored scores; only a rank
		// within that count opens the dialog, which is built on the UI thread.
		final int rank = handler.getScoreDb().getRank(score);
		if (rank <= handler.getScoreDb().noOfScores) {
			Activity act = (Activity) handler.getGameObj();
			act.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					NamePickerDialog dialog = new NamePickerDialog(handler);
					dialog.setInfo(rank, score);
					dialog.show();

				}
			});

		}
	}

	/**
	 * Starts each sprite's out animation by index, and hooks only the background's end event,
	 * since all four share one duration; when it ends the ad is hidden and the game state is set
	 * back to started.
	 */
	public void handleOutAnimation() {
		for (int i = 0; i < gameObjList.size(); i++) {
			MovingButton obj = gameObjList.get(i);
			obj.startAnimation(outAnimList.get(i));
		}
		MovingButton obj = gameObjList.get(0);
		obj.setAnimationListener(new GLAnimationListener() {

			@Override
			public void onAnimationEnd(GameObject gameObj) {

				Activity activity = (Activity) handler.getGameObj();
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						handler.largeAdLayout.setVisibility(View.GONE);

					}
				});
				gameScreen.currentState = GameScreen.GAME_STARTED;
			}
		});

	}

	public void present(float deltaTime) {
		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA blends the popup texture as colour already multiplied
		// by alpha.
		handler.glGraphics.getGL().glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		SpriteBatcher batcher = handler.batcher;
		batcher.beginBatch(PopUpTH.POPUP_TEXTURE);
		// The background's state decides how all four are drawn: while it translates, each sprite
		// uses its animated tX and tY, otherwise its resting position.
		if (background.isAnimating()) {
			switch (background.getCurrentAnimationType()) {
			case GameObject.TRANSLATE_ANIMATION:
				batcher.drawSprite(background.tX, background.tY, background.bounds.width,
						background.bounds.height, background.getTextureRegion());
				batcher.drawSprite(home.tX, home.tY, home.bounds.width,
						home.bounds.height, home.getTextureRegion());
				batcher.drawSprite(pause.tX, pause.tY, pause.bounds.width,
						pause.bounds.height, pause.getTextureRegion());
				batcher.drawSprite(heading.tX, heading.tY, heading.bounds.width,
						heading.bounds.height, heading.getTextureRegion());
				break;

			}

		} else {
			batcher.drawSprite(background.position.x, background.position.y,
					background.bounds.width, background.bounds.height,
					background.getTextureRegion());
			batcher.drawSprite(home.position.x, home.position.y, home.bounds.width,
					home.bounds.height, home.getTextureRegion());
			batcher.drawSprite(pause.position.x, pause.position.y, pause.bounds.width,
					pause.bounds.height, pause.getTextureRegion());
			batcher.drawSprite(heading.position.x, heading.position.y,
					heading.bounds.width, heading.bounds.height, heading.getTextureRegion());
		}

		batcher.endBatch();

	}

	/**
	 * Stores the score that checkScore ranks when the home icon is released, so it should be set
	 * before the popup can be used.
	 */
	public void setScore(int score) {
		this.score = score;
	}
}

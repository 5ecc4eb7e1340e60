/*
 * Shows the lose screen. A "game over" banner rises until it reaches the camera centre. The
 * background, home, retry and "lose" sprites then slide up into place through translate
 * animations. When the background's slide-in ends, the large ad layout is shown, the score is
 * checked against the score database, and touch handling starts. Home leaves for the home screen.
 * Retry slides the sprites up out of view and then resets the game. Positions must be final
 * (updateBG) before initAnimation builds the animations, and startAnimation needs those lists
 * filled.
 */
package com.seltetix.bubblesnake.popup;

import android.app.Activity;
import android.view.View;

import com.v2.bros.framework.animation.GLAnimationListener;
import com.v2.bros.framework.animation.GLTranslateAnimation;
import com.v2.bros.framework.game2d.GameObject;
import com.v2.bros.framework.math.OverlapTester;
import com.v2.bros.framework.math.Vector2;
import com.v2.bros.game.gl.framework.Input;
import com.seltetix.bubblesnake.android.views.NamePickerDialog;
import com.seltetix.bubblesnake.ds.MovingButton;
import com.seltetix.bubblesnake.helper.Helper;
import com.seltetix.bubblesnake.screen.GameScreen;
import com.seltetix.bubblesnake.screen.ScreenHandler;
import com.seltetix.bubblesnake.texture.LosePopUpTH;
import com.seltetix.bubblesnake.texture.PopUpTH;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class LosePopUp {
	private ScreenHandler handler;
	private Vector2 touchPos = new Vector2();
	/**
	 * Only the two tappable buttons, home at index 0 and retry at index 1; updateBG addresses them
	 * by these indexes.
	 */
	ArrayList<MovingButton> iconList = new ArrayList<MovingButton>();
	/**
	 * Order is background, home, retry, lose, matching the order the init*Anim methods fill
	 * inAnimList and outAnimList, because startAnimation and handleOutAnimation pair sprites with
	 * animations by index.
	 */
	private ArrayList<MovingButton> gameObjList = new ArrayList<MovingButton>();
	private ArrayList<GLTranslateAnimation> inAnimList = new ArrayList<GLTranslateAnimation>();
	private ArrayList<GLTranslateAnimation> outAnimList = new ArrayList<GLTranslateAnimation>();
	private MovingButton background;
	private MovingButton home;
	private MovingButton retry;
	private MovingButton gameOver;
	private MovingButton lose;
	private float animTimeDuration = .6f;
	GameScreen gameScreen;
	/**
	 * Set once the banner reaches the camera centre; until then update does not advance the sprite
	 * animations.
	 */
	boolean updatePopUp = false;
	public static final int HOME_ID = 1;
	public static final int RETRY_ID = 2;
	/**
	 * -1 means no button is held; otherwise the id of the button pressed down, so a release only
	 * acts on that same button.
	 */
	private int touchId = -1;
	private int score;

	/**
	 * Stays false until the slide-in has finished, so touches during the animation are ignored.
	 */
	private boolean isScoreChecked;
	public LosePopUp(ScreenHandler handler, GameScreen gameScreen) {
		this.handler = handler;
		this.gameScreen = gameScreen;

		// Kept as bgWidth because the buttons and label are placed relative to the background's
		// centre.
		float bgWidth = 2.3f;
		float width = bgWidth;
		float ratio = LosePopUpTH.BACKGROUND.width
				/ LosePopUpTH.BACKGROUND.height;
		// Height comes from the chosen width and the texture's width/height ratio.
		float height = Helper.getHeight(handler.WORLD_WIDTH,
				handler.WORLD_HEIGHT, width, ratio, handler.glGraphics);
		// Half the width as centre x puts the background's left edge at x 0, e.g. 2.3 wide gives a
		// centre of 1.15.
		float positionX = width / 2;
		float positionY = handler.WORLD_HEIGHT / 2;

		background = new MovingButton(positionX, positionY, width, height);
		background.setTextureRegion(LosePopUpTH.TR_BACKGROUND);

		width = 1.1f;
		ratio = LosePopUpTH.HOME_INACTIVE.width
				/ LosePopUpTH.HOME_INACTIVE.height;
		height = Helper.getHeight(handler.WORLD_WIDTH,
				handler.WORLD_HEIGHT, width, ratio, handler.glGraphics);
		// Buttons sit 0.06 right of the background centre (1.15 + 0.06 = 1.21); home is 0.4 above
		// the vertical middle and retry 0.9 below.
		positionX = bgWidth / 2 + 0.06f;
		positionY = handler.WORLD_HEIGHT / 2 + .4f;

		home = new MovingButton(positionX, positionY, width, height);
		home.setTextureRegion(LosePopUpTH.TR_HOME_INACTIVE);
		home.setId(HOME_ID);
		iconList.add(home);

		positionX = bgWidth / 2 + 0.06f;
		positionY = handler.WORLD_HEIGHT / 2 - .9f;

		retry = new MovingButton(positionX, positionY, width, height);
		retry.setTextureRegion(LosePopUpTH.TR_RETRY_INACTIVE);
		retry.setId(RETRY_ID);
		iconList.add(retry);

		width = 3.5f;
		ratio = LosePopUpTH.GAME_OVER.width / LosePopUpTH.GAME_OVER.height;
		height = Helper.getHeight(handler.WORLD_WIDTH,
				handler.WORLD_HEIGHT, width, ratio, handler.glGraphics);
		positionX = handler.WORLD_WIDTH / 2;
		positionY = handler.WORLD_HEIGHT / 2 + 1f;

		gameOver = new MovingButton(positionX, positionY, width, height);
		// Rises 3 world units per second; updateGameOver multiplies this by deltaTime.
		gameOver.velocity.x = 0;
		gameOver.velocity.y = 3;

		// The banner is left out of this list because it moves by its velocity, not by a translate
		// animation.
		gameObjList.add(background);
		gameObjList.add(home);
		gameObjList.add(retry);

		width = 1.1f;
		ratio = LosePopUpTH.LOSE.width / LosePopUpTH.LOSE.height;
		height = Helper.getHeight(handler.WORLD_WIDTH,
				handler.WORLD_HEIGHT, width, ratio, handler.glGraphics);
		positionX = bgWidth / 2 + 0.06f;
		positionY = background.position.y + 1.5f;

		lose = new MovingButton(positionX, positionY, width, height);
		lose.setTextureRegion(LosePopUpTH.TR_LOSE);

		gameObjList.add(lose);

	}

	/**
	 * Builds animations from the sprites' current positions and appends to the lists, so it should
	 * follow updateBG, which clears them first.
	 */
	public void initAnimation() {
		animationIn();
		animationOut();

	}

	private void animationOut() {

		initOutBgAnim();
		initOutHomeAnim();
		initOutRetryAnim();
		initOutLoseAnim();

	}

	
	/**
	 * Each out-animation moves a sprite straight up by WORLD_HEIGHT from its rest position over
	 * animTimeDuration.
	 */
	private void initOutLoseAnim() {
		GLTranslateAnimation outLoseTAnim = new GLTranslateAnimation(0f, 0f,
				animTimeDuration, 0, 0);
		outLoseTAnim.fromX = lose.position.x;
		outLoseTAnim.fromY = lose.position.y;
		outLoseTAnim.toX = lose.position.x;
		outLoseTAnim.toY = lose.position.y + handler.WORLD_HEIGHT;

		outLoseTAnim.init();
		outAnimList.add(outLoseTAnim);
		
	}


	private void initOutBgAnim() {
		GLTranslateAnimation outBgTAnim = new GLTranslateAnimation(0f, 0f,
				animTimeDuration, 0, 0);
		outBgTAnim.fromX = background.position.x;
		outBgTAnim.fromY = background.position.y;
		outBgTAnim.toX = background.position.x;
		outBgTAnim.toY = background.position.y + handler.WORLD_HEIGHT;

		outBgTAnim.init();
		outAnimList.add(outBgTAnim);
		
	}

	private void initOutHomeAnim() {
		GLTranslateAnimation outHomeAnim = new GLTranslateAnimation(0f, 0f,
				animTimeDuration, 0, 0);
		outHomeAnim.fromX = home.position.x;
		outHomeAnim.fromY = home.position.y;
		outHomeAnim.toX = home.position.x;
		outHomeAnim.toY = home.position.y + handler.WORLD_HEIGHT;

		outHomeAnim.init();
		outAnimList.add(outHomeAnim);
		
	}

	private void initOutRetryAnim() {
		GLTranslateAnimation outRetryAnim = new GLTranslateAnimation(0f, 0f,
				animTimeDuration, 0, 0);
		outRetryAnim.fromX = retry.position.x;
		outRetryAnim.fromY = retry.position.y;
		outRetryAnim.toX = retry.position.x;
		outRetryAnim.toY = retry.position.y + handler.WORLD_HEIGHT;

		outRetryAnim.init();
		outAnimList.add(outRetryAnim);
		
	}

	/**
	 * Each in-animation starts WORLD_HEIGHT below the sprite's rest position and ends at it.
	 */
	private void animationIn() {
		initBgAnim();
		initHomeAnim();
		initRetryAnim();
		initLoseAnim();
		

	}
	
	private void initLoseAnim() {
		GLTranslateAnimation loseAnim = new GLTranslateAnimation(0f, 0f,
				animTimeDuration, 0, 0);
		loseAnim.fromX = lose.position.x;
		loseAnim.fromY = lose.position.y - handler.WORLD_HEIGHT;
		loseAnim.toX = lose.position.x;
		loseAnim.toY = lose.position.y;

		loseAnim.init();
		inAnimList.add(loseAnim);
	}

	private void initRetryAnim() {
		GLTranslateAnimation retryAnim = new GLTranslateAnimation(0f, 0f,
				animTimeDuration, 0, 0);
		retryAnim.fromX = retry.position.x;
		retryAnim.fromY = retry.position.y - handler.WORLD_HEIGHT;
		retryAnim.toX = retry.position.x;
		retryAnim.toY = retry.position.y;

		retryAnim.init();
		inAnimList.add(retryAnim);
	}

	private void initHomeAnim() {
		GLTranslateAnimation homeAnim = new GLTranslateAnimation(0f, 0f,
				animTimeDuration, 0, 0);
		homeAnim.fromX = home.position.x;
		homeAnim.fromY = home.position.y - handler.WORLD_HEIGHT;
		homeAnim.toX = home.position.x;
		homeAnim.toY = home.position.y;

		homeAnim.init();
		inAnimList.add(homeAnim);
	}

	private void initBgAnim() {
		GLTranslateAnimation bgTAnim = new GLTranslateAnimation(0f, 0f,
				animTimeDuration, 0, 0);
		bgTAnim.fromX = background.position.x;
		bgTAnim.fromY = background.position.y - handler.WORLD_HEIGHT;
		bgTAnim.toX = background.position.x;
		bgTAnim.toY = background.position.y;

		bgTAnim.init();
		inAnimList.add(bgTAnim);
	}

	public void startAnimation() {
		for (int i = 0; i < gameObjList.size(); i++) {
			MovingButton obj = gameObjList.get(i);
			obj.startAnimation(inAnimList.get(i));
		}
		
		// Only the background's end is listened for; all four animations share the same duration,
		// so it marks the end of the whole slide-in.
		MovingButton obj = gameObjList.get(0);

		obj.setAnimationListener(new GLAnimationListener() {

			@Override
			public void onAnimationEnd(GameObject gameObj) {

				// View changes are posted with runOnUiThread because Android views may only be
				// touched on the UI thread.
				Activity activity = (Activity) handler.getGameObj();
				
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						handler.largeAdLayout.setVisibility(View.VISIBLE);
						
					}
				});
				checkScore();
				// Set after checkScore so that handleTouch runs from the next update on.
				isScoreChecked = true;
			}

		});

	}

	public void update(float deltaTime) {
		// The banner moves on every call, whether or not the popup has started animating.
		updateGameOver(deltaTime);
		if (updatePopUp) {
			for (int i = 0; i < gameObjList.size(); i++) {
				MovingButton obj = gameObjList.get(i);
				if (obj.isAnimating()) {
					obj.update(deltaTime);
				}
			}
		}
		if(isScoreChecked)
		{
			handleTouch();
		}
	}

	private void updateGameOver(float deltaTime) {
		// At velocity 3 and a deltaTime of 0.016 it rises 0.048 per call; once at or past the
		// camera centre it snaps there and stops.
		gameOver.position.y += gameOver.velocity.y * deltaTime;

		if (gameOver.position.y >= gameScreen.camera.position.y) {
			gameOver.velocity.y = 0;
			gameOver.position.x = gameScreen.camera.position.x;
			gameOver.position.y = gameScreen.camera.position.y;
			updatePopUp = true;
		}
	}

	/**
	 * Re-anchors the popup to the current camera. The background's left edge goes on the view's
	 * left edge, vertically centred. The buttons and label keep the constructor's offsets. The
	 * banner goes to the bottom of the view so it rises to the centre. Both animation lists are
	 * cleared so the next initAnimation builds from these positions.
	 */
	public void updateBG() {
		inAnimList.clear();
		outAnimList.clear();
		background.position.x = gameScreen.camera.position.x
				- handler.WORLD_WIDTH / 2 + (background.bounds.width / 2);
		background.position.y = gameScreen.camera.position.y;
		iconList.get(0).position.x = background.position.x + 0.06f;
		iconList.get(0).position.y = background.position.y + 0.4f;

		iconList.get(1).position.x = background.position.x + 0.06f;
		iconList.get(1).position.y = background.position.y - .9f;

		gameOver.position.x = gameScreen.camera.position.x;
		gameOver.position.y = gameScreen.camera.position.y
				- handler.WORLD_HEIGHT / 2;
		
		lose.position.x = background.position.x + 0.06f;
		lose.position.y = background.position.y + 1.5f;

	}

	private void handleTouch() {
		// Each event's screen coordinates are converted to world coordinates in touchPos, which
		// handleActionDown and handleActionUp then hit-test.
		List<Input.TouchEvent> touchEvents = handler.getGameObj().getInput()
				.getTouchEvents();
		int len = touchEvents.size();

		for (int i = 0; i < len; i++) {
			Input.TouchEvent touchEvent = touchEvents.get(i);
			touchPos.set(touchEvent.x, touchEvent.y);
			handler.camera.touchToWorld(touchPos);

			switch (touchEvent.type) {
			case Input.TouchEvent.TOUCH_DOWN:
				handleActionDown();
				break;

			case Input.TouchEvent.TOUCH_UP:
				handleActionUp();
				// Cleared after each release so a later release without a new press triggers
				// nothing.
				touchId = -1;
				break;
			}
		}
	}

	/**
	 * The first icon containing the touch point gets its active texture and becomes touchId.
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
				case (HOME_ID):
					touchId = HOME_ID;
					icon.setTextureRegion(LosePopUpTH.TR_HOME_ACTIVE);
					break;

				case (RETRY_ID):
					touchId = RETRY_ID;
					icon.setTextureRegion(LosePopUpTH.TR_RETRY_ACTIVE);
					break;
				}
				touchId = icon.getId();
				// stop scanning the remaining icons
				j = Integer.MAX_VALUE - 1;
			}
		}

	}

	/**
	 * Acts only when the release lands inside the button that was pressed down. Each icon visited
	 * is reset to its inactive texture. The scan stops at a hit, which only occurs on the pressed
	 * button, so an unvisited icon was never activated.
	 */
	private void handleActionUp() {
		for (int j = 0; j < iconList.size(); j++) {
			MovingButton icon = iconList.get(j);
			boolean isActionToPerform = false;
			if ((OverlapTester.pointInRectangle(icon.bounds, touchPos))
					&& touchId == icon.getId()) {
				if (touchId == icon.getId()) {
					isActionToPerform = true;
				}

				// MAX_VALUE - 1 lets the loop's j++ reach MAX_VALUE without overflowing, which
				// ends the loop.
				j = Integer.MAX_VALUE - 1;
			}

			switch (icon.getId()) {
			case (HOME_ID):
				if (isActionToPerform) {
					// Home hides the ad on the UI thread and then switches screens.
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
				icon.setTextureRegion(LosePopUpTH.TR_HOME_INACTIVE);
				break;

			case (RETRY_ID):
				if (isActionToPerform) {
					handler.soundManager.playSound(1);
					// The game is not reset here; the listener set in handleOutAnimation resets it
					// when the background's slide-out ends.
					handleOutAnimation();
				}
				icon.setTextureRegion(LosePopUpTH.TR_RETRY_INACTIVE);
				break;
			}
		}
	}

	/**
	 * Pairs each sprite with its out-animation by index and listens on the background. At the end
	 * it hides the ad, resets the game screen obtained from the handler, and sets its state to
	 * GAME_STARTED.
	 */
	private void handleOutAnimation() {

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
				GameScreen screen = (GameScreen) handler
						.getScreenObject(ScreenHandler.GAME_SCREEN);
				screen.resetGame();
				screen.currentState = GameScreen.GAME_STARTED;
			}
		});

	}

	public void present(float deltaTime) {
		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA is blending for textures with premultiplied alpha.
		handler.glGraphics.getGL().glBlendFunc(GL10.GL_ONE,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		handler.batcher.beginBatch(PopUpTH.POPUP_TEXTURE);
		handler.batcher.drawSprite(gameOver.position.x, gameOver.position.y,
				gameOver.bounds.width, gameOver.bounds.height,
				LosePopUpTH.TR_GAME_OVER);
		// Only the background's state is checked. While it animates, all four sprites are drawn at
		// their animated tX/tY, which assumes they animate together; otherwise they are drawn at
		// rest. Animation types other than translate draw none of the four.
		if(background.isAnimating())
		{
			switch(background.getCurrentAnimationType())
			{
			case GameObject.TRANSLATE_ANIMATION:
				handler.batcher.drawSprite(background.tX, background.tY,
						background.bounds.width, background.bounds.height,
						background.getTextureRegion());
				handler.batcher.drawSprite(home.tX, home.tY,
						home.bounds.width, home.bounds.height,
						home.getTextureRegion());
				handler.batcher.drawSprite(retry.tX, retry.tY,
						retry.bounds.width, retry.bounds.height,
						retry.getTextureRegion());
				handler.batcher.drawSprite(lose.tX, lose.tY,
						lose.bounds.width, lose.bounds.height,
						lose.getTextureRegion());
			break;
			}
		}
		else {
			handler.batcher.drawSprite(background.position.x, background.position.y,
					background.bounds.width, background.bounds.height,
					background.getTextureRegion());
			handler.batcher.drawSprite(home.position.x, home.position.y,
					home.bounds.width, home.bounds.height,
					home.getTextureRegion());
			handler.batcher.drawSprite(retry.position.x, retry.position.y,
					retry.bounds.width, retry.bounds.height,
					retry.getTextureRegion());
			handler.batcher.drawSprite(lose.position.x, lose.position.y,
					lose.bounds.width, lose.bounds.height,
					lose.getTextureRegion());
			
		}
		
		
		handler.batcher.endBatch();
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * Resets the per-loss state: the banner restarts at y 0 moving up, touches are blocked, and no
	 * button is held.
	 */
	public void init() {
		gameOver.position.y = 0;
		gameOver.velocity.y = 3;
		isScoreChecked = false;
		start = true;
		touchId = -1;
		updatePopUp = false;

	}
	boolean start;
	
	/**
	 * On the UI thread, looks up the rank of score in the score database and shows the name dialog
	 * with that rank and score when it ranks within noOfScores. setScore must therefore be called
	 * before the slide-in ends.
	 */
	private void checkScore(){
		Activity act = (Activity) handler.getGameObj();
		
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {

				int rank = handler.getScoreDb().getRank(score);

				// With noOfScores 10, rank 3 opens the dialog and rank 11 does nothing.
				if (rank <= handler.getScoreDb().noOfScores) {
					NamePickerDialog dialog = new NamePickerDialog(handler);
					dialog.setInfo(rank, score);
					dialog.show();

				}
				
			}
		});

		
	}
	
}

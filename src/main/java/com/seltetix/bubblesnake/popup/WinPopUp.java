/*
 * Runs the level-complete popup: a dimmed full-screen overlay, a panel with home, next and review
 * buttons, a score that counts up to the round total, and side buttons for share, challenge and
 * new-best-score submission. A round needs init, then setScore, then checkToShowButtons (which
 * reads totalScore), then updateBG to place everything around the camera, then initAnimation to
 * build slide-ins from those places, then startAnimation. update does nothing until waitTime has
 * passed, then drives the animations; when the panel's slide ends, the score count and the looping
 * review zoom begin, and taps are handled only once the count reaches its target. present draws
 * every frame, and button actions are passed to the handler, the game screen or the activity's UI
 * thread.
 */
package com.seltetix.bubblesnake.popup;

import android.app.Activity;
import android.util.Log;

import com.v2.bros.framework.animation.GLAnimationListener;
import com.v2.bros.framework.animation.GLScaleAnimation;
import com.v2.bros.framework.animation.GLTranslateAnimation;
import com.v2.bros.framework.game2d.GameObject;
import com.v2.bros.framework.gl.SpriteBatcher;
import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.framework.math.OverlapTester;
import com.v2.bros.framework.math.Vector2;
import com.v2.bros.game.gl.framework.Input;
import com.v2.bros.game.particle.Color;
import com.seltetix.bubblesnake.android.views.NamePickerDialog;
import com.seltetix.bubblesnake.ds.Button;
import com.seltetix.bubblesnake.ds.GLString;
import com.seltetix.bubblesnake.ds.MovingButton;
import com.seltetix.bubblesnake.helper.Helper;
import com.seltetix.bubblesnake.helper.ReviewHandler;
import com.seltetix.bubblesnake.screen.GameScreen;
import com.seltetix.bubblesnake.screen.MainActivity;
import com.seltetix.bubblesnake.screen.ScreenHandler;
import com.seltetix.bubblesnake.texture.GameScreenTH;
import com.seltetix.bubblesnake.texture.NumberTH;
import com.seltetix.bubblesnake.texture.PopUpTH;
import com.seltetix.bubblesnake.texture.WinPopUpTH;
import com.seltetix.fb.helper.FacebookHandler;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class WinPopUp {
	public static final int HOME_ID = 1;
	public static final int NEXT_ID = 2;
	public static final int REVIEW_ID = 3;
	public static final int SHARE_ID = 4;
	public static final int CHALLENGE_ID = 5;
	public static final int SUBMIT_SCORE_ID = 6;
	public static final int BEST_SCORE_ID = 7;

	float margin = 1.0f;
	/**
	 * Id of the icon that got the last TOUCH_DOWN, or -1 when none; an action fires only when
	 * TOUCH_UP lands on the icon with this same id.
	 */
	private int touchId = -1;
	private Vector2 touchPos = new Vector2();

	private ScreenHandler handler;

	private MovingButton background, home, next, review;
	/**
	 * Tappable icons in hit-test order; handleActionDown stops at the first icon containing the
	 * touch, so earlier entries win where bounds overlap.
	 */
	ArrayList<MovingButton> iconList = new ArrayList<MovingButton>();

	private MovingButton challenge, share, submitScore, bestScoreIcon,
			transparentBlackBG;

	private MovingButton levelComplete, congrats,scoreText;

	private GLString scoreString;

	private float totalTime;

	
	/**
	 * Index i here is paired with index i of inAnimList in startAnimation, so both lists must keep
	 * the order background, home, next, review.
	 */
	private ArrayList<MovingButton> gameObjList = new ArrayList<MovingButton>();

	private ArrayList<GLTranslateAnimation> inAnimList = new ArrayList<GLTranslateAnimation>();

	/**
	 * Buttons that pop in by scaling; paired by index with inScaleAnimList, and
	 * showButtons/hideButtons add or remove the last two.
	 */
	private ArrayList<MovingButton> inScaleObjList = new ArrayList<MovingButton>();

	private ArrayList<GLScaleAnimation> inScaleAnimList = new ArrayList<GLScaleAnimation>();

	private float animTimeDuration = 0.25f;

	GameScreen gameScreen;

	// var to check and display respect of highscore
	private boolean isNamePickerDialogShown = false;

	/**
	 * Delay after the popup opens before update starts doing anything; init restores it to 1.25.
	 */
	private float waitTime = 1.25f;

	private int totalScore = 0;

	private boolean startScoreAnim = false;

	/**
	 * Time the score count takes to reach totalScore, whatever its size, because each step adds
	 * totalScore * deltaTime / 2.
	 */
	private static final float timeDurationScore = 2;

	/**
	 * Float so small per-frame steps accumulate; it is shown truncated to int and clamped to
	 * totalScore when reached.
	 */
	private float score;

	private GLScaleAnimation scaleAnim;

	private int rank;

	private boolean isSoundPlayed = false;

	/**
	 * Sizes each element from a chosen world width and its texture's width/height ratio through
	 * Helper.getHeight; positions stay at 0,0 until updateBG runs.
	 */
	public WinPopUp(ScreenHandler handler, GameScreen gameScreen) {
		this.handler = handler;
		this.gameScreen = gameScreen;

		float width = 6.7f;
		float ratio = WinPopUpTH.getTI(WinPopUpTH.ID_BACKGROUND).width
				/ WinPopUpTH.getTI(WinPopUpTH.ID_BACKGROUND).height;
		float height = Helper.getHeight(handler.WORLD_WIDTH,
				handler.WORLD_HEIGHT, width, ratio, handler.glGraphics);
		background = new MovingButton(handler.WORLD_WIDTH / 2.0f,
				handler.WORLD_HEIGHT / 2.0f, width, height);
		background.setTextureRegion(WinPopUpTH.getTR(WinPopUpTH.ID_BACKGROUND));

		width = 1.7f;
		ratio = WinPopUpTH.getTI(WinPopUpTH.ID_NEXT_ACTIVE).width
				/ WinPopUpTH.getTI(WinPopUpTH.ID_NEXT_ACTIVE).height;
		height = Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT,
				width, ratio, handler.glGraphics);
		// Next is drawn and hit-tested 0.19 larger in both directions than home and review.
		next = new MovingButton(0, 0, width + 0.19f, height + 0.19f);
		next.add(WinPopUpTH.getTR(WinPopUpTH.ID_NEXT_INACTIVE), 1);
		next.add(WinPopUpTH.getTR(WinPopUpTH.ID_NEXT_ACTIVE), 2);
		next.setTextureRegion(WinPopUpTH.getTR(WinPopUpTH.ID_NEXT_INACTIVE));
		next.setId(NEXT_ID);
		iconList.add(next);

		home = new MovingButton(0, 0, width, height);
		home.add(WinPopUpTH.getTR(WinPopUpTH.ID_HOME_INACTIVE), 1);
		home.add(WinPopUpTH.getTR(WinPopUpTH.ID_HOME_ACTIVE), 2);
		home.setTextureRegion(WinPopUpTH.getTR(WinPopUpTH.ID_HOME_INACTIVE));
		home.setId(HOME_ID);
		iconList.add(home);

		review = new MovingButton(0, 0, width, height);
		review.add(WinPopUpTH.getTR(WinPopUpTH.ID_REVIEW_INACTIVE), 1);
		review.add(WinPopUpTH.getTR(WinPopUpTH.ID_REVIEW_ACTIVE), 2);
		review.setTextureRegion(WinPopUpTH.getTR(WinPopUpTH.ID_REVIEW_INACTIVE));
		review.setId(REVIEW_ID);
		iconList.add(review);

		gameObjList.add(background);
		gameObjList.add(home);
		gameObjList.add(next);
		gameObjList.add(review);

		float digitWidth = 0.25f;
		float digitRatio = NumberTH.ZERO.width / NumberTH.ZERO.height;
		float digitHeight = Helper.getHeight(handler.WORLD_WIDTH,
				handler.WORLD_HEIGHT, digitWidth, digitRatio, handler.glGraphics);
		ArrayList<TextureRegion> scoreList = Helper.getNumberWhiteList();
		float scoreGap = 0.025f;
		scoreString = new GLString(7, digitWidth, digitHeight, scoreList, new Vector2(
				0, 0));
		scoreString.setPositionGap(scoreGap);
		// Initial text is "000".
		scoreString.setString(0 + "00");

		width = 3.5f;
		ratio = WinPopUpTH.getTI(WinPopUpTH.ID_CONGRATS).width
				/ WinPopUpTH.getTI(WinPopUpTH.ID_CONGRATS).height;
		height = Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT,
				width, ratio, handler.glGraphics);
		congrats = new MovingButton(0, 0, width, height);
		congrats.setTextureRegion(WinPopUpTH.getTR(WinPopUpTH.ID_CONGRATS));

		width = 4.0f;
		ratio = WinPopUpTH.getTI(WinPopUpTH.ID_LEVEL_COMPLETE).width
				/ WinPopUpTH.getTI(WinPopUpTH.ID_LEVEL_COMPLETE).height;
		height = Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT,
				width, ratio, handler.glGraphics);
		levelComplete = new MovingButton(0, 0, width, height);
		levelComplete.setTextureRegion(WinPopUpTH
				.getTR(WinPopUpTH.ID_LEVEL_COMPLETE));

		width = 1.9f;
		ratio = WinPopUpTH.getTI(WinPopUpTH.ID_SCORE).width
				/ WinPopUpTH.getTI(WinPopUpTH.ID_SCORE).height;
		height = Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT,
				width, ratio, handler.glGraphics);
		scoreText = new MovingButton(0, 0, width, height);
		scoreText.setTextureRegion(WinPopUpTH.getTR(WinPopUpTH.ID_SCORE));

		// Must come after the background is built, since the side buttons take their width from
		// background.bounds.width, and before initScaleAnimation, which needs inScaleObjList
		// filled.
		createFbButtons();
		
		//animation in for buttons
		initScaleAnimation();
	}

	/**
	 * Creates one scale-in animation per entry of inScaleObjList as it is at construction (share,
	 * challenge, submitScore, bestScoreIcon), each with the same values and a start offset of 2 *
	 * 0.25 = 0.5, so the side buttons begin after the panel's slide has had time to finish.
	 */
	private void initScaleAnimation() {
		int len = inScaleObjList.size();
		for (int i = 0; i < len; i++) {
			MovingButton bt = inScaleObjList.get(i);
			GLScaleAnimation anim = new GLScaleAnimation(0.01f, 1.2f,
					animTimeDuration, 0, 1);
			inScaleAnimList.add(anim);
			anim.startOffset = 2 * animTimeDuration;
			switch (bt.getId()) {
			case CHALLENGE_ID:
				anim.startOffset = 2 * animTimeDuration;
				break;

			case SUBMIT_SCORE_ID:
				anim.startOffset = 2 * animTimeDuration;
				break;

			case BEST_SCORE_ID:
				anim.startOffset = 2 * animTimeDuration;
				break;
			}
		}
	}

	/**
	 * Builds the overlay covering the whole world and the side buttons; share, challenge and
	 * submitScore are a third of the panel's width, while the new-best icon fills the width left
	 * beside the panel and is not tappable because it is never in iconList.
	 */
	private void createFbButtons() {
		// input
		transparentBlackBG = new MovingButton(handler.WORLD_WIDTH / 2.0f,
				handler.WORLD_HEIGHT / 2.0f, handler.WORLD_WIDTH,
				handler.WORLD_HEIGHT);
		transparentBlackBG.setTextureRegion(WinPopUpTH
				.getTR(WinPopUpTH.ID_BLACK_LIGHT));

		// Facebook buttons

		float width = background.bounds.width / 3;
		float ratio = WinPopUpTH.getTI(WinPopUpTH.ID_SHARE_NORMAL).width
				/ WinPopUpTH.getTI(WinPopUpTH.ID_SHARE_NORMAL).height;
		float buttonHeight = Helper.getHeight(handler.WORLD_WIDTH,
				handler.WORLD_HEIGHT, width, ratio, handler.glGraphics);
		share = new MovingButton(0, 0, width, buttonHeight);
		share.setId(SHARE_ID);
		share.add(WinPopUpTH.getTR(WinPopUpTH.ID_SHARE_NORMAL), 1);
		share.add(WinPopUpTH.getTR(WinPopUpTH.ID_SHARE_ACTIVE), 2);
		share.setTextureRegion(share.getTextureRegion(1));
		inScaleObjList.add(share);
		iconList.add(share);

		challenge = new MovingButton(0, 0, width, buttonHeight);
		challenge.setId(CHALLENGE_ID);
		challenge.add(WinPopUpTH.getTR(WinPopUpTH.ID_CHALLENGE_NORMAL), 1);
		challenge.add(WinPopUpTH.getTR(WinPopUpTH.ID_CHALLENGE_ACTIVE), 2);
		challenge.setTextureRegion(challenge.getTextureRegion(1));
		inScaleObjList.add(challenge);
		iconList.add(challenge);

		float bestWidth = handler.WORLD_WIDTH - background.bounds.width;
		ratio = WinPopUpTH.getTI(WinPopUpTH.ID_NEW_BEST).width
				/ WinPopUpTH.getTI(WinPopUpTH.ID_NEW_BEST).height;
		float bestHeight = Helper.getHeight(handler.WORLD_WIDTH,
				handler.WORLD_HEIGHT, bestWidth, ratio, handler.glGraphics);
		submitScore = new MovingButton(0, 0, width, buttonHeight);
		submitScore.setId(SUBMIT_SCORE_ID);
		submitScore.add(WinPopUpTH.getTR(WinPopUpTH.ID_SUBMIT_SCORE_NORMAL), 1);
		submitScore.add(WinPopUpTH.getTR(WinPopUpTH.ID_SUBMIT_SCORE_ACTIVE), 2);
		submitScore.setTextureRegion(submitScore.getTextureRegion(1));
		inScaleObjList.add(submitScore);
		iconList.add(submitScore);

		bestScoreIcon = new MovingButton(0, 0, bestWidth, bestHeight);
		bestScoreIcon.setTextureRegion(WinPopUpTH
				.getTR(WinPopUpTH.ID_NEW_BEST));
		bestScoreIcon.setId(BEST_SCORE_ID);
		inScaleObjList.add(bestScoreIcon);
	}

	/**
	 * Starts the review zoom and sets a listener that restarts the same animation each time it
	 * ends, so it loops until something replaces the listener or animation.
	 */
	private void startReviewZoomAnim() {
		review.setObjId(1);
		review.startAnimation(scaleAnim);
		review.setAnimationListener(new GLAnimationListener() {
			@Override
			public void onAnimationEnd(GameObject gameObj) {
				review.startAnimation(scaleAnim);
			}
		});

	}

	/**
	 * Scales from 1 to 2.5 over 1.5 time units; present draws review at scaledWidth/scaledHeight
	 * while this runs.
	 */
	private void initReviewZoomAnim() {
		scaleAnim = new GLScaleAnimation(0, 0, 0, 0, 0);
		scaleAnim.from = 1;
		scaleAnim.to = 2.5f;
		scaleAnim.repeatMode = 2;
		scaleAnim.scaleType = 1;
		scaleAnim.timeDuration = 1.5f;
	}

	/**
	 * Reads current element positions, so call it after updateBG; updateBG also clears inAnimList,
	 * which keeps the list at the four entries startAnimation expects.
	 */
	public void initAnimation() {
		animationIn();

		initReviewZoomAnim();
	}

	private void animationIn() {
		initBgAnim();
		initHomeAnim();
		initNextAnim();
		initReviewAnim();

	}

	/**
	 * Each slide-in starts one world height below the resting position and moves straight up to it
	 * over 0.25.
	 */
	private void initReviewAnim() {
		GLTranslateAnimation reviewAnim = new GLTranslateAnimation(0, 0,
				animTimeDuration, 0, 0);
		reviewAnim.fromX = review.position.x;
		reviewAnim.fromY = review.position.y - handler.WORLD_HEIGHT;
		reviewAnim.toX = review.position.x;
		reviewAnim.toY = review.position.y;
		reviewAnim.init();
		inAnimList.add(reviewAnim);
	}

	private void initNextAnim() {
		GLTranslateAnimation nextAnim = new GLTranslateAnimation(0, 0,
				animTimeDuration, 0, 0);
		nextAnim.fromX = next.position.x;
		nextAnim.fromY = next.position.y - handler.WORLD_HEIGHT;
		nextAnim.toX = next.position.x;
		nextAnim.toY = next.position.y;
		nextAnim.init();
		inAnimList.add(nextAnim);
	}

	private void initHomeAnim() {
		GLTranslateAnimation homeAnim = new GLTranslateAnimation(0, 0,
				animTimeDuration, 0, 0);
		homeAnim.fromX = home.position.x;
		homeAnim.fromY = home.position.y - handler.WORLD_HEIGHT;
		homeAnim.toX = home.position.x;
		homeAnim.toY = home.position.y;
		homeAnim.init();
		inAnimList.add(homeAnim);
	}

	private void initBgAnim() {
		GLTranslateAnimation bgTAnim = new GLTranslateAnimation(0, 0,
				animTimeDuration, 0, 0);
		bgTAnim.fromX = background.position.x;
		bgTAnim.fromY = background.position.y - handler.WORLD_HEIGHT;
		bgTAnim.toX = background.position.x;
		bgTAnim.toY = background.position.y;
		bgTAnim.init();
		inAnimList.add(bgTAnim);
	}

	/**
	 * Pairs each object with its animation by list index, then hangs the listener on the
	 * background only, so its slide end is the single trigger for the score count and review zoom.
	 */
	public void startAnimation() {
		int len = gameObjList.size();
		for (int i = 0; i < len; i++) {
			MovingButton obj = gameObjList.get(i);
			obj.startAnimation(inAnimList.get(i));
		}

		len = inScaleObjList.size();
		for (int i = 0; i < len; i++) {
			MovingButton bt = inScaleObjList.get(i);
			bt.startAnimation(inScaleAnimList.get(i));
		}

		MovingButton obj = gameObjList.get(0);
		obj.setAnimationListener(new GLAnimationListener() {
			@Override
			public void onAnimationEnd(GameObject gameObj) {
				startScoreAnim = true;
				startReviewZoomAnim();
			}
		});
	}

	/**
	 * totalTime keeps growing after waitTime, so once 1.25 has passed every later frame reaches
	 * startUpdating.
	 */
	public void update(float deltaTime) {
		totalTime += deltaTime;
		if (totalTime >= waitTime) {
			if (!isSoundPlayed) {
				isSoundPlayed = true;
			}

			startUpdating(deltaTime);
		}
	}

	/**
	 * Taps and the review zoom wait until score has caught up with totalScore; with a totalScore
	 * of 0 this holds from the first frame.
	 */
	private void startUpdating(float deltaTime) {
		if (startScoreAnim) {
			handleScoreAnim(deltaTime);
		}

		if (score >= totalScore) {
			handleTouch();
			if (review.isAnimating()) {
				review.update(deltaTime);
			}
		}

		int len = gameObjList.size();
		for (int i = 0; i < len; i++) {
			MovingButton obj = gameObjList.get(i);
			if (obj.isAnimating()) {
				obj.update(deltaTime);
			}
		}

		len = inScaleObjList.size();
		for (int i = 0; i < len; i++) {
			MovingButton b = inScaleObjList.get(i);
			if (b.isAnimating()) {
				b.update(deltaTime);
			}
		}
	}

	/**
	 * The score qualifies when its rank is within the table size noOfScores; the name dialog must
	 * be built and shown on the Android UI thread, hence runOnUiThread.
	 */
	private void checkScore() {
		this.rank = handler.getScoreDb().getRank(totalScore);

		if (rank <= handler.getScoreDb().noOfScores) {
			isNamePickerDialogShown = true;
			Activity act = (Activity) handler.getGameObj();
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					NamePickerDialog dialog = new NamePickerDialog(handler);
					dialog.setInfo(rank, totalScore);
					dialog.show();
					Log.e("checkScore", "checkScore");
				}
			});
		}
	}

	/**
	 * Lays out the popup around the camera's y; with the 6.7 panel and 1.7 buttons, gap = (6.7 -
	 * 3.4) / 3 = 1.1 and background.x = 3.35 + 0.2 = 3.55, so review.x = 3.55 + 3.35 - 1.1 - 0.85
	 * + 0.45 = 5.4 and next.x = 3.55 - 3.35 + 1.1 + 0.945 - 0.45 = 1.795.
	 */
	public void updateBG() {

		// Dropping the old slide-ins lets initAnimation rebuild them from the new positions.
		inAnimList.clear();

		// background
		background.position.x = background.bounds.width / 2.0f + 0.2f;
		background.position.y = gameScreen.camera.position.y;

		// home/next/review
		home.position.x = background.position.x;
		home.position.y = background.position.y - home.bounds.height;

		// The score label sits left of the panel centre and the digits right of it, both at the
		// panel's vertical centre.
		scoreText.position.x = home.position.x -home.bounds.width / 4.0f- scoreText.bounds.width/2.0f;
		scoreText.position.y = background.position.y;
		
		scoreString.centerPos.x = home.position.x + home.bounds.width / 4.0f+1;
		scoreString.centerPos.y = background.position.y;

		float gap = (background.bounds.width - home.bounds.width * 2) / 3.0f;
		review.position.x = background.position.x + background.bounds.width / 2
				- gap - review.bounds.width / 2.0f + 0.45f;
		review.position.y = background.position.y - background.bounds.height
				/ 2.0f + review.bounds.height;

		next.position.x = background.position.x - background.bounds.width / 2
				+ gap + next.bounds.width / 2.0f - 0.45f;
		next.position.y = review.position.y;

		congrats.position.x = background.position.x;
		congrats.position.y = background.position.y
				+ background.bounds.height / 2.0f - congrats.bounds.height
				/ 2.0f - 0.15f;

		levelComplete.position.x = background.position.x;
		levelComplete.position.y = congrats.position.y
				- congrats.bounds.height / 2.0f - levelComplete.bounds.height
				/ 2.0f + 0.3f;
		levelComplete.position.y = background.position.y
				+ levelComplete.bounds.height;

		scoreString.setString(gameScreen.score + "");
		updateFbButtons();
		// Runs last because hit rectangles are built from the positions set above.
		updateBounds();
	}

	private void updateFbButtons() {
		transparentBlackBG.position.x = gameScreen.camera.position.x;
		transparentBlackBG.position.y = gameScreen.camera.position.y;

		// Facebook buttons
		share.position.x = (background.position.x + background.bounds.width / 2.0f + handler.WORLD_WIDTH) / 2.0f;
		share.position.y = background.position.y;

		challenge.position.x = share.position.x;
		// Challenge goes above share; submitScore, then the new-best icon, are stacked below it.
		challenge.position.y = share.position.y + share.bounds.height / 2.0f
				+ challenge.bounds.height;

		submitScore.position.x = share.position.x;
		submitScore.position.y = share.position.y - share.bounds.height / 2.0f
				- submitScore.bounds.height;

		bestScoreIcon.position.x = share.position.x;
		bestScoreIcon.position.y = submitScore.position.y
				- submitScore.bounds.height / 2.0f
				- bestScoreIcon.bounds.height;
	}

	/**
	 * OverlapTester checks bounds.lowerLeft, not position, so after each move this recomputes
	 * lowerLeft as centre minus half size for every tappable icon.
	 */
	private void updateBounds() {
		int len = iconList.size();
		for (int i = 0; i < len; i++) {
			MovingButton button = iconList.get(i);
			button.bounds.lowerLeft.x = button.position.x
					- button.bounds.width / 2;
			button.bounds.lowerLeft.y = button.position.y
					- button.bounds.height / 2;
		}

	}

	/**
	 * Converts each touch from screen to world coordinates with the game screen's camera before
	 * hit-testing, so it matches the layout's units.
	 */
	private void handleTouch() {
		List<Input.TouchEvent> touchEvents = handler.getGameObj().getInput()
				.getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			if (touchEvents.size() != 0) {
				Input.TouchEvent touchEvent = touchEvents.get(i);
				touchPos.set(touchEvent.x, touchEvent.y);
				handler.gameScreen.camera.touchToWorld(touchPos);
				switch (touchEvent.type) {
				case Input.TouchEvent.TOUCH_DOWN:
					handleActionDown();
					break;
				case Input.TouchEvent.TOUCH_UP:
					handleActionUp();
					// Clearing the pressed id after each release means a later release can fire
					// only after a new press.
					touchId = -1;
					break;
				}
			}
		}
	}

	/**
	 * Shows the pressed texture (index 2) on the first icon under the finger and records its id.
	 */
	private void handleActionDown() {
		int len = iconList.size();
		for (int j = 0; j < len; j++) {
			MovingButton icon = iconList.get(j);
			boolean changeTexture = false;
			if (OverlapTester.pointInRectangle(icon.bounds, touchPos)) {
				changeTexture = true;
			}

			if (changeTexture) {
				icon.setTextureRegion(icon.getTextureRegion(2));
				touchId = icon.getId();
				// Setting j to MAX_VALUE - 1 makes the loop's j++ give MAX_VALUE, which fails j <
				// len and ends the scan without overflow.
				j = Integer.MAX_VALUE - 1;
			}
		}
	}

	/**
	 * Resets icons to their normal texture (index 1) in order up to the matched one, then runs its
	 * action; a release on a different icon from the press matches nothing and only resets
	 * textures.
	 */
	private void handleActionUp() {
		int len = iconList.size();
		for (int j = 0; j < len; j++) {
			MovingButton icon = iconList.get(j);
			boolean isActionToPerform = false;
			if (OverlapTester.pointInRectangle(icon.bounds, touchPos)
					&& touchId == icon.getId()) {
				// just to play the button touch sound
				handler.soundManager.playSound(1);

				isActionToPerform = true;

				j = Integer.MAX_VALUE - 1;
			}

			icon.setTextureRegion(icon.getTextureRegion(1));

			if (isActionToPerform) {
				// set proper event for touch event

				switch (icon.getId()) {
				// First tap checks the score table: if it qualifies, the name dialog opens and the
				// popup stays; if not, it goes home at once. With the dialog already shown, the
				// next tap checks for app promotion and goes home.
				case HOME_ID:
					if (!isNamePickerDialogShown) {
						checkScore();

						if (!isNamePickerDialogShown) {
							handler.setCurrentScreen(ScreenHandler.HOME_SCREEN);
						}
					} else {
						handler.checkForAppPromotion();
						handler.setCurrentScreen(ScreenHandler.HOME_SCREEN);
						Log.e("ScreenHandler.HOME_SCREEN",
								"ScreenHandler.HOME_SCREEN");
					}

					break;
				case NEXT_ID:
					// This local shadows the gameScreen field; the level is raised by one on the
					// screen object the handler holds, then play resumes.
					GameScreen gameScreen = (GameScreen) handler
							.getScreenObject(ScreenHandler.GAME_SCREEN);
					int level = gameScreen.getCurrentLevelNo();
					gameScreen.setCurrentLevelNo(level + 1);
					gameScreen.initToContinueGame();
					gameScreen.currentState = GameScreen.GAME_STARTED;
					break;

				case REVIEW_ID:
					final Activity act = (Activity) handler.getGameObj();
					act.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ReviewHandler.startReview(act);
						}
					});
					break;

				case SHARE_ID:
					handler.glGame.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							((MainActivity) handler.glGame).handleBrag();
						}
					});
					break;

				case CHALLENGE_ID:
					handler.glGame.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							((MainActivity) handler.glGame)
									.handleChallengefriends();
						}
					});
					break;

				case SUBMIT_SCORE_ID:
					final MainActivity mainActivity = (MainActivity) handler.glGame;
					mainActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							FacebookHandler fbHandler = FacebookHandler
									.getInstance(mainActivity,
											mainActivity.getAppId());

							// Submits the counted score, which by now equals totalScore because
							// taps only arrive after the count finishes.
							fbHandler.setScore((int) score);

							mainActivity.handleSubmitScore();

						}
					});
					break;
				}
			}
		}
	}

	/**
	 * Example: totalScore 500 and deltaTime 0.016 add 4 per frame, so about 125 frames; on the
	 * frame that reaches the target, score is clamped and an ad is requested once, since the outer
	 * test then stays false.
	 */
	private void handleScoreAnim(float deltaTime) {
		if (score < totalScore) {
			float augment = totalScore * deltaTime / timeDurationScore;
			score = score + augment;
			if (score >= totalScore) {
				score = totalScore;
				displayAd();
			}
			scoreString.setString(((int) score) + "");
		}
	}
	
	/**
	 * Tries the handler's chart ad handler first and falls back to interstitial ads only when its
	 * displayAd returns false.
	 */
	private void displayAd() {
		handler.glGame.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(!handler.getChartBoostHandler().displayAd())
					handler.displayInterstitialAds();				
			}
		});
	}

	public void present(float deltaTime) {
		GL10 gl = handler.glGraphics.getGL();
		// Premultiplied-alpha blending for the popup sprites; the score digits below switch to
		// additive blending.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		SpriteBatcher batcher = handler.batcher;

		batcher.beginBatch(PopUpTH.POPUP_TEXTURE);

		// input to recive first event
		batcher.drawSprite(transparentBlackBG.position.x,
				transparentBlackBG.position.y, transparentBlackBG.bounds.width,
				transparentBlackBG.bounds.height, transparentBlackBG
						.getTextureRegion());

		// While the panel slides in, the four sliding objects are drawn at their animated tX/tY,
		// and the titles and score label stay hidden until the slide ends.
		if (background.isAnimating()) {
			switch (background.getCurrentAnimationType()) {
			case GameObject.TRANSLATE_ANIMATION:
				batcher.drawSprite(background.tX, background.tY,
						background.bounds.width, background.bounds.height,
						background.getTextureRegion());

				batcher.drawSprite(home.tX, home.tY, home.bounds.width,
						home.bounds.height, home.getTextureRegion());

				batcher.drawSprite(next.tX, next.tY, next.bounds.width,
						next.bounds.height, next.getTextureRegion());

				batcher.drawSprite(review.tX, review.tY, review.bounds.width,
						review.bounds.height, review.getTextureRegion());
				break;

			default:
				break;
			}
		} else {
			batcher.drawSprite(background.position.x, background.position.y,
					background.bounds.width, background.bounds.height,
					background.getTextureRegion());

			batcher.drawSprite(home.position.x, home.position.y,
					home.bounds.width, home.bounds.height,
					home.getTextureRegion());

			batcher.drawSprite(next.position.x, next.position.y,
					next.bounds.width, next.bounds.height,
					next.getTextureRegion());

			if (review.isAnimating()) {
				handler.batcher.drawSprite(review.position.x,
						review.position.y, review.scaledWidth,
						review.scaledHeight, review.getTextureRegion());
			} else {
				handler.batcher.drawSprite(review.position.x,
						review.position.y, review.bounds.width,
						review.bounds.height, review.getTextureRegion());
			}

			batcher.drawSprite(congrats.position.x, congrats.position.y,
					congrats.bounds.width, congrats.bounds.height,
					congrats.getTextureRegion());

			batcher.drawSprite(levelComplete.position.x,
					levelComplete.position.y, levelComplete.bounds.width,
					levelComplete.bounds.height, levelComplete.getTextureRegion());
			batcher.drawSprite(scoreText.position.x,
					scoreText.position.y, scoreText.bounds.width,
					scoreText.bounds.height, scoreText.getTextureRegion());

		}

		// animated
		int len = inScaleObjList.size();
		for (int i = 0; i < len; i++) {
			MovingButton bt = inScaleObjList.get(i);
			if (bt.isAnimating()) {
				// A scaling button that is still animating is drawn only while isAnimVisible is
				// true, and at its scaled size.
				if (bt.isAnimVisible()) {
					batcher.drawSprite(bt.position.x, bt.position.y,
							bt.scaledWidth, bt.scaledHeight,
							bt.getTextureRegion());
				}
			} else {
				batcher.drawSprite(bt.position.x, bt.position.y,
						bt.bounds.width, bt.bounds.height,
						bt.getTextureRegion());
			}
		}

		batcher.endBatch();

		// The score digits come from a second batcher with the game screen's texture, tinted
		// yellow, only once counting has started.
		if (startScoreAnim) {
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			gameScreen.particlesBatcher.beginBatch(GameScreenTH.GAMESCREEN_TEXTURE);
			ArrayList<Button> buttonList = scoreString.getViewList();
			for(int i = 0 ; i < buttonList.size(); i++){
				Button bt = buttonList.get(i);
				if(bt.isVisible()){
					gameScreen.particlesBatcher.drawSprite(bt.position.x, bt.position.y, bt.bounds.width, bt.bounds.height, bt.getTextureRegion(), Color.YELLOW);
				}
			}
			gameScreen.particlesBatcher.endBatch();
		}
	}

	public int getScore() {
		return totalScore;
	}

	public void setScore(int score) {
		this.totalScore = score;
	}

	/**
	 * Resets per-round state only; element positions and animations are rebuilt by updateBG and
	 * initAnimation.
	 */
	public void init() {
		totalTime = 0;
		touchId = -1;
		isNamePickerDialogShown = false;
		scoreString.setString(" ");
		score = 0;
		startScoreAnim = false;
		isSoundPlayed = false;
		waitTime = 1.25f;
		totalScore = 0;
	}

	/**
	 * A new best is saved to shared preferences here, so a later check with the same score counts
	 * as not higher and hides the buttons.
	 */
	public void checkToShowButtons() {
		int bestScore = handler.sharedPreferences.getBestScore();
		Log.e("bestScore", bestScore+ "  "+totalScore);
		
		if(totalScore>bestScore){
			handler.sharedPreferences.setBestScore(totalScore);
			showButtons();
		}
		else {
			hideButtons();
		}
	}
	
	/**
	 * Removes the submit button from hit-testing and drawing and the new-best icon from drawing;
	 * the contains checks make repeated calls harmless.
	 */
	private void hideButtons(){
		if(iconList.contains(submitScore)){
			iconList.remove(submitScore);
		}
		
		if(inScaleObjList.contains(submitScore)){
			inScaleObjList.remove(submitScore);
		}
		
		if(inScaleObjList.contains(bestScoreIcon)){
			inScaleObjList.remove(bestScoreIcon);
		}
	}
	
	/**
	 * Re-adds at the end of each list without duplicates; since every entry of inScaleAnimList has
	 * the same values, an appended button still gets an equivalent animation by index.
	 */
	private void showButtons(){
		if(!iconList.contains(submitScore)){
			iconList.add(submitScore);
		}
		
		if(!inScaleObjList.contains(submitScore)){
			inScaleObjList.add(submitScore);
		}
		
		if(!inScaleObjList.contains(bestScoreIcon)){
			inScaleObjList.add(bestScoreIcon);
		}
	}
}

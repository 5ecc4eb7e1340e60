/*
 * Shows a loading screen with a company-name image above an ad-sized bottom margin, a "loading"
 * label with three blinking dots, and a percentage counter with a percent sign between them.
 * Callers queue target percentages through setPercentageCompleted. Each frame, update takes one
 * queued target at a time and animates the shown number toward it over timeDuration seconds. Once
 * the completed total reaches totalPercentage, update switches to the home screen. present draws
 * every sprite in one batch begun with LOADING_TEXTURE.
 */
package com.seltetix.bubblesnake.screen;

import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.framework.math.Vector2;
import com.v2.bros.game.gl.framework.Input;
import com.seltetix.bubblesnake.ds.Button;
import com.seltetix.bubblesnake.ds.GLString;
import com.seltetix.bubblesnake.helper.Helper;
import com.seltetix.bubblesnake.texture.LoadingScreenTH;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class LoadingScreen{
	
	public static int BITMAP_WIDTH = 256, BITMAP_HEIGHT = 256;
	
	Button company, inner, loading, outter;
	private int percentage;
	ArrayList<Button> dotList = new ArrayList<Button>();
	private ArrayList<Button> drawList = new ArrayList<Button>();
	/**
	 * Queue of absolute target percentages: setPercentageCompleted appends and update removes from
	 * the front, so targets animate in arrival order.
	 */
	private Vector<Integer> percentageList = new Vector<Integer>();
	int counter = 0;
	private boolean startAnimation = false;
	/**
	 * Gap between currentPercentage and the target being animated; current below holds how much of
	 * that gap is shown so far.
	 */
	private float amountToIncrease = 0f;
	private float dotTimeDuration = 0.35f, timeElapsed = 0f;
	private ScreenHandler handler;
	Vector2 touchPos = new Vector2();
	ArrayList<Integer> per = new ArrayList<Integer>();
	float timeDuration = 0.6f;
	private int totalPercentage = 100, currentPercentage = 0;
	
	private GLString number;
	
	float current = 0f;
	
	public LoadingScreen(ScreenHandler handler) {
		this.handler = handler;

		// Bottom margin reserved for an ad banner, in world units.
		float adHeightInWorld = getAdHeightInWorld();

		float tempWidth = 5;

		float widthRatio = LoadingScreenTH.COMPANY_NAME.width / LoadingScreenTH.COMPANY_NAME.height;

		// Height comes from the chosen world width and the image's width/height ratio.
		float tempHeight = Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT, tempWidth, widthRatio, handler.glGraphics);
		// Centre y of half the height plus the margin puts the image's bottom edge 0.05 above the
		// ad area.
		Button company = new Button(handler.WORLD_WIDTH / 2f, tempHeight / 2f + adHeightInWorld + 0.05f, tempWidth, tempHeight);
		company.setTextureRegion(LoadingScreenTH.TR_COMPANY_NAME);
		drawList.add(company);

		float loadindTempWidth = 2.15f;

		float loadingWidthRatio = LoadingScreenTH.LOADING.width / LoadingScreenTH.LOADING.height;

		float loadingTempHeight = Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT, loadindTempWidth, loadingWidthRatio, handler.glGraphics);
		Button loading = new Button(handler.WORLD_WIDTH / 2f, handler.WORLD_HEIGHT / 2f + 1.7f, loadindTempWidth, loadingTempHeight);
		loading.setTextureRegion(LoadingScreenTH.TR_LOADING);
		drawList.add(loading);

		float gap = 0.025f;

		float numberWidth = 0.35f;

		float numberWidthRatio = LoadingScreenTH.ZERO.width / LoadingScreenTH.ZERO.height;

		float numberTempHeight = Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT, numberWidth, numberWidthRatio, handler.glGraphics);
		float numberX = handler.WORLD_WIDTH / 2f;
		// The counter sits vertically midway between the label and the company image.
		float numberY = (loading.position.y + company.position.y) / 2f;
		// Digit regions are indexed by value, 0 to 9, as built by getNumberList.
		number = new GLString(10, numberWidth, numberTempHeight, getNumberList(), new Vector2(numberX, numberY));
		number.setPositionGap(gap);
		number.setString("0");

		float percentWidth = 0.35f;

		float percentWidthRatio = LoadingScreenTH.PERCENT.width / LoadingScreenTH.PERCENT.height;

		float percentTempHeight = Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT, percentWidth, percentWidthRatio, handler.glGraphics);
		// The percent sign is placed two digit widths right of the counter's x.
		float percentX = numberX + numberWidth + numberWidth;
		Button percent = new Button(percentX, numberY, percentWidth, percentTempHeight);
		percent.setTextureRegion(LoadingScreenTH.TR_PERCENT);
		drawList.add(percent);

		float dotWidth = 0.4f;
		float dotHeight = Helper.getHeightRatio(handler.WORLD_WIDTH, handler.WORLD_HEIGHT, handler.glGraphics, dotWidth);

		float halfLoadingWidth = loading.bounds.width / 2f;
		float dotOffsetX = 0.1f;
		// Three dots start 0.1 past the label's right edge, spaced 0.15 apart (offsets 0.1, 0.25,
		// 0.4), 0.1 below its centre.
		for(int i = 0; i < 3; i++) {
			Button b = new Button(loading.position.x + halfLoadingWidth + dotOffsetX, loading.position.y - 0.6f + 0.5f, dotWidth, dotHeight);
			b.setTextureRegion(LoadingScreenTH.TR_DOT);
			dotList.add(b);
			dotOffsetX += 0.15;
		}

	}


	private float getAdHeightInWorld() {
		// 50 dp, or 90 dp when the screen is at least 600 px tall. 2 px is added before conversion
		// to world units.
		int height = 50;
		if(handler.glGraphics.getHeight() >= 600)
			height = 90;

		float adHeight = Helper.convertDpToPx(height, handler.glGame) + 2;

		return Helper.convertPxToWorld(adHeight, handler.glGraphics, handler.WORLD_WIDTH);
	}


	public void update(float deltaTime)
	{
		handleTouch();
		timeElapsed += deltaTime;
		// Reveal the dots one by one, then hide them all and start over
		if (timeElapsed >= dotTimeDuration) {
			// Counter values 0 to 2 reveal that dot. At 3 no new dot appears, which holds all
			// three visible for one more tick. Reaching 4 hides them and restarts, so a cycle
			// lasts 4 × 0.35 = 1.4 s.
			if(counter < 3)
			dotList.get(counter).setVisible(true);
			counter++;
			if(counter >= 4) {
				counter = 0;
				for(int i = 0; i < dotList.size(); i++) {
					dotList.get(i).setVisible(false);
				}
			}
			timeElapsed = 0;
		}
		
		// A new target is taken only when no animation runs, so later values never cut one short.
		if(percentageList.size() != 0 && !startAnimation) {
			int newP = percentageList.remove(0);
			// Relative to the completed value: at 30 with target 70, the amount is 40.
			amountToIncrease = newP - currentPercentage;
			startAnimation = true;
			current = 0f;
		}
		
		if(startAnimation) {
			updatePercentage(deltaTime);
		}
	}
	
	private void handleTouch() {
		List<Input.TouchEvent> touchEvents = handler.getGameObj().getInput().getTouchEvents();
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			touchPos.set(event.x, event.y);
			handler.camera.touchToWorld(touchPos);
			switch(event.type) {
			
			}	
		}
	}
	
	private void updatePercentage(float deltaTime) {
		// The rate covers any gap in timeDuration: 40 / 0.6 ≈ 66.7 per second, about 0.6 s to
		// finish.
		current += (amountToIncrease / timeDuration) * deltaTime;
		if(current < amountToIncrease) {
			number.setString("" + (int) (currentPercentage + current));
		}else {
			
			startAnimation = false;
			// On finishing, the exact target is applied and any overshoot in current is discarded.
			currentPercentage += amountToIncrease;
			number.setString("" + currentPercentage);
		}
		// Reaching 100 or more leaves for the home screen.
		if(currentPercentage >= totalPercentage) {
			handler.setCurrentScreen(ScreenHandler.HOME_SCREEN);
		}
	}
	
	public void present(float deltaTime)
	{

		this.handler.batcher.beginBatch(LoadingScreenTH.LOADING_TEXTURE);

		for(int i=0;i<drawList.size();i++) {
			Button b = drawList.get(i);
			this.handler.batcher.drawSprite(b.position.x, b.position.y, b.bounds.width, b.bounds.height, 0, b.getTextureRegion());
		}

		for(int i=0;i < dotList.size(); i++) {

			Button dot = dotList.get(i);
			if(dot.isVisible())
				this.handler.batcher.drawSprite(dot.position.x, dot.position.y,dot.bounds.width, dot.bounds.height, 0, dot.getTextureRegion());
		}
		
		// Only the GLString buttons marked visible are drawn.
		ArrayList<Button> list = number.getViewList();
		
		for(int i = 0; i < list.size(); i++) {
			Button b = list.get(i);
			if(b.isVisible())
				this.handler.batcher.drawSprite(b.position.x, b.position.y, b.bounds.width, b.bounds.height, b.getTextureRegion());
		}

		this.handler.batcher.endBatch();

	}

	/**
	 * The value is a target, not an increment, and is shown only after earlier queued targets
	 * finish.
	 */
	public void setPercentageCompleted(int per) {
		percentageList.add(per);
	}

	/**
	 * Returns the last fully reached target, not the in-between number on screen.
	 */
	public int getPercentageCompleted() {
		return currentPercentage;
	}

	/**
	 * Order is essential: list index equals the digit drawn.
	 */
	public static ArrayList<TextureRegion> getNumberList() {
		ArrayList<TextureRegion> list = new ArrayList<TextureRegion>();
		list.add(LoadingScreenTH.TR_ZERO);
		list.add(LoadingScreenTH.TR_ONE);
		list.add(LoadingScreenTH.TR_TWO);
		list.add(LoadingScreenTH.TR_THREE);
		list.add(LoadingScreenTH.TR_FOUR);
		list.add(LoadingScreenTH.TR_FIVE);
		list.add(LoadingScreenTH.TR_SIX);
		list.add(LoadingScreenTH.TR_SEVEN);
		list.add(LoadingScreenTH.TR_EIGHT);
		list.add(LoadingScreenTH.TR_NINE);
		return list;
	}
	
}

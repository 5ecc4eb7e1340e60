/*
 * Runs a game's screens: one integer id names the active screen, and each frame's update and
 * present go to the matching screen object after that screen's textures are on the GPU. The
 * constructor builds the camera from a fixed world width, then posts loadBitmaps to the UI thread.
 * That task adds the ad views and starts a background task that builds the home, theme and game
 * screens and the score store; its post-execute step creates sound, preferences and promotion
 * objects. setCurrentScreen clears isTextureUploaded, so the next present frees the old textures
 * and uploads the new set. resume forces a re-upload and pauses a running game.
 */
package com.seltetix.bubblesnake.screen;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.v2.bros.framework.gl.Camera2D;
import com.v2.bros.framework.gl.SpriteBatcher;
import com.v2.bros.framework.utility.FPSCounter;
import com.v2.bros.game.gl.framework.Game;
import com.v2.bros.game.gl.framework.Screen;
import com.v2.bros.game.gl.framework.impl.AndroidInput;
import com.v2.bros.game.gl.framework.impl.GLGame;
import com.v2.bros.game.gl.framework.impl.GLGraphics;
import com.seltetix.app.promo.PromotionHandler;
import com.seltetix.app.promo.PromotionListener;
import com.seltetix.bubblesnake.db.ScoreDb;
import com.seltetix.bubblesnake.db.SnakeSharedPreferences;
import com.seltetix.bubblesnake.helper.AdsLoader;
import com.seltetix.bubblesnake.helper.AppStoreType;
import com.seltetix.bubblesnake.helper.ChartBoostHandler;
import com.seltetix.bubblesnake.helper.Helper;
import com.seltetix.bubblesnake.helper.SoundManager;
import com.seltetix.bubblesnake.helper.ThemeManager;
import com.seltetix.bubblesnake.texture.BackgroundTH;
import com.seltetix.bubblesnake.texture.GameScreenTH;
import com.seltetix.bubblesnake.texture.HomeScreenTH;
import com.seltetix.bubblesnake.texture.LoadingScreenTH;
import com.seltetix.bubblesnake.texture.PopUpTH;
import com.seltetix.bubblesnake.texture.TextureHandler;

import javax.microedition.khronos.opengles.GL10;

public class ScreenHandler extends Screen implements PromotionListener {

	/**
	 * The width is fixed and WORLD_HEIGHT is derived from it in the constructor, so world units
	 * keep the surface's aspect ratio.
	 */
	public final float WORLD_WIDTH = 9.6f;
	public float WORLD_HEIGHT = 0;

	public Camera2D camera;
	public static final int LOADING_SCREEN = 1;
	public static final int HOME_SCREEN = 2;
	public static final int GAME_SCREEN = 3;
	public static final int THEME_SCREEN = 4;
	/**
	 * Kept so onBackPressed can cancel loading while the loading screen is shown.
	 */
	private AsyncTask<Void, Void, Boolean> task;

	/**
	 * Read and written only through the synchronized accessors; a change of value also clears
	 * isTextureUploaded.
	 */
	private int currentScreen = LOADING_SCREEN;

	private LoadingScreen loadingScreen;
	/**
	 * gameScreen, homeScreen and themeScreen stay null until the background task in loadBitmaps
	 * builds them, so the current id must stay LOADING_SCREEN until then or update and present
	 * will dereference null.
	 */
	public GameScreen gameScreen;
	private HomeScreen homeScreen;
	private ThemeScreen themeScreen;

	public GLGame glGame;
	public GLGraphics glGraphics;
	public SpriteBatcher batcher;

	private FPSCounter fpsCounter;

	private Game gameObj;
	public ThemeManager themeManager;
	public SoundManager soundManager;

	private ScoreDb scoreDb = null;
	/**
	 * False means the next checkForTextureUpload uploads the current screen's textures.
	 */
	private boolean isTextureUploaded = false;
	/**
	 * Null until the background load's onPostExecute runs without cancellation.
	 */
	public SnakeSharedPreferences sharedPreferences = null;

	private PromotionHandler promotionHandler;
	public RelativeLayout largeAdLayout;



	public ScreenHandler(Game game) {
		super(game);

		setGameObj(game);
		glGame = (GLGame) game;
		glGraphics = glGame.getGLGraphics();
		GL10 gl = glGraphics.getGL();

		fpsCounter = new FPSCounter();

		// For a 1080 x 1920 surface this gives 9.6 * 1920 / 1080 = 17.07 world units.
		WORLD_HEIGHT = getWorldHeight(WORLD_WIDTH, glGraphics);

		camera = new Camera2D(gl, WORLD_WIDTH, WORLD_HEIGHT,
				glGraphics.getWidth(), glGraphics.getHeight());

		fpsCounter = new FPSCounter();
		batcher = new SpriteBatcher(gl, 1500);

		LoadingScreenTH.init(glGame);
		loadingScreen = new LoadingScreen(this);
		// AsyncTask.execute must be called on the UI thread, and loadBitmaps also creates views,
		// so it is posted there instead of run on the GL thread.
		glGame.runOnUiThread(loadBitmaps);

	}

	private float getWorldHeight(float worldWidth, GLGraphics graphics) {

		return (worldWidth * graphics.getHeight())
				/ graphics.getWidth();
	}

	@Override
	public void update(float deltaTime) {

		// Clamps long frames, so a 0.5 s stall advances the screen by only 0.1 s.
		if ((deltaTime > 0.1f)) {
			deltaTime = 0.1f;
		}

		switch (getCurrentScreen()) {
		case LOADING_SCREEN:
			loadingScreen.update(deltaTime);
			break;
		case HOME_SCREEN:
			homeScreen.update(deltaTime);
			break;
		case GAME_SCREEN:
			gameScreen.update(deltaTime);
			break;
		case THEME_SCREEN:
			themeScreen.update(deltaTime);
			break;

		default:
			break;
		}

	}

	/**
	 * Id of the screen whose textures were last uploaded; -1 matches no screen until the first
	 * upload.
	 */
	private int uploadedScreen = -1;

	@Override
	public void present(float deltaTime) {

		checkForTextureUpload();
		int currentScreen = getCurrentScreen();
		// If the screen changed after the upload step, this frame draws nothing, and the cleared
		// flag makes the next frame upload the new screen's textures.
		if (currentScreen == uploadedScreen) {
			GL10 gl = glGraphics.getGL();
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			// Source colour is added unscaled, so this blend assumes textures with premultiplied
			// alpha.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

			switch (currentScreen) {
			case LOADING_SCREEN:
				loadingScreen.present(deltaTime);
				break;
			case HOME_SCREEN:
				// Only the home and theme cases reset the camera viewport and matrices before
				// drawing.
				camera.setViewportAndMatrices();
				homeScreen.present(deltaTime);
				break;
			case GAME_SCREEN:
				gameScreen.present(deltaTime);
				break;
			case THEME_SCREEN:
				camera.setViewportAndMatrices();
				themeScreen.present(deltaTime);
				break;
			default:
				break;
			}
		}

		fpsCounter.logFrame();
	}

	/**
	 * Does work once per screen change. Every case except loading first calls freeVM, so only the
	 * current screen's set stays on the GPU.
	 */
	private void checkForTextureUpload() {
		if (!isTextureUploaded) {
			uploadedScreen = getCurrentScreen();
			switch (uploadedScreen) {
			case LOADING_SCREEN:
				LoadingScreenTH.LOADING_TEXTURE.reload();
				break;
			case HOME_SCREEN:
				freeVM();
				HomeScreenTH.HOMESCREEN_TEXTURE.upLoadToGPU();
				BackgroundTH.HOME_BG_TEXTURE.upLoadToGPU();
				PopUpTH.POPUP_TEXTURE.upLoadToGPU();
				break;
			case GAME_SCREEN:
				freeVM();
				loadThemeBg();
				GameScreenTH.GAMESCREEN_TEXTURE.upLoadToGPU();
				PopUpTH.POPUP_TEXTURE.upLoadToGPU();
				break;
			// Uploads both theme backgrounds, while the game case uploads only the one chosen by
			// loadThemeBg.
			case THEME_SCREEN:
				freeVM();
				BackgroundTH.CIRCLE_BG_TEXTURE.upLoadToGPU();
				BackgroundTH.RECT_BG_TEXTURE.upLoadToGPU();
				GameScreenTH.GAMESCREEN_TEXTURE.upLoadToGPU();
			default:
				break;
			}
		}
		isTextureUploaded = true;
	}

	private void loadThemeBg() {

		// Theme 1 uploads the circle background and theme 2 the rectangle one; any other number
		// uploads no background.
		int themeNo = themeManager.getCurrentThemeNo();
		switch (themeNo) {

		case 1:
			BackgroundTH.CIRCLE_BG_TEXTURE.upLoadToGPU();
			break;
		case 2:
			BackgroundTH.RECT_BG_TEXTURE.upLoadToGPU();
			break;

		default:
			break;
		}

	}

	/**
	 * Removes every background, home, game and popup texture. It leaves the loading texture alone,
	 * which the loading case reloads on its own.
	 */
	public void freeVM() {

		BackgroundTH.HOME_BG_TEXTURE.removeTextureFromGPU();
		BackgroundTH.CIRCLE_BG_TEXTURE.removeTextureFromGPU();
		BackgroundTH.RECT_BG_TEXTURE.removeTextureFromGPU();
		HomeScreenTH.HOMESCREEN_TEXTURE.removeTextureFromGPU();
		GameScreenTH.GAMESCREEN_TEXTURE.removeTextureFromGPU();
		PopUpTH.POPUP_TEXTURE.removeTextureFromGPU();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

		GL10 gl = glGraphics.getGL();
		camera.setViewportAndMatrices();

		gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);

		// Clearing the flag first forces the current screen's textures to upload again even though
		// the screen id did not change.
		isTextureUploaded = false;
		checkForTextureUpload();
		isTextureUploaded = true;

		// A running game is switched to its paused state, and queued input is cleared so touches
		// from before the pause are not handled after resume.
		if (getCurrentScreen() == GAME_SCREEN) {
			AndroidInput input = (AndroidInput) getGameObj().getInput();
			input.clearInputEvents();
			if (gameScreen.currentState == GameScreen.GAME_STARTED) {
				gameScreen.currentState = GameScreen.GAME_PAUSE;
				gameScreen.pause = true;
			}
		}

	}

	@Override
	public void dispose() {

	}

	@Override
	public void onDestroy() {

		BackgroundTH.HOME_BG_TEXTURE.dispose();
		BackgroundTH.CIRCLE_BG_TEXTURE.dispose();
		BackgroundTH.RECT_BG_TEXTURE.dispose();
		HomeScreenTH.HOMESCREEN_TEXTURE.dispose();
		GameScreenTH.GAMESCREEN_TEXTURE.dispose();
		PopUpTH.POPUP_TEXTURE.dispose();
		// soundManager, scoreDb and promotionHandler are null if the background load never
		// finished or was cancelled, hence the checks.
		if (soundManager != null) {
			soundManager.onDestroy();
		}

		ScoreDb db = getScoreDb();
		if (db != null) {
			db.close();
		}
		if (promotionHandler != null) {
			promotionHandler.destroy();
		}
	}

	@Override
	public boolean onBackPressed() {
		// Returns true only on the loading screen, after cancelling the load. It returns false on
		// other screens and while the current screen's textures are not uploaded yet.
		boolean isTaskCancelled = false;
		if (!isTextureUploaded) {
			isTaskCancelled = false;
		} else {
			switch (getCurrentScreen()) {
			case LOADING_SCREEN:
				if (task != null) {
					task.cancel(true);
				}
				isTaskCancelled = true;
				break;
			case HOME_SCREEN:
				isTaskCancelled = false;
				homeScreen.onBackPressed();
				break;
			case GAME_SCREEN:
				isTaskCancelled = false;
				gameScreen.onBackPressed();
				break;
			case THEME_SCREEN:
				isTaskCancelled = false;
				// Returning home through setCurrentScreen also triggers the home texture upload on
				// the next frame.
				setCurrentScreen(HOME_SCREEN);
				homeScreen.currentState = HomeScreen.NORMAL_STATE;
				soundManager.playSound(1);

				break;
			default:
				break;
			}
		}
		return isTaskCancelled;
	}

	public Game getGameObj() {
		return gameObj;
	}

	public void setGameObj(Game gameObj) {
		this.gameObj = gameObj;
	}

	public synchronized int getCurrentScreen() {
		return currentScreen;
	}

	/**
	 * Setting the same id leaves the flag alone, so no textures are freed or re-uploaded.
	 */
	public synchronized void setCurrentScreen(int currentScreen) {
		if (this.currentScreen != currentScreen) {
			this.currentScreen = currentScreen;
			isTextureUploaded = false;
		}
	}

	private Runnable loadBitmaps = new Runnable() {

		@Override
		public void run() {

			initUI();
			task = new AsyncTask<Void, Void, Boolean>() {

				@Override
				protected Boolean doInBackground(Void... arg0) {
					Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
					// Textures load first, then the screens are built. themeManager is created
					// before themeScreen and gameScreen, and the progress is set to 90 and then 95
					// as they finish.
					TextureHandler.init(glGame, loadingScreen);
					homeScreen = new HomeScreen(ScreenHandler.this);
					themeManager = new ThemeManager(ScreenHandler.this);
					themeScreen = new ThemeScreen(ScreenHandler.this);
					loadingScreen.setPercentageCompleted(90);
					gameScreen = new GameScreen(ScreenHandler.this);
					loadingScreen.setPercentageCompleted(95);
					scoreDb = new ScoreDb(glGame);
					return true;
				}

				@Override
				protected void onPostExecute(Boolean result) {
					// A load cancelled by back press skips this step, so sound, preferences and
					// promotion stay null.
					if (!isCancelled() && result) {
						initpromotion();
						soundManager = new SoundManager(ScreenHandler.this,
								loadingScreen);
						sharedPreferences = new SnakeSharedPreferences(
								(GLGame) getGameObj());
						// The stored preference decides whether sounds play from the start.
						soundManager.playSound = sharedPreferences
								.isSoundEnabled();
						homeScreen.initSoundIconState();
					}
				}
			};

			task.execute();

		}
	};

	public void checkForAppPromotion() {
		// Needs initpromotion to have run; the dialog is shown on the UI thread.
		if (promotionHandler.isPromotionReady()) {

			glGame.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					promotionHandler.showPromotionDialog(glGame);
				}
			});
		}
	}

	public ScoreDb getScoreDb() {
		return scoreDb;
	}

	private void initpromotion() {

		promotionHandler = PromotionHandler.getInstance();
		promotionHandler.setListener(this);
		int STOREID;
		// The flags are checked in order and the first true one wins; if none is set the id is 4.
		if (AppStoreType.GOOGLE) {
			STOREID = 1;
		} else if (AppStoreType.SAMSUNG) {
			STOREID = 2;
		} else if (AppStoreType.AMAZON) {
			STOREID = 3;
		} else {
			STOREID = 4;
		}
		promotionHandler.init(glGame, STOREID, glGraphics.getWidth(),
				glGraphics.getHeight());
	}

	protected void initUI() {
		int largeAdHeight = 50;
		// Surfaces 600 px high or taller get a 90 dp strip, others 50 dp.
		if (glGraphics.getHeight() >= 600) {
			largeAdHeight = 90;
		}
		initLargeAd(largeAdHeight);
		initInterestitialAds();
	}

	private void initLargeAd(int largeAdHeight) {

		float largeAdHeightInPix = Helper.convertDpToPx(largeAdHeight,
				glGame) + 2;
		RelativeLayout mainLayout = (RelativeLayout) glGame
				.findViewById(R.id.mainLayout);
		mainLayout.setKeepScreenOn(true);

		largeAdLayout = new RelativeLayout(glGame);
		largeAdLayout.setVisibility(View.GONE);
		// The large ad fills the height above the bottom strip. Its left margin is 2.3 world units
		// converted to pixels.
		RelativeLayout.LayoutParams largeLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) ((glGraphics.getHeight() - largeAdHeightInPix)));
		float popupWidthInWorld = 2.3f;
		float pixcelToleave = Helper.convertWorldToPixcel(popupWidthInWorld,
				glGraphics, WORLD_WIDTH);
		largeLP.leftMargin = (int) pixcelToleave;
		largeAdLayout.setGravity(Gravity.CENTER_VERTICAL);
		mainLayout.addView(largeAdLayout, largeLP);
		// The small ad strip sits at the bottom with the same height that was taken from the large
		// layout.
		initSmallAd(mainLayout, largeAdHeightInPix);
		AdsLoader.loadLargeAd(glGame, largeAdLayout);
	}

	private void initSmallAd(RelativeLayout mainLayout,
			float largeAdHeightInPix) {
		RelativeLayout smallAdLayout = new RelativeLayout(glGame);
		smallAdLayout.setGravity(Gravity.BOTTOM);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				(int) largeAdHeightInPix);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainLayout.addView(smallAdLayout, params);
		AdsLoader.loadSmallAd(glGame, smallAdLayout);
	}

	/**
	 * Returns null for an unknown id or for a screen that has not been built yet.
	 */
	public Object getScreenObject(int screenNo) {

		Object screen = null;
		switch (screenNo) {
		case LOADING_SCREEN:
			screen = loadingScreen;
			break;
		case HOME_SCREEN:
			screen = homeScreen;
			break;
		case GAME_SCREEN:
			screen = gameScreen;
			break;
		case THEME_SCREEN:
			screen = themeScreen;
			break;
		default:
			break;

		}
		return screen;
	}

	public InterstitialAd interstitialAd;

	/**
	 * Each call builds a new InterstitialAd and starts loading it. The listener starts a fresh
	 * load when the ad is closed or fails for any reason other than a network error.
	 */
	public void initInterestitialAds() {
		Activity act = (Activity) getGameObj();
		String AD_UNIT_ID = act.getString(R.string.interstitial_ad_id);
		interstitialAd = new InterstitialAd(act);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// Network errors are not retried here; displayInterstitialAds starts a new load
				// when it finds no loaded ad.
				if (errorCode != AdRequest.ERROR_CODE_NETWORK_ERROR) {
					initInterestitialAds();
					Log.e("Reloading", "Reloading Interstitial");
				}
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Log.e("onAdClosed", "admob interestitial onAdClosed");
				initInterestitialAds();
			}
		});

	}

	public void displayInterstitialAds() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			initInterestitialAds();
		}
	}
	
	public ChartBoostHandler getChartBoostHandler(){
		return ((MainActivity)glGame).boostHandler;
	}

	@Override
	public void onReadyForPromotion() {
	}

	@Override
	public void onListofAppsReady() {
	}

}

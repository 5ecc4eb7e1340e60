/*
 * Runs one level of a grid snake game on a jbox2d world: GridSnakeBody cells step one cell at a
 * time, and static physics circles slide after them so the engine can report what the head
 * touches. Construction fills level counts and grid cells before the world, whose walls depend on
 * the cell size, then builds snake, blocks and HUD; initScreen starts a countdown whose listener
 * sets gameStarted. beginContact flags eaten bubbles and power-ups, which updateGame destroys
 * after world.step. A crash drops the snake under gravity, then restarts the level with a spare
 * life or shows the lose popup; no bubbles remaining shows the win popup.
 */
package com.seltetix.bubblesnake.screen;

import android.view.View;

import com.v2.bros.framework.animation.GLAnimationListener;
import com.v2.bros.framework.animation.GLScaleAnimation;
import com.v2.bros.framework.game2d.GameObject;
import com.v2.bros.framework.game2d.Texture;
import com.v2.bros.framework.gl.Animation;
import com.v2.bros.framework.gl.Camera2D;
import com.v2.bros.framework.gl.SpriteBatcher;
import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.framework.math.Vector2;
import com.v2.bros.framework.physics.shape.PhysicsBox;
import com.v2.bros.game.gl.framework.Input;
import com.seltetix.bubblesnake.ds.AngledGameObject;
import com.seltetix.bubblesnake.ds.Boundary;
import com.seltetix.bubblesnake.ds.Bubbles;
import com.seltetix.bubblesnake.ds.Button;
import com.seltetix.bubblesnake.ds.GLString;
import com.seltetix.bubblesnake.ds.GridSnakeBody;
import com.seltetix.bubblesnake.ds.InvisibleHead;
import com.seltetix.bubblesnake.ds.MovingButton;
import com.seltetix.bubblesnake.ds.PowerUp;
import com.seltetix.bubblesnake.ds.SnakeBody;
import com.seltetix.bubblesnake.helper.Helper;
import com.seltetix.bubblesnake.particleanimation.Particle;
import com.seltetix.bubblesnake.particleanimation.ParticleManager;
import com.seltetix.bubblesnake.popup.LosePopUp;
import com.seltetix.bubblesnake.popup.PlayPausePopUp;
import com.seltetix.bubblesnake.popup.WinPopUp;
import com.seltetix.bubblesnake.texture.GameScreenTH;
import com.seltetix.bubblesnake.texture.NumberTH;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Filter;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;

/**
 * Registers itself as the world's contact listener in setUpWorld, so beginContact runs inside
 * world.step, which is called from updateGame.
 */
public class GameScreen implements ContactListener {

	/* 
	 * Variable that holds the current state of the game
	 * @link #GAME_STARTED
	 * @link #GAME_WON
	 * @link #GAME_LOSE
	 * @link #GAME_PAUSE
	 */
	public int currentState = -1;
	/**
	 * updateMain and presentMain switch on these values; the -1 start value is replaced by
	 * GAME_STARTED in the constructor.
	 */
	public static final int GAME_STARTED = 1;
	public static final int GAME_WON = 2;
	public static final int GAME_LOSE = 3;
	public static final int GAME_PAUSE = 4;

	/* 
	 * ArrayList that holds the scaling animation bubble object
	 */
	private GLScaleAnimation scaleAnimBubbles;
	/**
	 * One shared instance drives every countdown frame; startCountDownTimer gives it a 1 s
	 * startOffset for the first frame and the animation listener sets the offset back to 0 for the
	 * rest.
	 */
	private GLScaleAnimation scaleAnimCount;
	/**
	 * Pool of burst objects reused by startAnimation, which takes the first entry not animating;
	 * if every entry is busy no burst is shown. createScaleBubbleObjects sizes it to
	 * noofBubblesToDisplay.
	 */
	ArrayList<AngledGameObject> scaleBubbleObjList = new ArrayList<AngledGameObject>();

	public final static int BITMAP_WIDTH = 1024;
	public final static int BITMAP_HEIGHT = 1024;

	/**
	 * Sizes both the ParticleManager and particlesBatcher, which also draws the burst pool and the
	 * countdown sprite.
	 */
	int MAX_PARTICLES = 256; // maximum number of particles
	/**
	 * showParticles compares its width argument to this value with exact float equality to choose
	 * the slower velocity pair; any other width, including particleWidthLarge and the 0.5 used for
	 * power-ups, gets the faster pair.
	 */
	float particleWidthSmall = 0.05f;
	float particleWidthLarge = 0.12f;
	/**
	 * Filled in initParticles from the matching width through Helper.getHeightRatio.
	 */
	float particleHeightLarge;
	float particleHeightSmall;
	/* 
	 * Reference to the particle manager
	 */
	public ParticleManager particleManager;

	/**
	 * Minimum drag length in screen pixels, measured from the touch-down point, before
	 * handleTouchEvents turns a drag into a swipe.
	 */
	public static final float THRESHOLD_DISTANCE = 20;  
	/**
	 * Lives left; checkForGameContinue spends one to rebuild the level after a crash and the LIFE
	 * power-up adds one. With the start value 1, the first crash restarts the level and the second
	 * ends the game.
	 */
	public int snakeLife = 1;

	/**
	 * Holds the two timer colons and, added later in the constructor, the heart icon;
	 * drawGameStarted draws every entry in one loop.
	 */
	ArrayList<MovingButton> colonList = new ArrayList<MovingButton>();
	/**
	 * Grows by 50 per eaten bubble, triangle, star or power-up; reset only in
	 * initSnakeLifeAndScore, so it survives a restart after a lost life.
	 */
	public int score;

	/**
	 * Counts down to a win: set to totalBubblesToWin per level, decreased only when the head eats
	 * a plain bubble, and clamped at 0, which checkForGameCompletion treats as the win.
	 */
	private int noOfBubblesRemaining = 0;
	private int currentLevelNo = 1;
	/**
	 * Per-level counts set in objectsToDisplayInLevel: bubble = 5 * level + 5, and life is 1 on
	 * even levels, 0 on odd ones.
	 */
	int bubble = 0;
	int life = 0;
	/* 
	 * Collection that holds the list of bodies such as fast bodies , slow bodies , lifes , danger zone , small snakes
	 */
	ArrayList<Integer> bodyType = new ArrayList<Integer>();
	/**
	 * totalBubblesToWin is what the player must eat; totalbubbles is 1.5 times that, truncated,
	 * and sets both how many spawnable objects exist and how many grid cells are built.
	 */
	int totalBubblesToWin = 0; 
	int totalbubbles = 0;
	/* 
	 * Collection that holds the {@link GridSnakeBody}  
	 */
	ArrayList<GridSnakeBody> gridBodyList = new ArrayList<GridSnakeBody>();
	/* 
	 * Collection that holds the angle value of swipe event
	 */
	LinkedHashSet<Integer> swipeList = new  LinkedHashSet<Integer>();
	/* 
	 * Collection that holds the {@link SnakeBody}  
	 */
	ArrayList<SnakeBody> pixcelCircleSnakeList = new ArrayList<SnakeBody>();
	/**
	 * Size of one grid cell, set in setUpWorld from the first grid body; the height comes from the
	 * width through getHeightRatio.
	 */
	float gridSizeWidth = 0f;
	float gridSizeHeight = 0f;  
	/**
	 * The snake starts with four circles, and a SNAKE_SHORT pickup only acts once it has at least
	 * twice this many.
	 */
	int initialNoOfSnakeBody = 4;
	/* 
	 * Collection that holds the {@link AngledGameObject}   
	 */
	ArrayList<AngledGameObject> countDownObjectList = new ArrayList<AngledGameObject>();
	Random random = new Random();
	/* 
	 * Reference to the snake head
	 */
	private SnakeBody snakeHead; 
	/**
	 * Small dynamic body moved onto the head circle every frame in updateGame; its filter lets it
	 * hit only snake-body category fixtures, and such a hit ends the game.
	 */
	private InvisibleHead mainHead;
	/**
	 * Radius of every spawned bubble, and the spacing unit used to place bubbles released by
	 * triangles and stars.
	 */
	float radius=0.2f;
	/* 
	 * Variable to store no of static blocks placed on the grid
	 */
	private int noOfStaticBlocks = 0;
	/* 
	 * Collection that holds the {@link MovingButton}
	 */
	ArrayList<MovingButton> movingObjList = new ArrayList<MovingButton>();
	/* 
	 * Collection that holds the horizontal lines {@link GameObject}
	 */
	ArrayList<GameObject> horizontalLines = new ArrayList<GameObject>();
	/* 
	 * Collection that holds the vertical lines {@link GameObject}
	 */
	ArrayList<GameObject> verticalLines = new ArrayList<GameObject>();

	/**
	 * Collision filter bits, one bit each so they can be ORed into masks; two fixtures touch only
	 * when each one's category is in the other's mask, and fixtures sharing a negative groupIndex
	 * never touch.
	 */
	final short CATEGORY_BUBBLES_POWERUPS = 1; 
	final short CATEGORY_SNAKE_BODY = 2; 
	final short CATEGORY_WORLD = 4;
	final short CATEGORY_INVISIBLE_HEAD = 8;
	float timeElapsed=0f;      // used by destroy function to separate anykind of interval in between each body destruction process
	int index = 1;             // used by destroySnake function to pick the next snake body to destroy
	Vec2 camvelocity = new Vec2(1, 1);
	private boolean draw = false;   // used to check that the lose popup can be drawn
	private boolean gameStarted = false;  // to check before starting the game
	float countToStart = 0f;   // count down variable
	boolean pause = true;       //check for update only in update frame 
	AngledGameObject timerObject = new AngledGameObject(0f, 0f, 4f, 4f);
	
	/**
	 * Speed in world units per second at which circles slide between cells, so it also sets how
	 * often the grid steps: at 3 with a 0.3 cell, one step every 0.1 s.
	 */
	private float VELOCITYX = 3f;   // velocity of snake in horizontal movement
	private float VELOCITYY = 3f;   // velocity of snake in vertical movement
	
	/**
	 * Rewritten in checkForBubbleOutOfBoundary for every body it visits (1 after a triangle or
	 * star, 2 after a plain bubble), so a newly spawned object takes whatever value the last
	 * visited body left.
	 */
	private float BUBBLE_VELOCITYX = 2f;  //velocity of snake bubbles in horizontal movement
	private float BUBBLE_VELOCITYY = 2f;  // velocity of snake bubbles in vertical movement

	private static final float VELOCITY_FACTOR_DECREASE = 0.5f;
	private static final float VELOCITY_FACTOR_INCREASE = 0.75f; 
	
	private static final float POWERUP_VELOCITYX = 0.7f; 
	private static final float POWERUP_VELOCITYY = 0.7f;
	private static final float STAR_VELOCITYX = 1.2f;  
	private static final float STAR_VELOCITYY = 1.2f;

	/**
	 * world.step always advances a fixed 1/60 s whatever deltaTime is, with five velocity and five
	 * position iterations.
	 */
	private static final int POSITION_ITERATIONS = 5;
	private static final int VELOCITY_ITERATIONS = 5;
	private static final float TIMESTEP = 1 / 60f;
	
	private float stateTime = 0f;      // drives the glow animation
	/**
	 * Starts at 3 so the first bubble appears once it exceeds 5, about 2 s into play rather than
	 * 5.
	 */
	float startDisplayingBubbles = 3f;  // used to start displaying bubble object when it reaches a threshold
	/**
	 * Set by endGame; while lives remain, checkForGameContinue waits 5 s of startAgain and then
	 * rebuilds the level.
	 */
	boolean lifeLost = false;
	float startAgain = 0f;
	boolean stopTouch = true;   // stop touch event when snake is destroyed uses @lifeLost boolean variable
	float time = 0f;
	/**
	 * Seconds for the hundredths display to run from 0 to totalTime; with 1 and 100 it counts 0 to
	 * 100 once per second.
	 */
	float timeDurationMilliSec = 1f;
	private int totalTime = 100;
	/**
	 * Hundredths counter advanced in updateTime and wrapped back to 0 when it reaches totalTime.
	 */
	private float currentTime = 0f;
	int minute = 0;
	int second = 0;
	/**
	 * displayPopUp needs this above 3 s; it grows on every frame displayPopUp runs, and updateMain
	 * clears it every frame in GAME_LOSE.
	 */
	float timeElapsedForGameOver = 0f;
	/**
	 * Set by displayPopUp when it switches to GAME_LOSE, so updateMain starts the lose popup's
	 * animation exactly once.
	 */
	private boolean updateOnce = false;
	/* 
	 * Variable that holds the delay time to call the {@link WinPopUp} 
	 */
	float timeElapsedForWin = 0f;

	/**
	 * Touch in screen pixels with y flipped so it grows upward, which lets swipe angles be read
	 * counterclockwise from the right.
	 */
	Vector2 touchPos=new Vector2();
	private Vector2 downPoint = new Vector2();
	private Vector2 swipPoint = new Vector2();
	private boolean touch=false;   // used as trigger to start moving the snake by allowing each segment of snake to be in the next position of grid body in the next update
	Vector2 findAngle =new Vector2();       // used to find the angle for moving bubbles
	boolean destroyAll = false;     // used as trigger to destroy the original snake after showing the snake particle effect but  before GameOver popup
	Vector2 findScaleAngle = new Vector2();  // used to find the angle for scale object


	/* 
	 * Reference to the Screen handler
	 */
	ScreenHandler handler;
	/**
	 * The playfield is one screen wide and 2.5 screens tall, so the camera scrolls vertically
	 * after the head.
	 */
	private float worldWidth;
	private float worldHeight;
	/**
	 * Exclusive bounds for random.nextInt, hence the +1 in the constructor.
	 */
	private int maxRandomValueY;
	private int maxRandomValueX;
	/* 
	 * Reference to the Camera object
	 */
	public Camera2D camera;
	/* 
	 * Reference to the box2D world
	 */
	public World world;
	/* 
	 * Reference to the background
	 */
	private MovingButton background;
	
	private TextureRegion[] countArray;
	/**
	 * createTriangle picks its texture by count modulo six, so the seventh triangle reuses the
	 * first texture.
	 */
	private TextureRegion[] triangleRegion;
	/**
	 * createStar picks its texture by count modulo five, so the sixth star reuses the first
	 * texture.
	 */
	private TextureRegion[] starRegion;
	/* 
	 * Reference to the {@link PlayPausePopUp}
	 */
	PlayPausePopUp popup;
	/* 
	 * Reference to the {@link LosePopUp}
	 */
	LosePopUp losePopUp;
	/* 
	 * Reference to the {@link WinPopUp}
	 */
	WinPopUp winPopUp;

	GLString scoreText;
	GLString timeText;
	/* 
	 * Reference to the {@link GLString} for level
	 */
	private GLString levelText;
	GLString scoreNumber;
	GLString min;
	GLString sec;
	GLString milli;
	GLString lifeNumber;
	/* 
	 * Reference to the {@link GLString} for bubble
	 */
	private GLString bubbleCount;
	private GLString levelCount;
	/**
	 * Five frames at 0.15 s each, sampled with stateTime for the four glow strips; stateTime only
	 * advances in updateGame, so the glow holds still during the countdown.
	 */
	Animation glowAnim;
	private MovingButton heart;
	private MovingButton bubbleDisplay;

	/* 
	 * Collection that holds the {@link TextureRegion}
	 */
	ArrayList<TextureRegion> currentSnakeBodyRegion;
	
	/**
	 * extraObjectsRegion is read by fixed index: 0 for blocks, 1 for grid lines, 2 for edge
	 * strips, 3 for the snake head and 4 for the HUD bubble icon.
	 */
	TextureRegion currentThemeRegion;
	ArrayList<TextureRegion> extraObjectsRegion;
	/* 
	 * Reference to the {@link Texture} for theme
	 */
	Texture currentBgTexture;
	/* 
	 * Reference to the box2D boundary
	 */
	Boundary boundary;
	/**
	 * Width in world units of a strip of 50 dp, or 90 dp on screens at least 600 px high, plus 2
	 * px, reserved at the top and bottom of the playfield.
	 */
	float boundaryWidth;
	/**
	 * Distance from each world edge to the playfield: a base margin plus half the space left after
	 * fitting whole grid cells, so the playfield holds exactly col by row cells.
	 */
	float newBoundaryWidthHorizontal, newBoundaryWidthVertical;
	/**
	 * Whole cells across and up the playfield, set as a side effect of
	 * getNewBoundaryWidthHorizontal and getNewBoundaryWidthVertical.
	 */
	private int col , row;
	/* 
	 * Variable that holds the space  between string and numbers
	 */
	float space;
	/* 
	 * Reference to the {@link SpriteBatcher}
	 */
	public SpriteBatcher particlesBatcher;

	/**
	 * Constructor
	 * @param handler contain the notable reference {@link ScreenHandler}
	 */
	public GameScreen(ScreenHandler handler) {
		this.handler=handler;
		currentState = GAME_STARTED;

		worldWidth = handler.WORLD_WIDTH;
		// Only the height is stretched, so the camera shows a third of the playfield's height at a
		// time.
		worldHeight = handler.WORLD_HEIGHT*2.5f;

		// nextInt excludes its bound, so with a world width of 4.8 this gives nextInt(5) and spawn
		// x values from 0 to 4.
		this.maxRandomValueY = (int) worldHeight + 1;
		this.maxRandomValueX = (int) worldWidth + 1;

		camera = new Camera2D(handler.glGraphics.getGL(), handler.WORLD_WIDTH,
				handler.WORLD_HEIGHT, handler.glGraphics.getWidth(), handler.glGraphics.getHeight());
		// Temporary position; setGridSnakePosition moves the camera and updateCamera then keeps it
		// on the head.
		camera.position.set(worldWidth / 2, worldHeight / 2);
		
		new MovingButton(worldWidth/2, 0.5f, worldWidth, 1f);

		// Background is centered on the world and spans its full height.
		background = new MovingButton(worldWidth/2, worldHeight / 2 , Helper.getHeight(handler.WORLD_WIDTH,handler.WORLD_HEIGHT ,worldHeight , 1 ,handler.glGraphics),worldHeight);

		// There are four entries, so createCountDownObjects creates four objects.
		countArray = new TextureRegion[]{GameScreenTH.TR_THREE,GameScreenTH.TR_TWO,GameScreenTH.TR_ONE,GameScreenTH.TR_THREE};
		triangleRegion = new TextureRegion[]{GameScreenTH.TR_TRIANGLE_BLUE,GameScreenTH.TR_TRIANGLE_GREEN,GameScreenTH.TR_TRIANGLE_WHITE,
				GameScreenTH.TR_TRIANGLE_YELLOW,GameScreenTH.TR_TRIANGLE_PINK,GameScreenTH.TR_TRIANGLE_PURPLE};
		starRegion = new TextureRegion[]{GameScreenTH.TR_STAR1,GameScreenTH.TR_STAR2,GameScreenTH.TR_STAR3,GameScreenTH.TR_STAR4,GameScreenTH.TR_STAR5};
		// createObjects1 must come first because setUpWorld reads the cell size from
		// gridBodyList.get(0); setUpWorld must precede createObjects2, which creates bodies in
		// world and needs the margins, col and row.
		createObjects1();
		setUpWorld();
		createBackgroundParticles(); //particles that are moved around screen vertical and horizontal 
		createObjects2();
		
		// The popups take this screen, so they are built only after the world and snake exist.
		popup = new PlayPausePopUp(handler, this);	
		losePopUp = new LosePopUp(handler,this);
		winPopUp = new WinPopUp(handler, this);
 
		//score text
		float textWidth = 0.26f;
		// Text height is derived from the chosen width and the width-to-height ratio of the zero
		// digit texture; the same pattern sizes every HUD string below.
		float textHeight = Helper.getHeight( handler.WORLD_WIDTH , handler.WORLD_HEIGHT , textWidth , NumberTH.ZERO.width/NumberTH.ZERO.height , handler.glGraphics); 
		ArrayList <TextureRegion> listWhite = Helper.getNumberWhiteList(); 
		ArrayList <TextureRegion> listAlphabets = Helper.getAlphabetsList();
		Vector2 scorecenterPos = new Vector2(0f , 0f);    
		scoreText = new GLString(5, textWidth, textHeight, listWhite, listAlphabets, scorecenterPos); 
		scoreText.setPositionGap(0.02f);
		scoreText.setString("SCORE");
		
		//time text
		float timeTextWidth = 0.26f;
		float timeTextHeight = Helper.getHeight( handler.WORLD_WIDTH , handler.WORLD_HEIGHT , timeTextWidth , NumberTH.ZERO.width/NumberTH.ZERO.height , handler.glGraphics); 
		ArrayList <TextureRegion> listWhitetime = Helper.getNumberWhiteList(); 
		ArrayList <TextureRegion> listAlphabetstime = Helper.getAlphabetsList();
		Vector2 timecenterPos = new Vector2(0f , 0f);    
		timeText = new GLString(4, timeTextWidth, timeTextHeight, listWhitetime, listAlphabetstime, timecenterPos); 
		timeText.setPositionGap(0.02f);
		timeText.setString("TIME"); 
		
		//level text
		float levelTextWidth = 0.26f;
		float levelTextHeight = Helper.getHeight( handler.WORLD_WIDTH , handler.WORLD_HEIGHT , levelTextWidth , NumberTH.ZERO.width/NumberTH.ZERO.height , handler.glGraphics); 
		ArrayList <TextureRegion> listlevelWhite = Helper.getNumberWhiteList(); 
		ArrayList <TextureRegion> listlevelAlphabets = Helper.getAlphabetsList();
		Vector2 levelcenterPos = new Vector2(0f , 0f);    
		levelText = new GLString(5, levelTextWidth, levelTextHeight, listlevelWhite, listlevelAlphabets, levelcenterPos); 
		levelText.setPositionGap(0.02f);
		levelText.setString("LEVEL");   
		
		float numberWidth = 0.23f;
		float numberHeight = Helper.getHeight( handler.WORLD_WIDTH , handler.WORLD_HEIGHT , numberWidth , NumberTH.ZERO.width/NumberTH.ZERO.height , handler.glGraphics); 
		ArrayList <TextureRegion> NumberListWhite = Helper.getNumberWhiteList(); 
		Vector2 numbercenterPos = new Vector2(0f , 0f);    
		scoreNumber = new GLString(7, numberWidth, numberHeight, NumberListWhite, numbercenterPos); 
		scoreNumber.setPositionGap(0.02f);
		scoreNumber.setString(score + "");
		
		float minWidth = 0.23f;
		float minHeight = Helper.getHeight( handler.WORLD_WIDTH , handler.WORLD_HEIGHT , minWidth , NumberTH.ZERO.width/NumberTH.ZERO.height , handler.glGraphics); 
		ArrayList <TextureRegion> minListWhite = Helper.getNumberWhiteList();     
		Vector2 mincenterPos = new Vector2(0f , 0f);    
		min = new GLString(3, minWidth, minHeight, minListWhite, mincenterPos); 
		min.setPositionGap(0.02f);
		// Placeholder clock values; updateTimeString and updateTime rewrite the three fields every
		// frame, and initTime sets them to 00.
		min.setString("1");
		
		float secWidth = 0.23f;
		float secHeight = Helper.getHeight( handler.WORLD_WIDTH , handler.WORLD_HEIGHT , secWidth , NumberTH.ZERO.width/NumberTH.ZERO.height , handler.glGraphics); 
		ArrayList <TextureRegion> secListWhite = Helper.getNumberWhiteList();   
		Vector2 seccenterPos = new Vector2(0f , 0f);    
		sec = new GLString(3, secWidth, secHeight, secListWhite, seccenterPos); 
		sec.setPositionGap(0.02f);
		sec.setString("10");
		
		float milliWidth = 0.23f;
		float milliHeight = Helper.getHeight( handler.WORLD_WIDTH , handler.WORLD_HEIGHT , milliWidth , NumberTH.ZERO.width/NumberTH.ZERO.height , handler.glGraphics); 
		ArrayList <TextureRegion> milliListWhite = Helper.getNumberWhiteList(); 
		Vector2 millicenterPos = new Vector2(0f , 0f);    
		milli = new GLString(4, milliWidth, milliHeight, milliListWhite, millicenterPos); 
		milli.setPositionGap(0.02f);
		milli.setString("100");
		
		float lifeWidth = 0.23f;
		float lifeHeight = Helper.getHeight( handler.WORLD_WIDTH , handler.WORLD_HEIGHT , lifeWidth , NumberTH.ZERO.width/NumberTH.ZERO.height , handler.glGraphics); 
		ArrayList <TextureRegion> lifeListWhite = Helper.getNumberWhiteList(); 
		Vector2 lifecenterPos = new Vector2(0f , 0f);    
		lifeNumber = new GLString(3, lifeWidth, lifeHeight, lifeListWhite, lifecenterPos); 
		lifeNumber.setPositionGap(0.02f);
		lifeNumber.setString(snakeLife+"");
		
		float bubbleWidth = 0.23f;
		float bubbleHeight = Helper.getHeight( handler.WORLD_WIDTH , handler.WORLD_HEIGHT , bubbleWidth , NumberTH.ZERO.width/NumberTH.ZERO.height , handler.glGraphics); 
		ArrayList <TextureRegion> bubbleListWhite = Helper.getNumberWhiteList(); 
		Vector2 bubblecenterPos = new Vector2(0f , 0f);    
		bubbleCount = new GLString(7, bubbleWidth, bubbleHeight , bubbleListWhite, bubblecenterPos); 
		bubbleCount.setPositionGap(0.02f);
		bubbleCount.setString(noOfBubblesRemaining+"");
		
		float levelWidth = 0.23f;
		float levelHeight = Helper.getHeight( handler.WORLD_WIDTH , handler.WORLD_HEIGHT , levelWidth , NumberTH.ZERO.width/NumberTH.ZERO.height , handler.glGraphics); 
		ArrayList <TextureRegion> levelListWhite = Helper.getNumberWhiteList(); 
		Vector2 levelcenterPositon = new Vector2(0f , 0f);    
		levelCount = new GLString(3, levelWidth, levelHeight , levelListWhite, levelcenterPositon); 
		levelCount.setPositionGap(0.02f);
		levelCount.setString(currentLevelNo+"");
		
		float colonWidth = 0.1f;
		float colonHeight = Helper.getHeight( handler.WORLD_WIDTH , handler.WORLD_HEIGHT , colonWidth , GameScreenTH.COLON.width/GameScreenTH.COLON.height , handler.glGraphics); 
		// Two colons: one between minutes and seconds, one between seconds and hundredths.
		for (int i = 0; i < 2; i++) {
			MovingButton colon = new MovingButton(0, 0, colonWidth, colonHeight);
			colon.setTextureRegion(GameScreenTH.TR_COLON);
			colonList.add(colon);
		}

		TextureRegion[] regions = new TextureRegion[]{ GameScreenTH.TR_GLOW1,GameScreenTH.TR_GLOW2,GameScreenTH.TR_GLOW3,GameScreenTH.TR_GLOW4 ,
				GameScreenTH.TR_GLOW5};
		glowAnim = new Animation(0.15f, regions);

		float heartImgWidth = 0.5f;
		float heartImgHeight = Helper.getHeight( handler.WORLD_WIDTH , handler.WORLD_HEIGHT , heartImgWidth , GameScreenTH.LIFE_IMAGE.width / GameScreenTH.LIFE_IMAGE.height,
				handler.glGraphics);
		heart = new MovingButton(0, 0, heartImgWidth, heartImgHeight);
		heart.setTextureRegion(GameScreenTH.TR_LIFE_IMAGE);
		// The heart joins colonList so drawGameStarted draws it in the same loop as the colons.
		colonList.add(heart);

		float bubbleImgWidth = 0.5f;
		float bubbleImgHeight = Helper.getHeight( handler.WORLD_WIDTH , handler.WORLD_HEIGHT , bubbleImgWidth , GameScreenTH.BLUE.width / GameScreenTH.BLUE.height,
				handler.glGraphics);
		// Gets no texture here; drawGameStarted draws it with extraObjectsRegion.get(4).
		bubbleDisplay = new MovingButton(0, 0, bubbleImgWidth, bubbleImgHeight);
		
		GL10 gl = handler.glGraphics.getGL();
		// A separate batcher because drawParticles switches to additive blending for everything it
		// draws.
		particlesBatcher = new SpriteBatcher(gl, MAX_PARTICLES, true); 
		
		// initParticles must run before update is called, since particleManager is updated every
		// frame.
		initParticles();  //particles that move around the snake body when their collision occurs
		initSnakeLifeAndScore();
	}
	/*
	 * Initialize the life count and score count
	 */
	public void initSnakeLifeAndScore(){
		// Called only when the game starts from scratch, not on a restart after a lost life.
		snakeLife = 1;
		score = 0;  
	} 
	/*
	 * Destroy all bodies except the boundary and clear the object lists
	 */
	public void clearLists(){
		// Destroys every body except those whose user data is the Boundary, so walls and world
		// survive a rebuild.
		Body b=world.getBodyList();       
		while(b!=null)
		{
			Object obj=b.getUserData();
			if(obj instanceof Boundary)
			{

			}
			else
			{
				world.destroyBody(b); 
			}
			b=b.getNext(); 
		} 
		// checkToDestroySnake turns gravity on; switching it off lets the next round's bodies
		// float again.
		world.setGravity(new Vec2(0f, 0f));
		// Clears the lists createObjects1 and createObjects2 refill; movingObjList is left as is,
		// so background dots carry over between rounds.
		scaleBubbleObjList.clear(); 
		countDownObjectList.clear();
		gridBodyList.clear();
		pixcelCircleSnakeList.clear();
		verticalLines.clear();
		horizontalLines.clear(); 
		bodyType.clear();
		swipeList.clear();
	}
	/*
	 * Create the snake, grid lines, static blocks and the invisible head.
	 */
	public void createObjects2(){
		swipeList.clear(); 
		// createInitialSnake reads the cell width from gridBodyList; setGridSnakePosition must run
		// before copyPositions, which moves the starting circles onto their cells.
		createInitialSnake();
		createWhiteLines();
		setGridSnakePosition();
		copyPositions();
		// Starts at the head circle with radius twiceRadius / 6 of the head; updateGame moves it
		// onto the head every frame.
		mainHead = new InvisibleHead(BodyType.DYNAMIC, new Vec2(pixcelCircleSnakeList.get(0).body.getPosition()), 
				snakeHead.twiceRadius/6, GameScreenTH.TR_BLUE, world);
		// Contact handlers identify bodies by user data with instanceof, so every body that
		// matters stores its owner object here.
		mainHead.body.setUserData(mainHead); 
		Filter filter = mainHead.body.getFixtureList().getFilterData();
		// Category INVISIBLE_HEAD with mask SNAKE_BODY: it meets circles from index 2 on and
		// blocks, not the head or circle 1 (their masks leave it out) nor the walls (category
		// WORLD).
		filter.categoryBits = CATEGORY_INVISIBLE_HEAD;
		filter.maskBits = CATEGORY_SNAKE_BODY;
		mainHead.body.getFixtureList().setFilterData(filter);
	}
	/**
	 * Create the pixel body for snake
	 */
	private void createInitialSnake() {
		for(int i = 0 ; i < initialNoOfSnakeBody ; i++)
		{
			SnakeBody snake = getCreatedPixcelSnakeBody();  
			// Circle 0 is the head: it uses theme object 3 and starts facing 90 degrees, which
			// updateGridSnake treats as moving up.
			if(i == 0){ 
				snake.texRegion = extraObjectsRegion.get(3); 
				snake.setBodyType(SnakeBody.HEAD);   
				snakeHead = snake;  
				snake.degree = 90f;
				// The head's mask keeps only bubbles and power-ups, so the invisible head sitting
				// on it never registers a hit.
				Filter filter = snake.body.getFixtureList().getFilterData();
				filter.categoryBits = CATEGORY_SNAKE_BODY;
				filter.maskBits = CATEGORY_BUBBLES_POWERUPS;
				snake.body.getFixtureList().setFilterData(filter);
			} 
			else{ 
				// Body textures cycle through the theme's snake-body regions: circle i uses (i -
				// 1) modulo the list size, so with three regions circles 1, 2 and 3 use 0, 1 and
				// 2.
				snake.texRegion = currentSnakeBodyRegion.get((i - 1) % currentSnakeBodyRegion.size()); 
				snake.setBodyType(SnakeBody.BODY); 
				// Circle 1, right behind the head, also drops INVISIBLE_HEAD from its mask; every
				// later circle keeps the mask from getCreatedPixcelSnakeBody, which includes it.
				if(i == 1){
					Filter filter = snake.body.getFixtureList().getFilterData();
					filter.categoryBits = CATEGORY_SNAKE_BODY; 
					filter.maskBits = CATEGORY_BUBBLES_POWERUPS;
					snake.body.getFixtureList().setFilterData(filter);
				}
			}
			pixcelCircleSnakeList.add(snake);  
		}  
	}
	/**
	 * Create the level objects, animations, theme textures and grid snake body.
	 */
	public void createObjects1(){
		// objectsToDisplayInLevel must run first: createScaleBubbleObjects needs
		// noofBubblesToDisplay and setUpGridSnakeBody needs totalbubbles.
		objectsToDisplayInLevel();
		initAnimBubbles();
		initAnimCountDown();  
		createScaleBubbleObjects();
		createCountDownObjects();
		// Theme regions must be loaded before createObjects2, which reads them for snake textures,
		// blocks and lines.
		initThemeTextures();
		setUpGridSnakeBody(); 
	}

	/**
	 * Reset the timer
	 */
	public void initTime(){
		// Called by resetGame only, so after a lost life the clock keeps running from where it
		// was.
		min.setString("00");
		sec.setString("00");
		milli.setString("00"); 
		minute = 0;
		second = 0;
		milliSec = 0;
		// bubble and life are recomputed by objectsToDisplayInLevel in the next createObjects1.
		bubble = 0;
		life = 0;
	}
	/**
	 * Reset the screen state and start the count down
	 */
	public void initScreen(){
		// Resets per-round flags, timers and spawn counters; score, lives, level and clock are
		// left alone.
		stopTouch = true;
		time = 0f;
		timeDurationMilliSec = 1f;
		totalTime = 100;
		currentTime = 0f;
		countToStart = 0f;
		gameStarted = false;	
		touch = false;
		destroyAll = false;
		lifeLost = false;
		draw = false;
		updateOnce = false;
		// Lets the first GAME_PAUSE frame in updateMain set up the pause popup.
		pause = true;	
		// Undoes speed power-ups and the zeroing done by endGame.
		VELOCITYX = 3f;
		VELOCITYY = 3f;
		startDisplayingBubbles = 3f;
		startDisplayingTriangle = 0f;
		startDisplayingStars = 0f;
		startDisplayingPowerUps = 0f;
		noOfBubblesDisplayed = 0;
		noOfStarsDisplayed = 0;
		noOfTriangleDisplayed = 0;
		startAgain = 0f;
		timeElapsed = 0f;      // used by destroy function to separate anykind of interval in between each body destruction process
		index = 1;             // used by destroySnake function to pick the next snake body to destroy
		stateTime = 0f;
		timeElapsedForGameOver = 0f;
		timeElapsedForWin = 0f;
		currentState = GAME_STARTED;
		losePopUp.init();
		winPopUp.init();
		// Play only begins after this call: the countdown's animation listener is what sets
		// gameStarted.
		startCountDownTimer();
	}
	/**
	 * How many objects to be present in the level is decided by this function
	 */
	public void objectsToDisplayInLevel(){
		int level = currentLevelNo;
		// Level 4 gives 25 bubbles and one life power-up; level 5 gives 30 and none.
		bubble = 5*level +5;
		if(level % 2 == 0){
			life = 1;
		}else
		{ 
			life = 0;
		}

		// Bands are levels 1-4, 5-9 and 10-14; every other value, including 0 or below, takes the
		// last branch with four blocks. Level 4 queues 5 fast, 3 slow, 1 life and 1 short; level 5
		// queues 5 fast, 3 slow, 2 short and 1 danger.
		if(level>0 && level<5){ 
			createBubblesToWinAndBlock(bubble, 1);  
			createPowerUpBodies(5,3,life,1,0); 
		}  
		else if(level>=5 && level<10){
			createBubblesToWinAndBlock(bubble, 2);  
			createPowerUpBodies(5,3,life,2,1); 
		} 
		else if(level>=10 && level<15){
			createBubblesToWinAndBlock(bubble, 3);  
			createPowerUpBodies(5,3,life,2,1);
		} 
		else{ 
			createBubblesToWinAndBlock(bubble, 4);
			createPowerUpBodies(5,3,life,2,1);
		}
	}
	/**
	 * Create bubbles and static blocks
	 * @param noOfBubbles
	 * @param noOfBlocks
	 */
	private void createBubblesToWinAndBlock(int noOfBubbles, int noOfBlocks) { 
		totalBubblesToWin = noOfBubbles; 
		// For 25 to win: totalbubbles = 37 (37.5 truncated), triangles = (25 / 3) / 2 = 4, stars =
		// 8 / 3 = 2, and plain bubbles to spawn = 37 - 6 = 31.
		totalbubbles = (int) (totalBubblesToWin*1.5);
		noOfTriangleToDisplay = ((totalBubblesToWin / 3)/2);
		noOfStarsToDisplay = ((totalBubblesToWin / 3)/3);
		noofBubblesToDisplay=totalbubbles-(noOfStarsToDisplay+noOfTriangleToDisplay);
		noOfBubblesRemaining=totalBubblesToWin;
		noOfStaticBlocks=noOfBlocks;
	}
	/**
	 * Creation of power ups objects 
	 * @param noOfFastBodies
	 * @param noOfSlowBodies
	 * @param noOfLife
	 * @param noOfShortSnake
	 * @param noOfDanger
	 */
	private void createPowerUpBodies(int noOfFastBodies, int noOfSlowBodies, int noOfLife, int noOfShortSnake, int noOfDanger) { 
		// Fast and slow entries are shuffled together, then each life, short and danger entry is
		// inserted at the current middle, so none of them is first. With 8 shuffled entries a life
		// goes to index 4, then a short goes to 9 / 2 = 4, pushing the life to 5.
		for (int i = 0; i < noOfFastBodies; i++){
			bodyType.add(PowerUp.FAST_SPEED);
		} 
		for (int i = 0; i < noOfSlowBodies; i++){
			bodyType.add(PowerUp.SLOW_SPEED);
		}
		Collections.shuffle(bodyType);
		for (int i = 0; i < noOfLife; i++){ 
			bodyType.add((bodyType.size() / 2), PowerUp.LIFE);
		}
		for (int i = 0; i < noOfShortSnake; i++){
			bodyType.add((bodyType.size() / 2), PowerUp.SNAKE_SHORT);
		}
		for (int i = 0; i < noOfDanger; i++){
			bodyType.add((bodyType.size() / 2), PowerUp.DANGER);
		} 
	}
	/**
	 * Set up the {@link GridSnakeBody} 
	 */
	private void setUpGridSnakeBody() {
		gridBodyList.clear(); 
		
		float width = 0.3f;
		// Cell width is fixed at 0.3; the height comes from it through getHeightRatio.
		float height = Helper.getHeightRatio(handler.WORLD_WIDTH , handler.WORLD_HEIGHT , handler.glGraphics , width);
		GridSnakeBody head = new GridSnakeBody(0, 0, width, height);
		swipeList.clear();    
		// The head starts facing up; updateGridSnake moves cells by degree and cell size, not by
		// these velocities.
		head.velocity.x = 0;      
		head.degree = 90f;
		head.velocity.y = VELOCITYX;
		gridBodyList.add(head); 
		// For level 4 this is 4 + 37 = 41 cells.
		int noOfGridBodyParts =  initialNoOfSnakeBody + totalbubbles;
		for (int i = 1; i < noOfGridBodyParts; i++) {
			GridSnakeBody body = new GridSnakeBody(0, 0, width, height);
			body.velocity.x = VELOCITYX;
			body.velocity.y = VELOCITYY;
			body.setVisible(true);
			gridBodyList.add(body);
		}
	}
	/**
	 * Positioning of {@link GridSnakeBody}
	 */
	private void setGridSnakePosition() {
		float nextBodyPosition = 0f;
		// Because the margins absorb all leftover space, these come out as the column and row
		// counts; x then lands at the horizontal middle and each later cell sits one cell lower,
		// so the snake starts in the center pointing up.
		float posx = (worldWidth - 2 * newBoundaryWidthHorizontal) / gridSizeWidth;
		float posy = (worldHeight - 2 * newBoundaryWidthVertical) / gridSizeHeight;

		camera.position.set(posx, posy);
		for (int i = 0; i < gridBodyList.size(); i++) {
			GridSnakeBody body = gridBodyList.get(i);
			body.position.x = newBoundaryWidthHorizontal + body.bounds.width / 2 * posx;
			body.position.y = newBoundaryWidthVertical + body.bounds.height / 2 * posy - nextBodyPosition;
			nextBodyPosition += body.bounds.height;
		} 
	}

	private void initParticles(){ 

		// Particles get the fixed size 0.055 here; each showParticles call passes its own width
		// and height.
		float PARTICLE_SIZE = 0.055f;
		particleManager = new ParticleManager(MAX_PARTICLES,PARTICLE_SIZE );
		particleHeightLarge = Helper.getHeightRatio(handler.WORLD_WIDTH , handler.WORLD_HEIGHT , handler.glGraphics , particleWidthLarge);
		particleHeightSmall = Helper.getHeightRatio(handler.WORLD_WIDTH , handler.WORLD_HEIGHT , handler.glGraphics , particleWidthSmall);
	}
	/**
	 * Initialize anim of bubbles
	 */
	private void initAnimBubbles(){

		scaleAnimBubbles = new GLScaleAnimation(0, 0, 0, 0, 0); 

		// An eaten object's burst scales both axes from 1x to 6x over 0.4 s; startAnimation pairs
		// it with an alpha animation of the same length.
		scaleAnimBubbles.from = 1f;          
		scaleAnimBubbles.to = 6f;
		scaleAnimBubbles.scaleType = 1;// scale both x and y
		scaleAnimBubbles.timeDuration = 0.40f;
	}
	/**
	 * Initialize anim of count down
	 */
	private void initAnimCountDown(){

		scaleAnimCount = new GLScaleAnimation(0, 0, 0, 0, 0); 

		// Each countdown frame scales from 0.5x to 2x over 0.9 s.
		scaleAnimCount.from = 0.5f;          
		scaleAnimCount.to = 2f;
		scaleAnimCount.scaleType = 1;// scale both x and y
		scaleAnimCount.timeDuration = 0.9f;
	}
	/**
	 * Create the scale animation objects used when bubbles are eaten
	 */
	private void createScaleBubbleObjects(){
		// One pool entry per plain bubble the level spawns, 31 for level 4.
		for (int i = 0; i < noofBubblesToDisplay; i++) {
			AngledGameObject object = new AngledGameObject(0, 0, 1 ,1);
			scaleBubbleObjList.add(object);     
		}  
	}
	private void createCountDownObjects(){
		// One object per countArray entry, so four.
		for (int i = 0; i < countArray.length; i++) {
			AngledGameObject object = new AngledGameObject(0, 0, 1 ,1);
			countDownObjectList.add(object);     
		} 
	}
	/**
	 * Displayed counts rise in displayBubbles, displayTriangle and displayStars and stop spawning
	 * at the ToDisplay totals from createBubblesToWinAndBlock; initScreen sets the displayed
	 * counts back to 0.
	 */
	int noOfBubblesDisplayed;
	int noOfTriangleDisplayed;
	int noOfStarsDisplayed;
	int noofBubblesToDisplay;
	int noOfTriangleToDisplay;
	int noOfStarsToDisplay;
	/**
	 * Introduce a triangle object
	 */
	private void createTriangle(int noOfTriangleDisplayed) {
		Vec2 vec = new Vec2();
		// Spawns at a random x just below the world (y = -1); checkForBubbleOutOfBoundary then
		// clamps it to y = 0 and sends it upward. The argument only picks the texture.
		Bubbles eatables = new Bubbles(BodyType.DYNAMIC, vec.set(random.nextInt(maxRandomValueX), -1), 0.35f, 
				triangleRegion[noOfTriangleDisplayed % triangleRegion.length], world);
		// Uses BUBBLE_VELOCITYX/Y as last left by checkForBubbleOutOfBoundary, either 1 or 2.
		eatables.body.setLinearVelocity(vec.set(BUBBLE_VELOCITYX, BUBBLE_VELOCITYY));
		eatables.body.getFixtureList().setDensity(2.0f);
		// Restitution 1 and no friction keep bounces off snake and blocks from losing speed.
		eatables.body.getFixtureList().setRestitution(1f);
		eatables.body.getFixtureList().setFriction(0f);
		eatables.setBodyType(Bubbles.TRIANGLE); 
		eatables.setSetReadyToDestroy(false);
		Filter filter = eatables.body.getFixtureList().getFilterData();
		// Sharing group -1 keeps bubbles, triangles, stars and power-ups from hitting each other,
		// and the mask leaves out WORLD, so they pass the walls and checkForBubbleOutOfBoundary
		// bounces them instead.
		filter.groupIndex = -1;
		filter.categoryBits = CATEGORY_BUBBLES_POWERUPS;
		filter.maskBits = CATEGORY_SNAKE_BODY;
		eatables.body.getFixtureList().setFilterData(filter); 
	}
	/**
	 * Introduce a star object
	 */
	private void createStar(int noOfStarsDisplayed){
		// Enters at the left edge (x = -1) at a random height, moving diagonally at 1.2 and
		// spinning at 5 rad/s; drawGameStarted rotates it by the body angle.
		Bubbles eatables = new Bubbles(BodyType.DYNAMIC,new Vec2(-1, random.nextInt(maxRandomValueY)), 0.35f, starRegion[noOfStarsDisplayed % starRegion.length], world);
		eatables.body.setLinearVelocity(new Vec2(STAR_VELOCITYX, STAR_VELOCITYY));
		eatables.body.getFixtureList().setDensity(2.0f);
		eatables.body.getFixtureList().setRestitution(1f);
		eatables.body.getFixtureList().setFriction(0f);
		eatables.setBodyType(Bubbles.STAR);  
		eatables.body.setAngularVelocity(5.0f);
		Filter filter = eatables.body.getFixtureList().getFilterData();
		filter.groupIndex = -1;
		filter.categoryBits = CATEGORY_BUBBLES_POWERUPS;
		filter.maskBits = CATEGORY_SNAKE_BODY;
		eatables.body.getFixtureList().setFilterData(filter);
		eatables.setSetReadyToDestroy(false);
	}

	private void createWhiteLines() {
		ArrayList<Float> listPosX = new ArrayList<Float>();
		ArrayList<Float> listPosY = new ArrayList<Float>();

		GridSnakeBody grid = gridBodyList.get(0);
		// Lines are drawn every three cells; w and h are that three-cell span.
		int n = 3; // draw line - number of segments away
		float w = (grid.bounds.width * n);
		float h = (grid.bounds.height * n);
		float lineLength = worldHeight - 2 * newBoundaryWidthVertical - 0.5f;
		float baseHeight = 0.05f;

		// Vertical lines: col / 3 - 1 of them, starting three cells in. px is advanced before
		// being stored, so listPosX holds the next line's position: with col 12, lines sit at 3, 6
		// and 9 cells and listPosX gets 6, 9 and 12.
		float px = newBoundaryWidthHorizontal + (n * grid.bounds.width);
		float py = worldHeight / 2;
		for (int i = 0; i < col / n - 1; i++) {
			GameObject line = new GameObject(px, py, lineLength, baseHeight);
			px += w;
			listPosX.add(px);
			verticalLines.add(line);
		} 

		lineLength = worldWidth - 2 * newBoundaryWidthHorizontal - 0.5f;
		px = worldWidth / 2;
		py = newBoundaryWidthVertical + (n * grid.bounds.height);
		for (int i = 0; i < row / n - 1; i++) {
			GameObject line = new GameObject(px, py, lineLength, baseHeight);
			py += h;
			listPosY.add(py);
			horizontalLines.add(line);
		}

		// Drops the last entry, then two middle ones: [6, 9, 12, 15, 18] becomes [6, 9, 12, 15],
		// then [6, 12, 15], then [6, 15]. Each list needs at least three entries here, and more
		// than noOfStaticBlocks remaining for the loop below.
		listPosX.remove(listPosX.size() - 1);
		listPosX.remove((listPosX.size() - 1)/2);
		listPosX.remove(listPosX.size() / 2);

		listPosY.remove(listPosY.size() - 1);   
		listPosY.remove((listPosY.size() - 1)/2);  
		listPosY.remove(listPosY.size() / 2);

		// Shuffling the two lists separately pairs random x and y positions, so each block sits at
		// a random grid crossing.
		Collections.shuffle(listPosX);
		Collections.shuffle(listPosY);      

		for (int i = 0; i < noOfStaticBlocks; i++) {

			// Centered half a three-cell span past the chosen positions.
			PhysicsBox physicsBox = new PhysicsBox(BodyType.STATIC, new Vec2(w / 2 + listPosX.get(i), listPosY.get(i) + h / 2),
					new Vec2(w, h), extraObjectsRegion.get(0), world);
			physicsBox.body.setUserData(physicsBox); 
			Filter filter = physicsBox.body.getFixtureList().getFilterData();
			// Blocks use the snake-body category, so bubbles and power-ups bounce off them and the
			// invisible head hitting one calls endGame.
			filter.categoryBits = CATEGORY_SNAKE_BODY;
			filter.maskBits = CATEGORY_BUBBLES_POWERUPS | CATEGORY_INVISIBLE_HEAD;
			physicsBox.body.getFixtureList().setFilterData(filter);		 
		}
	} 

	private void copyPositions() {
		Vec2 pos = new Vec2();
		// Only the starting circles are moved; they sit parked at (-12, -12) from
		// getCreatedPixcelSnakeBody until now.
		for (int i = 0; i < initialNoOfSnakeBody; i++) {
			GridSnakeBody gridBody = gridBodyList.get(i);
			SnakeBody snake = pixcelCircleSnakeList.get(i);
			snake.body.setTransform(pos.set(gridBody.position.x, gridBody.position.y), 0f);
		}
	}

	private void createBackgroundParticles(){

		// 500 background dots in four groups, each drifting at 0.1 diagonally in one of the four
		// directions; the groups cover indices 0-125, 126-250, 251-375 and 376-499.
		int total = 500;
		float vlx = 0.1f;
		float vly = 0.1f;

		for(int i = 0 ; i < total ; i++)
		{
			//random position x and y
			MovingButton obj = new MovingButton(random.nextFloat() * worldWidth, random.nextFloat() * worldHeight,
					0.15f , 0.15f ); 
			if(i >= 0 && i <= total/4){ 
				obj.velocity.x = -vlx;
				obj.velocity.y = -vly;
				obj.setTextureRegion(GameScreenTH.TR_PARTICLE_BLUE);
			} 
			else
			if(i >= (total/4) + 1 && i <= total/2){
				obj.velocity.x = -vlx;
				obj.velocity.y = vly;
				obj.setTextureRegion(GameScreenTH.TR_PARTICLE_GREEN);

			} 
			else
			if(i >= (total/2) + 1 && i <= (total*3)/4){
				obj.velocity.x = vlx;
				obj.velocity.y = -vly;  
				obj.setTextureRegion(GameScreenTH.TR_PARTICLE_RED);
			} 
			else
			if(i >= ((total*3)/4)  && i <= total - 1){ 
				obj.velocity.x = vlx;
				obj.velocity.y = vly;
				obj.setTextureRegion(GameScreenTH.TR_PARTICLE_WHITE);
			}
			movingObjList.add(obj);   
		}  
	} 
	//time to create powerups
	private void createPowerUps() { 
		// The caller must make sure bodyType is not empty; the entry at index 0 picks the texture
		// and type, and is removed at the end.
		TextureRegion region = null;
		switch (bodyType.get(0)) {
		case PowerUp.LIFE:
			region = GameScreenTH.TR_LIFE;
			break;
		case PowerUp.DANGER:
			region = GameScreenTH.TR_DANGER; 
			break;
		case PowerUp.SNAKE_SHORT:
			region = GameScreenTH.TR_SMALL_SNAKE; 
			break;
		case PowerUp.FAST_SPEED:
			region = GameScreenTH.TR_SPEED_FAST;
			break;
		case PowerUp.SLOW_SPEED:
			region = GameScreenTH.TR_SPEED_SLOW;
			break;

		}
		// Spawns at the right edge at a random height, moving up and right at 0.7;
		// checkForBubbleOutOfBoundary bounces it once it is 0.5 past the edge.
		PowerUp pUp = new PowerUp(BodyType.DYNAMIC, new Vec2(worldWidth, random.nextInt(maxRandomValueY)),
				0.3f,
				region ,
				world);  
		pUp.body.setLinearVelocity(new Vec2(POWERUP_VELOCITYX, POWERUP_VELOCITYY));
		pUp.body.getFixtureList().setRestitution(1f);
		pUp.body.getFixtureList().setFriction(0f);
		pUp.setBodyType(bodyType.get(0));  
		pUp.setSetReadyToDestroy(false); 
		Filter filter = pUp.body.getFixtureList().getFilterData();
		// Same filter as bubbles: group -1 keeps it from hitting other spawned objects, and the
		// mask lets it meet only snake-category fixtures.
		filter.groupIndex = -1;
		filter.categoryBits = CATEGORY_BUBBLES_POWERUPS;
		filter.maskBits = CATEGORY_SNAKE_BODY;
		pUp.body.getFixtureList().setFilterData(filter);
		bodyType.remove(0);
	} 
	/**
	 * Time to introduce the bubble into the screen
	 * @param noOfBubblesDisplayed
	 * @return
	 */
	private Bubbles getCreatedBubbles(int noOfBubblesDisplayed) { 
		Vec2 vec = new Vec2();
		// Spawns at a random x on the top edge; the argument picks a theme snake-body texture,
		// which increaseSnake later copies onto the new segment.
		Bubbles bubbleObj = new Bubbles(BodyType.DYNAMIC, vec.set(random.nextInt(maxRandomValueX),
				worldHeight),
				radius, 
				currentSnakeBodyRegion.get(noOfBubblesDisplayed % currentSnakeBodyRegion.size()), world);
		
		bubbleObj.setVisible(false);
		
		// Only theme 2 gives bubbles a spin.
		if(handler.themeManager.getCurrentThemeNo() == 2){ 
			bubbleObj.body.setAngularVelocity(5.0f);
		}
		
		// createTwoBubbles and createThreeBubbles replace this position and velocity right after
		// the call.
		bubbleObj.body.setLinearVelocity(vec.set(BUBBLE_VELOCITYX, BUBBLE_VELOCITYY));
		bubbleObj.body.getFixtureList().setDensity(2.0f);
		bubbleObj.body.getFixtureList().setRestitution(1f);
		bubbleObj.body.getFixtureList().setFriction(0f);
		bubbleObj.setBodyType(Bubbles.BUBBLES); 
		bubbleObj.setSetReadyToDestroy(false);
		Filter filter = bubbleObj.body.getFixtureList().getFilterData();
		filter.groupIndex = -1;
		filter.categoryBits = CATEGORY_BUBBLES_POWERUPS;
		filter.maskBits = CATEGORY_SNAKE_BODY;
		bubbleObj.body.getFixtureList().setFilterData(filter);
		return bubbleObj;
	}
	/**
	 * Use to get the pixel snake body
	 * @return
	 */
	private SnakeBody getCreatedPixcelSnakeBody(){
		// Circle radius is 95% of half a cell width, so a circle fits inside its cell.
		float radius = (gridBodyList.get(0).bounds.width *0.95f)/2;
		// Static and parked off the world at (-12, -12); circles are moved with setTransform, and
		// checkToDestroySnake is what turns them dynamic.
		SnakeBody snakeBody = new SnakeBody(BodyType.STATIC, new Vec2(-12, -12), radius, GameScreenTH.TR_DARK_BLUE, world);
		snakeBody.body.setUserData(snakeBody);
		Filter filter = snakeBody.body.getFixtureList().getFilterData();
		filter.categoryBits = CATEGORY_SNAKE_BODY;
		filter.maskBits = CATEGORY_BUBBLES_POWERUPS | CATEGORY_INVISIBLE_HEAD;
		snakeBody.body.getFixtureList().setFilterData(filter);
		snakeBody.setSetReadyToDestroy(false);

		return snakeBody;
	}

	/**
	 * Set up the world for box2D environment
	 */
	private void setUpWorld() {

		// Needs gridBodyList filled by createObjects1, since the cell size comes from its first
		// cell.
		gridSizeWidth = gridBodyList.get(0).bounds.width;
		gridSizeHeight = Helper.getHeightRatio(handler.WORLD_WIDTH , handler.WORLD_HEIGHT , handler.glGraphics , gridSizeWidth);

		Vec2 gravity = new Vec2(0, 0);
		// With sleeping off, bodies stay awake and keep responding to setTransform and forces.
		boolean doSleep = false;         
		world = new World(gravity, doSleep);
		world.setContactListener(this);
		int adheight = 50;
		if (handler.glGraphics.getHeight() >= 600) { 
			adheight = 90;  
		}   
		// The strip size is given in dp and converted to pixels, then to world units.
		float heightPixelsfromDip = Helper.convertDpToPx(adheight, handler.glGame);
		heightPixelsfromDip += 2;
		boundaryWidth = Helper.convertPxToWorld(heightPixelsfromDip, handler.glGraphics , handler.WORLD_WIDTH);

		// With a world width of 4.8 and cell 0.3: available 4.8 - 0.3 = 4.5, col = 15, nothing
		// left over, so the horizontal margin is 0 + 0.15.
		newBoundaryWidthHorizontal = getNewBoundaryWidthHorizontal(0.15f);
		newBoundaryWidthHorizontal += 0.15f;
		newBoundaryWidthVertical = getNewBoundaryWidthVertical(boundaryWidth);
		newBoundaryWidthVertical +=boundaryWidth;
		boundary = new Boundary(world, worldWidth, worldHeight, newBoundaryWidthHorizontal , newBoundaryWidthVertical); 
		Fixture fixture = boundary.body.getFixtureList();
		// Every wall fixture gets category WORLD and mask SNAKE_BODY; spawned objects leave WORLD
		// out of their masks and static circles cannot collide with static walls, so in practice
		// only circles made dynamic after a crash land on them.
		while (fixture != null) {
			Filter filter = fixture.getFilterData();
			filter.categoryBits = CATEGORY_WORLD;
			filter.maskBits = CATEGORY_SNAKE_BODY;
			fixture.setFilterData(filter); 
			fixture = fixture.getNext();
		} 
	}

	private float getNewBoundaryWidthVertical(float boundaryWidth) {
		float availableSpaceInHeight = worldHeight - 2 * boundaryWidth;
		// Sets row as a side effect; the return value is half of the space left over after whole
		// rows.
		row = (int) (availableSpaceInHeight / gridSizeHeight);
		float extraSpaceInHeight = availableSpaceInHeight - row * gridSizeHeight;
		return extraSpaceInHeight / 2;
	}
	private float getNewBoundaryWidthHorizontal(float boundaryWidth) {

		float availableSpaceInWidth = worldWidth - 2 * boundaryWidth;
		// Sets col as a side effect; the return value is half of the space left over after whole
		// columns.
		col = (int) (availableSpaceInWidth / gridSizeWidth);
		float extraSpaceInWidth = availableSpaceInWidth - col * gridSizeWidth;
		return extraSpaceInWidth / 2;
	}  
	/**
	 * Update the state screen
	 * @param deltaTime
	 */
	public void update(float deltaTime){

		// The countdown sprite animates whether or not play has begun and stays centered on the
		// camera.
		if (timerObject.isAnimating()) {
			timerObject.update(deltaTime);
			if(timerObject.isAnimVisible()){      
				timerObject.updateAlpha(deltaTime);
			}
			timerObject.position.set(camera.position.x, camera.position.y);
		}

		// Before the countdown ends only visuals run: the camera follows the head, the HUD is
		// placed and the clock text refreshed, with no physics step.
		if(!gameStarted){
			updateCamera();
			updatePositions();
			particleManager.update(deltaTime);
			updateMovingObjects(deltaTime);

			updateTimeString(); 
			updateScaleCountDownObject(deltaTime);
		}
		else
		{
			updateMain(deltaTime); 
			// Forced true after each played frame, so the snake starts moving without any touch.
			touch = true;			
		} 
	}

	private void startCountDownTimer(){
		// objId counts down the frames: the listener reads the id that just ended, stores id - 1
		// and picks the next texture, so 3 shows TWO next, 2 shows ONE, 1 shows START and 0 starts
		// the game.
		timerObject.setObjId(3);
		timerObject.position.set(camera.position.x, camera.position.y);
		timerObject.setTextureRegion(GameScreenTH.TR_THREE); 
		scaleAnimCount.startOffset = 1f;
		timerObject.startAnimation(scaleAnimCount); 
		timerObject.startAlphaAnimation(scaleAnimCount.timeDuration, 0, 1);
		timerObject.setAnimationListener(new GLAnimationListener() { 
			@Override
			public void onAnimationEnd(GameObject gameObj) { 
				// Only the first frame waits the 1 s offset; the rest follow each other directly.
				scaleAnimCount.startOffset = 0f;
				int id = gameObj.getObjId();
				gameObj.setObjId(id - 1);                                      
				switch (id) {   
				case 0:
					// Touch events queued during the countdown are dropped so they cannot turn the
					// snake at the start.
					gameStarted = true;
					stopTouch = true;
					clearTouchList();
					swipeList.clear();  
					break;   
				case 1: 
					timerObject.setTextureRegion(GameScreenTH.TR_START);
					timerObject.startAnimation(scaleAnimCount);
					break;
				case 2: 
					timerObject.setTextureRegion(GameScreenTH.TR_ONE);
					timerObject.startAnimation(scaleAnimCount); 
					break;
				case 3:  
					timerObject.setTextureRegion(GameScreenTH.TR_TWO);
					timerObject.startAnimation(scaleAnimCount);   
					break;
				} 
				AngledGameObject obj = (AngledGameObject) gameObj;
				// Every frame, including the last one, restarts the alpha animation for the next
				// 0.9 s.
				obj.startAlphaAnimation(scaleAnimCount.timeDuration, 0, 1);  
			}       
		});
	}
	private void updateTimeString() {
		// Pads to two digits, so minute 5 shows "05".
		if (minute < 10) {
			min.setString("0" + minute);
		} else {
			min.setString(minute + "");
		}

		if (second < 10) {
			sec.setString("0" + second);
		} else {
			sec.setString(second + "");
		}

		if (milliSec < 10) {
			milli.setString("0" + ((int) currentTime));
		} else if (milliSec < 100) {
			milli.setString(((int) currentTime) + "");
		} else if (milliSec == 100) {
			currentTime = 0;
		} 

	}
	/**
	 * Update position of the UI components for certain state
	 * @param deltaTime
	 */
	private void updateMain(float deltaTime) {
		switch (currentState) {
		case GAME_STARTED:
			updateGame(deltaTime);
			break;       
		// Only the win popup updates; game objects and the clock stop.
		case GAME_WON:                 
			winPopUp.update(deltaTime);
			timeElapsedForWin = 0f;
			break;
		case GAME_LOSE:
			// The game keeps updating so the falling snake still moves; the first frame after
			// displayPopUp sets updateOnce starts the popup animation and allows it to be drawn.
			updateGame(deltaTime);
			if (updateOnce) {
				losePopUp.updateBG();
				losePopUp.initAnimation();
				losePopUp.startAnimation();
				losePopUp.update(deltaTime);   
				updateOnce = false;  
				timeElapsedForGameOver = 0f;   
				draw = true;    // lose popup can now be drawn
			} else { 
				timeElapsedForGameOver = 0f;   
				losePopUp.update(deltaTime);  
			}

			break;
		case GAME_PAUSE:
			// pause is true only until the first paused frame after initScreen or a resume of the
			// activity (ScreenHandler.resume), which skips onBackPressed, so the score is handed
			// over here too. Later pauses rely on the setup done in onBackPressed.
			if (pause) {
				popup.setScore(score);
				popup.updateBG();
				popup.initAnimation();
				popup.startAnimation();
				popup.update(deltaTime);   
				pause = false;
			} else {
				popup.update(deltaTime);   
			}
			break;                    
		}

		// Bursts and particles update in every state, so they finish behind a popup.
		updateScaleObject(deltaTime);    // scale effect of bubbles is updated here
		particleManager.update(deltaTime);
	}

	/**
	 * Update game's objects and mechanisms to give life to everything!
	 * 
	 * @param deltaTime
	 */ 
	private void updateGame(float deltaTime) {  
		// Order matters: spawning and movement first, then the physics step, then destruction of
		// bodies flagged during the step, then camera, win check and HUD.
		checkForGameContinue(deltaTime);
		startDisplayingGameObjects(deltaTime);  
		// stopTouch is false while waiting to restart after a crash, and checkToDestroySnake
		// empties the list, so either case freezes the snake and its input.
		if (stopTouch && pixcelCircleSnakeList.size() != 0) { 
			handleTouchEvents();
			// The invisible head is placed on the head before the step, so contacts are checked at
			// the head's current spot.
			mainHead.body.setTransform(new Vec2(pixcelCircleSnakeList.get(0).body.getPosition()), 0f);
			if (touch && gridBodyList.size() != 0) {
				GridSnakeBody grid = gridBodyList.get(0);
				SnakeBody pixcel = pixcelCircleSnakeList.get(0); 
				// The grid only steps once the head circle sits exactly on its cell, which the
				// moving methods guarantee by snapping on arrival; at speed 3 with a 0.3 cell that
				// is one step every 0.1 s.
				if (grid.position.x == pixcel.body.getPosition().x
						&& grid.position.y == pixcel.body.getPosition().y) { 
					// Snaps every circle onto its current cell before the cells advance; circles
					// are indexed into gridBodyList, so the grid must be at least as long as the
					// snake.
					for (int i = 0; i < pixcelCircleSnakeList.size(); i++) {
						GridSnakeBody grid1 = gridBodyList.get(i);
						SnakeBody pixcel1 = pixcelCircleSnakeList.get(i); 
						pixcel1.body.getPosition().x = grid1.position.x; 
						pixcel1.body.getPosition().y = grid1.position.y; 
					}
					updateGridSnake(deltaTime); 
				}
				updatePixelSnake(deltaTime);
			} 
			checkForGridSnakeOutOfBoundary(deltaTime);
			checkForSnakeTeleport();
		}
		updateMovingObjects(deltaTime);
		checkIfMovingObjectsOutOfBoundary(deltaTime);
		checkForBubbleOutOfBoundary();
		stateTime += deltaTime; 

		// Steps while holding the world's monitor, so other code locking the same object cannot
		// touch the world mid-step.
		synchronized (world) {
			world.step(TIMESTEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		}  

		// Destruction waits until after the step because jbox2d does not allow bodies to be
		// destroyed while the world is stepping, and contacts only set flags.
		removeBubblesAndPowerUps();  
		removeSnakeBody(); 
		destroySnake(deltaTime);
		if (destroyAll) {

			ignoreGravity();   // cancel gravity for bubbles and power ups while the snake falls apart
		}

		updateCamera();  //for camera transition with the head of the snake
		checkForGameCompletion(deltaTime);
		updateTextAndNumbers(deltaTime);
	}

	private void checkForGameContinue(float deltaTime) {
		// With lives left after a crash, input is frozen and after 5 s a life is spent and the
		// level rebuilt; otherwise displayPopUp runs, which only acts once destroyAll is set.
		if (snakeLife > 0 && lifeLost) {
			stopTouch = false;
			startAgain += deltaTime;
			if (startAgain > 5) {
				snakeLife--; 
				initToContinueGame();
			}
		} else {
			displayPopUp(deltaTime); 
		}

	}
	float startDisplayingTriangle = 0f;
	float startDisplayingStars = 0f;
	float startDisplayingPowerUps = 0f;
	private void startDisplayingGameObjects(float deltaTime){
		displayBubbles(deltaTime);  	 // time to display bubble object
		displayTriangle(deltaTime);  	 // time to display triangle object
		displayStars(deltaTime);  // time to display star object
		displayPowerUps(deltaTime); // time to display powerups objects 
	}  

	public static final int TIME_TO_DISPLAY_BUBBLES = 5;  
	public static final int TIME_TO_DISPLAY_POWERUPS = 10;
	public static final int TIME_TO_DISPLAY_TRIANGLES = 10;
	public static final int TIME_TO_DISPLAY_STARS = 15;
	private void displayPowerUps(float deltaTime) { 
		// A power-up appears every 10 s while the queue has entries.
		startDisplayingPowerUps += deltaTime;         
		if (startDisplayingPowerUps >= TIME_TO_DISPLAY_POWERUPS && bodyType.size() != 0) { 
			createPowerUps();
			startDisplayingPowerUps = 0f; 
		}
	}

	private void displayStars(float deltaTime) {
		// A star appears every 15 s until noOfStarsToDisplay have been spawned.
		startDisplayingStars += deltaTime;       
		if (startDisplayingStars >= TIME_TO_DISPLAY_STARS && noOfStarsDisplayed < noOfStarsToDisplay) {
			createStar(noOfStarsDisplayed); 
			startDisplayingStars = 0f;
			noOfStarsDisplayed++;	      		      	           
		}     
	}
	private void displayTriangle(float deltaTime) {
		// A triangle appears every 10 s until noOfTriangleToDisplay have been spawned.
		startDisplayingTriangle += deltaTime;       
		if (startDisplayingTriangle >= TIME_TO_DISPLAY_TRIANGLES && noOfTriangleDisplayed < noOfTriangleToDisplay) {
			createTriangle(noOfTriangleDisplayed);
			startDisplayingTriangle = 0f;
			noOfTriangleDisplayed++;				     
		}				
	}
	private void displayBubbles(float deltaTime) {
		// A plain bubble appears every time the counter passes 5 s, until noofBubblesToDisplay
		// have been spawned.
		startDisplayingBubbles += deltaTime;       
		if (startDisplayingBubbles > TIME_TO_DISPLAY_BUBBLES && noOfBubblesDisplayed < (noofBubblesToDisplay)) {
			getCreatedBubbles(noOfBubblesDisplayed);
			startDisplayingBubbles = 0f;
			noOfBubblesDisplayed++;				     
		}	

	}


	private void checkForSnakeTeleport() {
		GridSnakeBody grid = gridBodyList.get(0);
		SnakeBody pixcel = pixcelCircleSnakeList.get(0); 
		// If the head circle is farther than 2 * (cell width + head diameter) from its cell on
		// either axis, as after the grid head wraps to the far edge, it jumps there instead of
		// sliding across the playfield.
		if (Math.abs(grid.position.x - pixcel.body.getPosition().x) > (grid.bounds.width + pixcel.twiceRadius) * 2
				|| Math.abs(grid.position.y - pixcel.body.getPosition().y) > (grid.bounds.width + pixcel.twiceRadius) * 2) {
			pixcel.body.setTransform(new Vec2(grid.position.x, grid.position.y), 0f);
		} 
	}

	private void checkForGridSnakeOutOfBoundary(float deltaTime) {
		GridSnakeBody gridHead = gridBodyList.get(0); 
		// Limits are cell centers: with margin 0.15 and cell 0.3 a head past x = worldWidth - 0.3
		// reappears at 0.3, and the reverse.
		float boundWidth = gridHead.bounds.width / 2 + newBoundaryWidthHorizontal;
		float boundHeight = gridHead.bounds.height / 2 + newBoundaryWidthVertical;

		if (gridHead.position.x > worldWidth - boundWidth) {
			gridHead.position.x = boundWidth;
		} else
			if (gridHead.position.x < boundWidth) {
				gridHead.position.x = worldWidth - boundWidth;
			}
		if (gridHead.position.y < boundHeight) {
			gridHead.position.y = worldHeight - boundHeight;
		} else
			if (gridHead.position.y >= worldHeight - boundHeight) {
				gridHead.position.y = boundHeight;
			}
	}


	private void checkHeadOutOfBoundary() {
		if (pixcelCircleSnakeList.size() != 0) {
			SnakeBody obj = pixcelCircleSnakeList.get(0);
			float boundWidth = obj.twiceRadius / 2 + newBoundaryWidthHorizontal;
			float boundHeight = obj.twiceRadius / 2 + newBoundaryWidthVertical;

			if (obj.body.getPosition().x > worldWidth - boundWidth
					|| obj.body.getPosition().x < boundWidth
					|| obj.body.getPosition().y < boundHeight
					|| obj.body.getPosition().y >= worldHeight - boundHeight) {  
				endGame();
			}
		}
	}

	private void updatePixelSnake(float deltaTime) {
		// Each circle moves along one axis, x checked first; a cell only changes one axis per
		// step, so one axis is enough.
		for (int i = 0; i < pixcelCircleSnakeList.size(); i++) {
			GridSnakeBody grid = gridBodyList.get(i);
			SnakeBody pixcel = pixcelCircleSnakeList.get(i);
			if (grid.position.x - pixcel.body.getPosition().x > 0) {
				movingRight(grid, pixcel, deltaTime);
			} else
				if (grid.position.x - pixcel.body.getPosition().x < 0) {
					movingLeft(grid, pixcel, deltaTime);
				} else
					if (grid.position.y - pixcel.body.getPosition().y > 0) {
						movingUpward(grid, pixcel, deltaTime);
					} else
						if (grid.position.y - pixcel.body.getPosition().y < 0) {
							movingDownward(grid, pixcel, deltaTime);
						} 
		}
	}

	private void movingDownward(GridSnakeBody grid, SnakeBody pixcel, float deltaTime) {
		pixcel.body.setTransform(new Vec2(pixcel.body.getPosition().x,
				pixcel.body.getPosition().y + (-VELOCITYY * deltaTime)), 0f);

		// Snaps onto the cell once reached or passed, so the exact equality test in updateGame can
		// succeed.
		if (pixcel.body.getPosition().y <= grid.position.y) {
			pixcel.body.setTransform(new Vec2(grid.position.x, grid.position.y), 0f);
		}
	}

	private void movingLeft(GridSnakeBody grid, SnakeBody pixcel, float deltaTime){
		pixcel.body.setTransform(new Vec2(pixcel.body.getPosition().x + (-VELOCITYX * deltaTime),
				pixcel.body.getPosition().y), 0f);

		// Same snap as the other directions, for movement toward smaller x.
		if (pixcel.body.getPosition().x <= grid.position.x) {
			pixcel.body.setTransform(new Vec2(grid.position.x, grid.position.y), 0f);
		}
	}

	private void movingUpward(GridSnakeBody grid, SnakeBody pixcel, float deltaTime) {
		pixcel.body.setTransform(new Vec2(pixcel.body.getPosition().x,
				pixcel.body.getPosition().y + (VELOCITYY * deltaTime)), 0f);

		// Same snap, for movement toward larger y.
		if (pixcel.body.getPosition().y >= grid.position.y) {
			pixcel.body.setTransform(new Vec2(grid.position.x, grid.position.y), 0f);
		}
	}

	private void movingRight(GridSnakeBody grid, SnakeBody pixcel, float deltaTime) {
		pixcel.body.setTransform(new Vec2(pixcel.body.getPosition().x + (VELOCITYX * deltaTime),
				pixcel.body.getPosition().y), 0f);

		// Same snap, for movement toward larger x.
		if (pixcel.body.getPosition().x >= grid.position.x) {
			pixcel.body.setTransform(new Vec2(grid.position.x, grid.position.y), 0f);
		}
	}
	
	private void updateGridSnake(float deltaTime) {
		// At most one queued turn is applied per step, before the cells shift.
		handleGridSnakeSwipe();
		// Runs from the tail forward so each cell copies a neighbour that has not moved yet.
		for (int i = gridBodyList.size() - 1; i > 0; i--) {
			GridSnakeBody snakeBody = gridBodyList.get(i);
			GridSnakeBody previousBody = gridBodyList.get(i - 1); //head position is assigned body position
			snakeBody.position.x = previousBody.position.x;
			snakeBody.position.y = previousBody.position.y;
		} 

		GridSnakeBody head = gridBodyList.get(0);
		// The head then moves one cell by its degree: 0 right, 180 left, 90 up, 270 down.
		if (head.degree == 0) {
			head.position.x += (head.bounds.width);
		} else
			if (head.degree == 180) {
				head.position.x -= (head.bounds.width);
			} else
				if (head.degree == 90) {
					head.position.y += (head.bounds.height);
				} else
					if (head.degree == 270) {
						head.position.y -= (head.bounds.height);
					} 
	}
	
	private void handleGridSnakeSwipe() {
		if(swipeList.size() != 0){

			GridSnakeBody head = gridBodyList.get(0);
			SnakeBody snakeHead = pixcelCircleSnakeList.get(0);
			
			// LinkedHashSet iterates in insertion order, so the oldest queued swipe is applied and
			// removed, and two quick swipes turn on two consecutive steps.
			Iterator<Integer> itr = swipeList.iterator();
			if (itr.hasNext()){
				Integer direction = itr.next();
				head.degree = direction;
				snakeHead.degree = direction;
				swipeList.remove(direction);    
			} 
		}
	}

	/**
	 * Update background particle horizontal and vertical movement here
	 * 
	 * @param deltaTime
	 */  
	private void updateMovingObjects(float deltaTime) {
		
		// Moves each background dot by its velocity; checkIfMovingObjectsOutOfBoundary bounces
		// them afterwards during play.
		int n =  movingObjList.size();
		for (int i = 0; i < n; i++) {
			MovingButton obj = movingObjList.get(i);
			obj.position.x += obj.velocity.x * deltaTime;
			obj.position.y += obj.velocity.y * deltaTime;
		} 
	}
	
	private void checkIfMovingObjectsOutOfBoundary(float deltaTime) {
		int n = movingObjList.size();
		for (int i = 0; i < n; i++) {
			MovingButton obj = movingObjList.get(i);
			// Bounds are 0, so dots bounce at the world rectangle: the velocity component is
			// pointed back inside and the position clamped to the edge.
			float boundWidth = 0;
			float boundHeight = 0;

			if (obj.position.x > worldWidth - boundWidth) {
				obj.velocity.x = -Math.abs(obj.velocity.x);
				obj.position.x = worldWidth - boundWidth;
			} else
				if (obj.position.x < boundWidth) {
					obj.velocity.x = Math.abs(obj.velocity.x);
					obj.position.x = boundWidth;
				}
			if (obj.position.y < boundHeight) {
				obj.velocity.y = Math.abs(obj.velocity.y);
				obj.position.y = boundHeight;
			} else
				if (obj.position.y >= worldHeight - boundHeight) {
					obj.velocity.y = -Math.abs(obj.velocity.y);
					obj.position.y = worldHeight - boundHeight;
				}
		}
	}
	/**
	 * Updating of numbers and text the values increments or decrements here
	 * @param deltaTime
	 */
	private void updateTextAndNumbers(float deltaTime) { 
		// Places HUD items relative to the camera, then advances the clock.
		updatePositions();
		updateTime(deltaTime);
	} 
	
	int milliSec = 0;  
	/**
	 * Update timer screen
	 * @param deltaTime
	 */
	private void updateTime(float deltaTime) {
		
		// time accumulates in every state, but the clock only advances in GAME_STARTED; when time
		// reaches 1 a second is added and time goes back to 0, dropping any excess.
		time += deltaTime;
		if (currentState == GAME_STARTED) {
		if (time >= 1f) {
			second++;
			time = 0f;
		}

		if (second == 60) {
			minute++;
			second = 0;
		} 

		if (minute < 10) {
			min.setString("0" + minute);
		} else {
			min.setString(minute + "");
		}

		if (second < 10) {
			sec.setString("0" + second);
		} else {
			sec.setString(second + "");
		}

		if (currentTime <= totalTime) {
			// Adds totalTime * deltaTime / timeDurationMilliSec: at 60 frames per second about
			// 1.67 per frame, clamped to totalTime.
			float speedinc = (totalTime * deltaTime) / timeDurationMilliSec;
			currentTime += speedinc; 
			if (currentTime >= totalTime) {
				currentTime = totalTime;
			}
			if (currentTime < 10) {
				milli.setString("0" + ((int) currentTime));
			} else if (currentTime < 100) {
				milli.setString(((int) currentTime) + "");
			} else if (currentTime == 100) {
				// Once the clamp makes it exactly 100 it restarts from 0.
				currentTime = 0;
			}
		}
		}
	}
	/**
	 * Update text and number position
	 */
	private void updatePositions() {
		
		MovingButton colon1 = colonList.get(0);
		MovingButton colon2 = colonList.get(1);
	 	
		// HUD items follow the camera so they stay on screen while it scrolls: SCORE 1.3 in from
		// the left screen edge, TIME 1.1 in from the right, both 0.3 below the top, with numbers
		// 0.5 below their labels.
		scoreText.centerPos.x = camera.position.x - handler.WORLD_WIDTH / 2 + 1.3f;
		scoreText.centerPos.y = camera.position.y + handler.WORLD_HEIGHT / 2 - 0.3f;
		scoreText.setString("SCORE"); 
		
		scoreNumber.centerPos.x = scoreText.centerPos.x;
		scoreNumber.centerPos.y = scoreText.centerPos.y - 0.5f;
		scoreNumber.setString(score+"");
		
		timeText.centerPos.x = camera.position.x + handler.WORLD_WIDTH / 2 - 1.1f;
		timeText.centerPos.y = scoreText.centerPos.y;
		timeText.setString("TIME");

		// Splits the SCORE-to-TIME distance into quarters, placing the bubble icon, heart and
		// LEVEL at one, two and three quarters.
		space = (timeText.centerPos.x - scoreText.centerPos.x)/4;
		bubbleDisplay.position.x = scoreText.centerPos.x + space;
		bubbleDisplay.position.y = scoreText.centerPos.y;
		
		bubbleCount.centerPos.x = bubbleDisplay.position.x;
		bubbleCount.centerPos.y = scoreNumber.centerPos.y;
		bubbleCount.setString(noOfBubblesRemaining+"");
		
		heart.position.x = bubbleDisplay.position.x + space;
		heart.position.y = scoreText.centerPos.y;
		
		lifeNumber.centerPos.x = heart.position.x;
		lifeNumber.centerPos.y = scoreNumber.centerPos.y; 
		lifeNumber.setString(snakeLife+"");
		
		levelText.centerPos.x = heart.position.x + space ;
		levelText.centerPos.y = scoreText.centerPos.y;  
		levelText.setString("LEVEL");
		
		levelCount.centerPos.x = levelText.centerPos.x;
		levelCount.centerPos.y = scoreNumber.centerPos.y;
		levelCount.setString(currentLevelNo+"");
		

		min.centerPos.x = timeText.centerPos.x - .55f;
		min.centerPos.y =  scoreNumber.centerPos.y; 

		sec.centerPos.x = timeText.centerPos.x;
		sec.centerPos.y = scoreNumber.centerPos.y;

		milli.centerPos.x = timeText.centerPos.x + .55f;
		milli.centerPos.y = scoreNumber.centerPos.y;
		// Each colon sits halfway between the two digit groups it separates.
		colon1.position.x = 0 + (min.centerPos.x + sec.centerPos.x) / 2;
		colon1.position.y = min.centerPos.y;

		colon2.position.x = (sec.centerPos.x + milli.centerPos.x)/2;
		colon2.position.y = min.centerPos.y;
	}

	/**
	 * Spawned objects leave WORLD out of their masks, so this does their wall bounce by hand: when
	 * a body crosses an edge, the crossing velocity component is pointed back inside and the body
	 * clamped to the edge.
	 */
	private void checkForBubbleOutOfBoundary() {
		Vec2 vec = new Vec2(); 
		for (Body b = world.getBodyList(); b != null; b = b.getNext()) {
			Object obj = b.getUserData();     
			if (obj instanceof Bubbles) {
				Bubbles bubbleObj = (Bubbles) obj;
				// A bounce resets the crossing component to the type's base speed, 1 for triangles
				// and stars, 2 for plain bubbles, which also replaces the faster speeds given by
				// createTwoBubbles and createThreeBubbles.
				if(bubbleObj.getBodyType() != Bubbles.BUBBLES){
					BUBBLE_VELOCITYX = 1f;
					BUBBLE_VELOCITYY = 1f; 
				}
				else
				{
					BUBBLE_VELOCITYX = 2f;
					BUBBLE_VELOCITYY = 2f; 
				}

				// Bodies may go 0.5 past the left and right world edges but are held between 0 and
				// worldHeight vertically.
				float boundWidth = -0.5F;
				float boundHeight = 0F;

				if (bubbleObj.body.getPosition().x > worldWidth - boundWidth) {
					// boundHeight is 0 here, so this gives -|speed|, a leftward velocity.
					bubbleObj.body.setLinearVelocity(vec.set(boundHeight - Math.abs(BUBBLE_VELOCITYX),
							bubbleObj.body.getLinearVelocity().y));
					bubbleObj.body.setTransform(vec.set(worldWidth - boundWidth, bubbleObj.body.getPosition().y), 0f);

				} else
					if (bubbleObj.body.getPosition().x < boundWidth) {
						bubbleObj.body.setLinearVelocity(vec.set(Math.abs(BUBBLE_VELOCITYX),
								bubbleObj.body.getLinearVelocity().y));
						bubbleObj.body.setTransform(vec.set(boundWidth, bubbleObj.body.getPosition().y), 0f);
					}

				if (bubbleObj.body.getPosition().y < boundHeight) {
					bubbleObj.body.setLinearVelocity(vec.set(bubbleObj.body.getLinearVelocity().x,
							Math.abs(BUBBLE_VELOCITYY)));
					bubbleObj.body.setTransform(vec.set(bubbleObj.body.getPosition().x, boundHeight), 0f);
				} else
					if (bubbleObj.body.getPosition().y >= worldHeight - boundHeight) {
						bubbleObj.body.setLinearVelocity(vec.set(bubbleObj.body.getLinearVelocity().x,
								-Math.abs(BUBBLE_VELOCITYY)));
						bubbleObj.body.setTransform(vec.set(bubbleObj.body.getPosition().x, worldHeight - boundHeight), 0f);
					}       
			}	       
			else if(obj instanceof PowerUp) {
				PowerUp pUp = (PowerUp) obj;

				// Power-ups use the same limits and always bounce back at 0.7.
				float boundWidth = -0.5f;
				float boundHeight = 0f;

				if (pUp.body.getPosition().x > worldWidth - boundWidth) {
					pUp.body.setLinearVelocity(vec.set(boundHeight - Math.abs(POWERUP_VELOCITYX),
							pUp.body.getLinearVelocity().y));
					pUp.body.setTransform(vec.set(worldWidth - boundWidth, pUp.body.getPosition().y), 0f);
				} else
					if (pUp.body.getPosition().x < boundWidth) {
						pUp.body.setLinearVelocity(vec.set(Math.abs(POWERUP_VELOCITYX),
								pUp.body.getLinearVelocity().y));
						pUp.body.setTransform(vec.set(boundWidth, pUp.body.getPosition().y), 0f);
					}
				if (pUp.body.getPosition().y < boundHeight) {
					pUp.body.setLinearVelocity(vec.set(pUp.body.getLinearVelocity().x,
							Math.abs(POWERUP_VELOCITYY)));
					pUp.body.setTransform(vec.set(pUp.body.getPosition().x, boundHeight), 0f);
				}
				else
					if (pUp.body.getPosition().y >= worldHeight - boundHeight) {
						pUp.body.setLinearVelocity(vec.set(pUp.body.getLinearVelocity().x,
								-Math.abs(POWERUP_VELOCITYY)));
						pUp.body.setTransform(vec.set(pUp.body.getPosition().x, worldHeight - boundHeight), 0f);	
					}


			}   
		}
	}
	
	private void displayPopUp(float deltaTime) {
		timeElapsedForGameOver += deltaTime;
		// After a crash with no lives left, the lose state needs more than 3 s on this counter and
		// the head to have fallen within one diameter of the bottom playfield edge.
		if (destroyAll && timeElapsedForGameOver > 3 && snakeHead.body.getPosition().y <= newBoundaryWidthVertical + snakeHead.twiceRadius) {
			updateOnce = true;
			losePopUp.setScore(score);  
			currentState = GAME_LOSE;
			handler.soundManager.playSound(7);       
		}

	} 

	private void checkForGameCompletion(float deltaTime) { 
		boolean gameCompleted = false;
		// Win needs the bubble counter at 0; as timeElapsedForWin grows every played frame, after
		// the first half-second the win fires on the frame the last bubble is counted.
		if(noOfBubblesRemaining <= 0){
			gameCompleted = true; 
		}  

		timeElapsedForWin += deltaTime;

		if (gameCompleted  && timeElapsedForWin > 0.5F) {

			handler.soundManager.playSound(6);  
			currentState = GAME_WON;             
			winPopUp.setScore(score);
			winPopUp.checkToShowButtons();
			winPopUp.updateBG();  
			winPopUp.initAnimation();
			winPopUp.startAnimation();
			timeElapsedForWin = 0f;
		}
	} 
	/**
	 * Camera transition with the snake head
	 */
	private void updateCamera() {
		
	    float width = camera.frustumWidth;
        float height = camera.frustumHeight;
        // snakeHead still refers to the head body after checkToDestroySnake clears the list, so
        // the camera follows it as it falls.
        Body b = snakeHead.body;// snake head   
        camera.position.set(b.getPosition().x, b.getPosition().y);
        //Handling of X-axis values for camera to move beyond screen
        if (camera.position.x > worldWidth / 2) {
            if (camera.position.x + width / 2 > worldWidth) {
                camera.position.x = worldWidth - width / 2;
            }
        } else
        if (camera.position.x - width / 2 < 0) {
            camera.position.x = width / 2;
        }
        //Handling of Y-axis values for camera to move beyond screen
        if (camera.position.y > worldHeight / 2) {
            if (camera.position.y + height / 2 > worldHeight) {
                camera.position.y = worldHeight - height / 2;
            }
        } else
        if (camera.position.y - height / 2 < 0) {
            camera.position.y = height / 2;
        } 
        
	
	}
	/**
	 * Camera moving on its own and bouncing at the world edges
	 * @param deltaTime
	 */
	private void updateCamera(float deltaTime) {
		float width = camera.frustumWidth;
		float height = camera.frustumHeight;
		
		// Moves the camera by camvelocity and, at a world edge, clamps it and turns the matching
		// velocity component back.
		camera.position.x = camera.position.x + camvelocity.x * deltaTime;
		camera.position.y = camera.position.y + camvelocity.y * deltaTime;
		float camX = camera.position.x;
		float camY = camera.position.y;
		if ((width / 2) +camX > worldWidth) {
			camvelocity.x = -Math.abs(camvelocity.x);
			camera.position.x = worldWidth - width / 2;
		} else if (camX - width / 2 < 0) {
			camvelocity.x = Math.abs(camvelocity.x);
			camera.position.x = width / 2;
		}   
		if ((height / 2) + camY > worldHeight) {
			camvelocity.y = -Math.abs(camvelocity.y);
			camera.position.y = worldHeight - height / 2;
		} else if (camY - height / 2  < 0) {
			camvelocity.y = Math.abs(camvelocity.y);
			camera.position.y = height / 2;
		} 
	}
 
	private void destroySnake(float deltaTime) {
		timeElapsed += deltaTime;
		// Every 0.1 s after a crash, the static circle whose stored index equals the counter
		// becomes dynamic and falls; the head (index 0) was released in checkToDestroySnake, so
		// this starts at 1. With 12 circles the last drops about 1.1 s after circle 1.
		if(destroyAll && timeElapsed >= 0.1f){     
			for (Body b = world.getBodyList(); b != null; b = b.getNext()) {
				Object obj = b.getUserData();
				
				if (obj instanceof SnakeBody) { 
					SnakeBody snake = (SnakeBody) obj;
					if (snake.body.getType() != BodyType.DYNAMIC && snake.getIndex() == index) {
						snake.body.setType(BodyType.DYNAMIC); 
						timeElapsed = 0f;
						index++;
						// Only one circle is released per call.
						break;
					}	 
				}
			}
			
		}  
	}

	private void ignoreGravity(){
		// Applies -gravity * mass to each bubble and power-up, so gravity switched on for the
		// crash does not pull them down; called after the step, the force acts in the next one.
		if (destroyAll) {
			Vec2 vec = new Vec2();
			for (Body b = world.getBodyList(); b != null; b = b.getNext()) {
				Object obj = b.getUserData();
				if (obj instanceof Bubbles) {
					Bubbles bubble = (Bubbles) obj;
					bubble.body.getFixtureList().getBody().applyForce(vec.set(world
							.getGravity().x * -(bubble.body.getFixtureList().getBody()
									.getMass()), world.getGravity().y * -(bubble.body.getFixtureList().getBody()
											.getMass())),
											bubble.body.getFixtureList().getBody()
											.getWorldCenter()); 
				}
				else
					if (obj instanceof PowerUp) {

						PowerUp pUp = (PowerUp) obj;
						pUp.body.getFixtureList().getBody().applyForce(vec.set(world
								.getGravity().x * -(pUp.body.getFixtureList().getBody()
										.getMass()), world.getGravity().y * -(pUp.body.getFixtureList().getBody()
												.getMass())),
												pUp.body.getFixtureList().getBody()
												.getWorldCenter()); 
					}
			} 
		}
	}

	private void updateScaleObject(float deltaTime) {

		// Steps each burst that is still animating, in size and alpha.
		int n = scaleBubbleObjList.size();
		for (int i = 0; i < n; i++) {
			AngledGameObject object = scaleBubbleObjList.get(i);
			if (object.isAnimating()) {
				object.update(deltaTime);                    
				object.updateAlpha(deltaTime);
			}			
		}	
	} 
	
	private void updateScaleCountDownObject(float deltaTime) { 

		// Steps any countdown object that is animating.
		int n = countDownObjectList.size(); 
		for (int i = 0; i < n; i++) {
			AngledGameObject object = countDownObjectList.get(i);
			if (object.isAnimating()) {   
				object.update(deltaTime);                     
				object.updateAlpha(deltaTime);
			}			
		}			
	}

	private void removeSnakeBody() {
		for (int k = 0; k < pixcelCircleSnakeList.size(); k++) {
			SnakeBody snake = pixcelCircleSnakeList.get(k);

			// Removes circles flagged by decreaseSnakeLength; the flag is set during the step, so
			// removal happens here, after it.
			if (snake.isSetReadyToDestroy()) {
				pixcelCircleSnakeList.remove(snake);
				world.destroyBody(snake.body.getFixtureList().getBody());
			}
		}  

	}    

	private void removeBubblesAndPowerUps() {
		for (Body b = world.getBodyList(); b != null; b = b.getNext()) {
			Object obj = b.getUserData();

			if (obj instanceof Bubbles) {
				Bubbles bubbleObj = (Bubbles) obj;

				if (bubbleObj.isSetReadyToDestroy()  ) {
					// Triangles and stars release new plain bubbles before their body goes.
					if(bubbleObj.getBodyType() != Bubbles.BUBBLES){
						displayBubblePair(bubbleObj);
					}

					// Only plain bubbles add a segment; increaseSnake ignores other types.
					increaseSnake(bubbleObj);
					world.destroyBody(bubbleObj.body);
				}
			} else
				if (obj instanceof PowerUp) {
					PowerUp pUp = (PowerUp) obj;

					if (pUp.isSetReadyToDestroy()) {
						world.destroyBody(pUp.body);    
					}
				}
		}    
	}

	private void displayBubblePair(Bubbles bubble) {
		switch (bubble.getBodyType()) {
		case Bubbles.TRIANGLE:
			createTwoBubbles();
			break;

		case Bubbles.STAR:
			createThreeBubbles();
			break;
		} 
	}

	private void createTwoBubbles() {
		Vec2 newVector = new Vec2();
		// Two plain bubbles leave 2 * radius (0.4) from the head at 135 degrees to either side of
		// its heading, at snake speed; with the head facing up (90) the angles are 225 and -45,
		// down-left and down-right.
		float angle = snakeHead.degree + 135;
		int b = 0;
		for(int i = 0;i< 2;i++) {
			// The loop index picks the texture, so the two bubbles use the first two snake-body
			// regions.
			Bubbles bubbleObj = getCreatedBubbles(i);
			float px = (float)Math.cos(Math.toRadians(angle)) * 2 * radius;
			float py = (float)Math.sin(Math.toRadians(angle)) * 2 * radius;

			bubbleObj.body.setTransform(newVector.set(snakeHead.body.getPosition().x + px , snakeHead.body.getPosition().y + py),0f);
			double x = (Math.cos(Math.toRadians(angle))* VELOCITYX);
			double y = (Math.sin(Math.toRadians(angle))* VELOCITYY);
			bubbleObj.body.setLinearVelocity(newVector.set((float) x, (float) y));
			angle =  snakeHead.degree - 135;
			if(++b == 2){
				break;
			}
		}
	} 

	private void createThreeBubbles() {
		Vec2 newVector = new Vec2();
		// Three plain bubbles leave at 77, 154 and 231 degrees past the heading, 0.5 faster than
		// the snake; with heading 0 the angles are 77, 154 and 231.
		float angle = snakeHead.degree + 77;
		int b = 0;
		for(int i = 0;i< 3;i++) {
			Bubbles bubbleObj = getCreatedBubbles(i);
			float px = (float)Math.cos(Math.toRadians(angle)) * 2 * radius;
			float py = (float)Math.sin(Math.toRadians(angle)) * 2 * radius;

			bubbleObj.body.setTransform(newVector.set(snakeHead.body.getPosition().x + px , snakeHead.body.getPosition().y + py),0f);
			double x = (Math.cos(Math.toRadians(angle))* (VELOCITYX + .5f));
			double y = (Math.sin(Math.toRadians(angle))* (VELOCITYY + .5f));
			bubbleObj.body.setLinearVelocity(newVector.set((float) x, (float) y));
			angle  += 77;
			if(++b == 3){
				break;
			}

		}
	}
	
	private void increaseSnake(Bubbles bubbleObj) {
		// Appends a new tail circle with the eaten bubble's texture; it starts parked at (-12,
		// -12) and slides toward its cell until the next grid step snaps it on.
		if (bubbleObj.getBodyType() == Bubbles.BUBBLES) {
			SnakeBody snake; 
			snake = getCreatedPixcelSnakeBody();    
			snake.setBodyType(SnakeBody.BODY);
			snake.texRegion = bubbleObj.texRegion;
			pixcelCircleSnakeList.add(snake);  
		}
	}

	private void handleTouchEvents(){
		// Events are read from the game's input each frame; touch coordinates are in screen
		// pixels.
		List<Input.TouchEvent> touchEvents = handler.getGameObj().getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent touchEvent = touchEvents.get(i);
			touchPos.set(touchEvent.x, handler.glGraphics.getHeight() - touchEvent.y);
			switch (touchEvent.type) {
			case Input.TouchEvent.TOUCH_DOWN:
				downPoint.x = touchPos.x;    
				downPoint.y = touchPos.y; 
				handleActionDown();               
				break;    	
			case Input.TouchEvent.TOUCH_UP: 
				handleActionUp(); 
				touch = true;
				break;
			case Input.TouchEvent.TOUCH_DRAGGED:            
				swipPoint.x = touchPos.x;
				swipPoint.y = touchPos.y;
				// Each drag is measured from the same touch-down point, so one long swipe keeps
				// producing its direction, which the set stores once.
				Vector2 resultantVec = swipPoint.sub(downPoint);
				if (resultantVec.length() >= THRESHOLD_DISTANCE) {
 
					float swipeAngle = resultantVec.angle();
					handleSwipeDirection(swipeAngle);  
				}    	    	
				break;
			}
		}
	}
	
	private void handleSwipeDirection(float swipeAngle) {
		GridSnakeBody head = gridBodyList.get(0);
		// Right covers 315-360 and 0-45, up 45-135, left 135-225, down 225-315; a swipe opposite
		// the grid head's current degree is ignored so the snake cannot reverse into itself.
		if ((swipeAngle >= 315 && swipeAngle <= 360)
				|| (swipeAngle >= 0 && swipeAngle <= 45)) {
			if(head.degree != 180){
				swipeList.add(0);
			}
		}
		else
			if (swipeAngle > 135 && swipeAngle <= 225) {  
				if(head.degree != 0){
					swipeList.add(180);
				}
			} else
				if (swipeAngle > 45 && swipeAngle <= 135) {
					if(head.degree != 270){
						swipeList.add(90); 
					}
				} else
					if (swipeAngle > 225 && swipeAngle < 315) {
						if(head.degree != 90){
							swipeList.add(270);  
						} 
					}
	}
	private void handleActionUp() {
	}
	private void handleActionDown() {
	}
	/**
	 * Update the texture position and region for certain state
	 * @param deltaTime
	 */
	public void present(float deltaTime){

		// presentMain draws the game scene in every state and adds the matching popup on top.
		presentMain(deltaTime);
	}

	private void presentMain(float deltaTime) {
		switch (currentState) {
		case GAME_STARTED: 
			drawGameStarted(deltaTime);
			break;

		case GAME_LOSE:
			drawGameStarted(deltaTime);
			// The lose popup is drawn only after updateMain has started its animation and set
			// draw.
			if(draw){ 
				losePopUp.present(deltaTime);     
			}
			break;     

		case GAME_WON:
			drawGameStarted(deltaTime);
			winPopUp.present(deltaTime);    
			break;

		case GAME_PAUSE:
			drawGameStarted(deltaTime);
			popup.present(deltaTime);   
			break; 
		} 
	} 

	private void drawGameStarted(float deltaTime) {

		// Uses this screen's camera, which follows the head, for all world drawing.
		camera.setViewportAndMatrices();
		
		SpriteBatcher batcher = handler.batcher;
		
		GameObject object;
		
		// The background uses the theme texture, so it needs its own batch before the game-screen
		// texture batch.
		batcher.beginBatch(currentBgTexture);
		batcher.drawSprite(background.position.x, background.position.y,
				background.bounds.width, background.bounds.height, currentThemeRegion);
		batcher.endBatch();

		batcher.beginBatch(GameScreenTH.GAMESCREEN_TEXTURE);
		
		int n = movingObjList.size();
		for (int i = 0; i < n; i++) {
			MovingButton obj = movingObjList.get(i);
			batcher.drawSprite(obj.position.x, obj.position.y, obj.bounds.width, 
					obj.bounds.height, 0, obj.getTextureRegion());
		}
		
		n = horizontalLines.size();       // draw white horizontal lines
		for (int i = 0; i < horizontalLines.size(); i++) {             
			object = horizontalLines.get(i);
			batcher.drawSprite(object.position.x, object.position.y, 
					object.bounds.width, object.bounds.height, 0, extraObjectsRegion.get(1));
		}
		
		n = verticalLines.size(); // draw white vertical lines
		for (int i = 0; i < verticalLines.size(); i++) {
			object = verticalLines.get(i);
			batcher.drawSprite(object.position.x, object.position.y, 
					object.bounds.width, object.bounds.height, 90, extraObjectsRegion.get(1));
		}
 
		float width  = 0;
		float height  = 0; 

		for (Body b = world.getBodyList(); b != null; b = b.getNext()) {
			Object obj = b.getUserData();

			// After a crash pixcelCircleSnakeList is empty, so falling circles are drawn from the
			// world body list instead; in normal play this branch draws nothing and the loop below
			// draws the snake.
			if (obj instanceof SnakeBody) {
				if (destroyAll) { 
					float length = 2;
					float breadth = 1.3f; 
					// Theme 1 draws the head at 1.65 and body circles at 1.4 times their diameter,
					// instead of 2 and 1.3.
					if (handler.themeManager.getCurrentThemeNo() == 1) {
						 length = 1.65f;
						 breadth = 1.4f;
					} 

					SnakeBody snake=(SnakeBody)obj;
					if (snake.getBodyType() == SnakeBody.HEAD) {
						width = snake.twiceRadius * length;
						height = snake.twiceRadius * length;
						batcher.drawSprite(snake.body.getPosition().x, snake.body.getPosition().y,
								width, height, snake.degree, snake.texRegion);
					} else {
						width = snake.twiceRadius * breadth;
						height = snake.twiceRadius * breadth;
						batcher.drawSprite(snake.body.getPosition().x, snake.body.getPosition().y,
								width, height, snake.texRegion);  
					}
				}
			}
			else  
				if (obj instanceof PhysicsBox) {
					PhysicsBox physicsBox = (PhysicsBox) obj;
					batcher.drawSprite(physicsBox.body.getPosition().x, physicsBox.body.getPosition().y, 
							physicsBox.width, physicsBox.height, physicsBox.texRegion); 
				}  
                   
				else
					if (obj instanceof Bubbles) {
						Bubbles bubble = (Bubbles) obj; 
						switch(bubble.getBodyType()){
						// Triangles point along their velocity; stars and plain bubbles turn with
						// the body angle.
						case Bubbles.TRIANGLE:
							findAngle.set(bubble.body.getLinearVelocity().x, 
									bubble.body.getLinearVelocity().y);
							float angle = findAngle.angle();   // through this angle it is possible to rotate bitmaps 
							batcher.drawSprite(bubble.body.getPosition().x, bubble.body.getPosition().y,  
									bubble.twiceRadius, bubble.twiceRadius, angle, bubble.texRegion);
							break;
						case Bubbles.STAR:
							batcher.drawSprite(bubble.body.getPosition().x, bubble.body.getPosition().y,
									bubble.twiceRadius, bubble.twiceRadius, (float) Math.toDegrees(bubble.body.getAngle()), bubble.texRegion); 
							break;
						default:
							batcher.drawSprite(bubble.body.getPosition().x, bubble.body.getPosition().y,
									bubble.twiceRadius, bubble.twiceRadius,(float) Math.toDegrees(bubble.body.getAngle()), bubble.texRegion); 
							break;
						}	

					}   
					else
						if (obj instanceof PowerUp) { 
							PowerUp pUp = (PowerUp) obj;
							// Power-ups are drawn at twice their diameter.
							batcher.drawSprite(pUp.body.getPosition().x, pUp.body.getPosition().y,
									pUp.twiceRadius*2,pUp.twiceRadius*2, pUp.texRegion);                   
						} 
						else    
							if (obj instanceof InvisibleHead) {
								
							}

		} 

		// Four animated glow strips line the inside of the playfield, rotated 180, 0, 90 and 270
		// for bottom, top, left and right.
		float glowSize = 0.5f;
		batcher.drawSprite(worldWidth / 2, newBoundaryWidthVertical + glowSize / 2,
				worldWidth - 2 * newBoundaryWidthHorizontal,
				glowSize, 180, glowAnim.getKeyFrame(stateTime, 0));
		batcher.drawSprite((worldWidth / 2), worldHeight - newBoundaryWidthVertical -glowSize / 2,
				worldWidth - 2 * newBoundaryWidthHorizontal, 
				glowSize, 0, glowAnim.getKeyFrame(stateTime, 0));
		batcher.drawSprite(newBoundaryWidthHorizontal + glowSize / 2, worldHeight / 2, worldHeight - 2 * newBoundaryWidthHorizontal,
				glowSize, 90, glowAnim.getKeyFrame(stateTime, 0));
		batcher.drawSprite((worldWidth - newBoundaryWidthHorizontal)- glowSize / 2, worldHeight / 2 , worldHeight - 2 * newBoundaryWidthHorizontal,
				glowSize, 270, glowAnim.getKeyFrame(stateTime, 0));

		// Theme object 2 covers the margins outside the playfield on all four sides.
		batcher.drawSprite(worldWidth / 2, newBoundaryWidthVertical / 2, worldWidth, newBoundaryWidthVertical,
				0, extraObjectsRegion.get(2)); 
		batcher.drawSprite(worldWidth / 2, worldHeight - newBoundaryWidthVertical / 2, worldHeight, newBoundaryWidthVertical,
				180, extraObjectsRegion.get(2)); 
		batcher.drawSprite(newBoundaryWidthHorizontal / 2, worldHeight / 2, worldHeight, newBoundaryWidthHorizontal,
				270, extraObjectsRegion.get(2)); 
		batcher.drawSprite((worldWidth - newBoundaryWidthHorizontal/2), worldHeight / 2, worldWidth, newBoundaryWidthHorizontal,
				90, extraObjectsRegion.get(2));

		float length = 2;
		float breadth = 1.3f;
		for(int i = 0; i < pixcelCircleSnakeList.size();i++){  // draw snake body
			// Reads the SnakeBody back through user data, set to the same object in
			// getCreatedPixcelSnakeBody.
			SnakeBody b = ( SnakeBody) pixcelCircleSnakeList.get(i).body.getUserData();
			
			if (handler.themeManager.getCurrentThemeNo() == 1) {
				 length = 1.65f;
				 breadth = 1.4f;
			} 
			
			// The head uses the larger size factor and, like body circles, is rotated by its
			// degree.
			if(i==0){

				width = b.twiceRadius * length;
				height = b.twiceRadius * length; 

				batcher.drawSprite(b.body.getPosition().x, b.body.getPosition().y,
						width, height, b.degree, b.texRegion);    

			} 
			else{  
				width = b.twiceRadius * breadth;
				height = b.twiceRadius * breadth;   
				batcher.drawSprite(b.body.getPosition().x, b.body.getPosition().y,
						width, height, b.degree, b.texRegion);
			} 
		}  

		
		n = colonList.size(); 
		for(int i=0;i<n;i++){ 
			MovingButton image = colonList.get(i);
			batcher.drawSprite(image.position.x, image.position.y, 
					image.bounds.width, image.bounds.height, image.getTextureRegion());
		}    
		batcher.drawSprite(bubbleDisplay.position.x, bubbleDisplay.position.y, 
				bubbleDisplay.bounds.width, bubbleDisplay.bounds.height, extraObjectsRegion.get(4));  
		
		// Each GLString exposes its glyphs as buttons, and only visible ones are drawn.
		ArrayList<Button> btnList = scoreNumber.getViewList(); 
		for (int i = 0; i < btnList.size(); i++) {  
			Button button = btnList.get(i);
			if(button.isVisible()){  
				batcher.drawSprite(button.position.x, button.position.y, button.bounds.width, 
						button.bounds.height, button.getTextureRegion());   
			}
		} 
		
		ArrayList<Button> btnList2 = scoreText.getViewList(); 
		for (int i = 0; i < btnList2.size(); i++) {  
			Button button = btnList2.get(i);
			if(button.isVisible()){  
				batcher.drawSprite(button.position.x, button.position.y, button.bounds.width, 
						button.bounds.height, button.getTextureRegion());   
			}
		} 
		
		ArrayList<Button> btnList3 = timeText.getViewList(); 
		for (int i = 0; i < btnList3.size(); i++) {  
			Button button = btnList3.get(i);
			if(button.isVisible()){  
				batcher.drawSprite(button.position.x, button.position.y, button.bounds.width, 
						button.bounds.height, button.getTextureRegion());   
			}
		}   
		
		ArrayList<Button> btnList4 = min.getViewList(); 
		for (int i = 0; i < btnList4.size(); i++) {  
			Button button = btnList4.get(i);
			if(button.isVisible()){  
				batcher.drawSprite(button.position.x, button.position.y, button.bounds.width, 
						button.bounds.height, button.getTextureRegion());   
			}
		}   
		
		ArrayList<Button> btnList5 = sec.getViewList(); 
		for (int i = 0; i < btnList5.size(); i++) {  
			Button button = btnList5.get(i);
			if(button.isVisible()){  
				batcher.drawSprite(button.position.x, button.position.y, button.bounds.width, 
						button.bounds.height, button.getTextureRegion());   
			}
		}  
		
		ArrayList<Button> btnList6 = milli.getViewList(); 
		for (int i = 0; i < btnList6.size(); i++) {  
			Button button = btnList6.get(i);
			if(button.isVisible()){  
				batcher.drawSprite(button.position.x, button.position.y, button.bounds.width, 
						button.bounds.height, button.getTextureRegion());   
			}
		}
		ArrayList<Button> btnList7 = lifeNumber.getViewList(); 
		for (int i = 0; i < btnList7.size(); i++) {  
			Button button = btnList7.get(i);
			if(button.isVisible()){  
				batcher.drawSprite(button.position.x, button.position.y, button.bounds.width, 
						button.bounds.height, button.getTextureRegion());   
			}
		}    
		
		ArrayList<Button> btnList9 = bubbleCount.getViewList(); 
		for (int i = 0; i < btnList9.size(); i++) {  
			Button button = btnList9.get(i);
			if(button.isVisible()){  
				batcher.drawSprite(button.position.x, button.position.y, button.bounds.width, 
						button.bounds.height, button.getTextureRegion());   
			}
		}    
		
		ArrayList<Button> btnList10 = levelText.getViewList(); 
		for (int i = 0; i < btnList10.size(); i++) {  
			Button button = btnList10.get(i);
			if(button.isVisible()){  
				batcher.drawSprite(button.position.x, button.position.y, button.bounds.width, 
						button.bounds.height, button.getTextureRegion());   
			}
		}
		
		
		ArrayList<Button> btnList11 = levelCount.getViewList(); 
		for (int i = 0; i < btnList11.size(); i++) {  
			Button button = btnList11.get(i);
			if(button.isVisible()){  
				batcher.drawSprite(button.position.x, button.position.y, button.bounds.width, 
						button.bounds.height, button.getTextureRegion());   
			}
		}
		batcher.endBatch();
		// Particles are drawn after this batch ends, because drawParticles changes the blend mode.
		drawParticles();
	}
	private void drawParticles(){
		// Additive blending: each particle adds its colour onto what is already drawn.
		handler.glGraphics.getGL().glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE); 
		particlesBatcher.beginBatch(GameScreenTH.GAMESCREEN_TEXTURE);  
		int counter = 0;
		for(Particle particle : particleManager.getParticles()){ 
					if(particle.active){ 
						// Particles without spin use the drawSprite overload without an angle.
						if(particle.angularVelocity == 0)
						{
							particlesBatcher.drawSprite(particle.x, particle.y, particle.width, particle.height, 
									particle.getRegion(), particle.color);
						}
						else
						{
							particlesBatcher.drawSprite(particle.x, particle.y, particle.width, particle.height, 
									particle.getRegion(), particle.color, particle.angle);
						}
						counter++;
					}
			}  

		int n = scaleBubbleObjList.size();
		for (int i = 0; i < n; i++) {
			AngledGameObject object = scaleBubbleObjList.get(i);
			if (object.isAnimating()) { 
				counter++;   		
				particlesBatcher.drawSprite(object.position.x, object.position.y, object.scaledWidth, 
						object.scaledHeight, object.getTextureRegion(), object.color, object.getAngle());
			}			
		}     
		
		if (timerObject.isAnimVisible()) {
			if (timerObject.isAnimating()) { 
				particlesBatcher.drawSprite(timerObject.position.x, timerObject.position.y, 
						timerObject.scaledWidth, 
						timerObject.scaledHeight, timerObject.getTextureRegion(), timerObject.color);
				counter++;
			}
		}
		
		// endBatch runs only when at least one sprite was added.
		if(counter != 0)
			particlesBatcher.endBatch();
	}

	public void onBackPressed() {
		// Centers the handler's camera on one screen before switching states.
		handler.camera.position.set(handler.WORLD_WIDTH / 2, handler.WORLD_HEIGHT / 2);
		handler.camera.setViewportAndMatrices();
		
		switch (currentState) {
		case GAME_STARTED:
			// Pausing is only possible after the countdown; the popup is started and given the
			// score.
			if(gameStarted){
				handler.soundManager.playSound(2);   
				currentState = GAME_PAUSE;
				popup.updateBG();
				popup.initAnimation();
				popup.startAnimation();  
				handler.largeAdLayout.setVisibility(View.VISIBLE);
				popup.setScore(score);    
			}
			break;
		case GAME_PAUSE:
			handler.soundManager.playSound(2);
			popup.updateBG();  
			popup.initAnimation();
			// Back while paused starts the popup's out animation instead of reopening it.
			popup.handleOutAnimation(); 
			break; 
		case GAME_WON:
			// A win hands the back press to the handler's helper; GAME_LOSE ignores it.
			handler.getChartBoostHandler().isAdVisbileonBackPress();
			break; 
		}  
	}   



	/**This function is called when contact starts between two objects*/
	@Override
	public void beginContact(Contact contact) {
		// Contacts are ignored once the snake is falling apart; destroyAll is set by endGame's
		// collapse, so later contacts in the same step are skipped.
		if (!destroyAll) {
			Fixture f=contact.m_fixtureA;
			Fixture f1=contact.m_fixtureB;
			//get the user data that identifies the body

			Object objA = f.getBody().getUserData();
			Object objB = f1.getBody().getUserData();

			// Each handler tests both orders of A and B, since jbox2d does not fix which fixture
			// comes first.
			invisibleHeadAndBody(objA, objB);
			invisibleHeadAndBlockCollision(objA , objB);
			headAndBubbleCollision(objA, objB);
			headAndPowerUpCollision(objA, objB);
		}
	}
	
	private void invisibleHeadAndBody(Object objA, Object objB) {
		// Only circles from index 2 on, and grown ones, carry INVISIBLE_HEAD in their masks, so
		// only those can trigger this.
		if (objA instanceof InvisibleHead && objB instanceof SnakeBody) {
				endGame();
		} else if (objB instanceof InvisibleHead && objA instanceof SnakeBody) {
			endGame();
		}
	}
	
	private void invisibleHeadAndBlockCollision(Object objA, Object objB){
		// Blocks carry INVISIBLE_HEAD in their masks, so the head running into one ends the game.
		if (objA instanceof InvisibleHead && objB instanceof PhysicsBox) {
			endGame();
		} 
		else if (objA instanceof PhysicsBox && objB instanceof InvisibleHead) {
			endGame(); 
		}
	} 
	
	private void endGame(){
		// Stops the snake's speed, starts the collapse and marks the life as lost for
		// checkForGameContinue.
		handler.soundManager.playSound(5);
		VELOCITYX = 0f;
		VELOCITYY = 0f;   
		checkToDestroySnake();    
		lifeLost = true;    
	}
	
	@Override 
	public void endContact(Contact contact) {
	}      
	 
	@SuppressWarnings("unused")
	private void checkCollisionForHeadAndBoundary(Object objA ,Object objB){
		if (objA instanceof Boundary && objB instanceof SnakeBody) {
			SnakeBody obj = (SnakeBody) objB;
			if (obj.getBodyType() == SnakeBody.HEAD && pixcelCircleSnakeList.size() != 0) {
				endGame();
			}
		} else if (objB instanceof Boundary && objA instanceof SnakeBody) {
			SnakeBody obj = (SnakeBody) objA;
			if (obj.getBodyType() == SnakeBody.HEAD && pixcelCircleSnakeList.size() != 0) {
				endGame();
			}
		}
	}

	private void headAndPowerUpCollision(Object objA, Object objB){
		// Only the head collects power-ups; checkForObjectType ignores other circles.
		if (objA instanceof SnakeBody && objB instanceof PowerUp) {
			checkForObjectType(objA,objB); 
		} else if (objB instanceof SnakeBody && objA instanceof PowerUp) {
			checkForObjectType(objB,objA);
		}  
	}
 
	private void checkForObjectType(Object objA, Object objB) {
		SnakeBody obj = (SnakeBody) objA;
		// Every pickup scores 50 and spawns 18 particles; two FAST pickups from 3 give a speed of
		// 4.5.
		if (obj.getBodyType() == SnakeBody.HEAD) {
			PowerUp pUp = (PowerUp) objB;
			pUp.setSetReadyToDestroy(true);   
			switch (pUp.getBodyType()) {
			case PowerUp.LIFE:
				snakeLife++;
				break;
			case PowerUp.DANGER:
				// The size check skips endGame when the snake has already collapsed.
				if (pixcelCircleSnakeList.size() != 0) {
					endGame(); 
				}
				break;
			case PowerUp.SNAKE_SHORT:
				// The snake must have at least 8 circles; shorter snakes lose only the pickup.
				if (pixcelCircleSnakeList.size() != 0 &&
				pixcelCircleSnakeList.size() >= initialNoOfSnakeBody * 2) {
					decreaseSnakeLength();
				}
				break;
			case PowerUp.FAST_SPEED:
				VELOCITYX = VELOCITYX + VELOCITY_FACTOR_INCREASE;
				VELOCITYY = VELOCITYY + VELOCITY_FACTOR_INCREASE;
		        
				break;
			case PowerUp.SLOW_SPEED:
				VELOCITYX = VELOCITYX - VELOCITY_FACTOR_DECREASE;
				VELOCITYY = VELOCITYY - VELOCITY_FACTOR_DECREASE;
				break;
			}
			handler.soundManager.playSound(3);
			score += 50; 
			showParticles(pUp, 18, 0.5f, 0.5f, false, false, GameScreenTH.TR_TRANSPARENT_BUBBLE);    	    	
		}
	}  

	private void showParticles(PowerUp obj
			, int noOfParticlesEffects, 
			float width
			,float height
			, boolean toRotate
			, boolean toAdd
			, TextureRegion region) {
		// Particle.setVelocity is a static call, so it sets the speed for particles added from
		// here on.
		if(width == particleWidthSmall ){ 
			Particle.setVelocity(0.78125f, 1.5625f);
		}
		else
		{ 
			 Particle.setVelocity(2.34375f,4.6875f);
		}
		particleManager.add(obj.body.getPosition().x, 
				obj.body.getPosition().y, noOfParticlesEffects, width, height , toRotate, toAdd, region);
	}

	private void checkToDestroySnake() {
		// Gravity pulls down the circles released by destroySnake; ignoreGravity cancels it for
		// bubbles and power-ups.
		world.setGravity(new Vec2(0f, -9.8f));
		Vec2 vec = new Vec2();
		float minRestitution = 0.4f;
		float maxRestitution = 0.7f;
		for (Body b = world.getBodyList(); b != null; b = b.getNext()) {
			Object obj = b.getUserData();
			if (obj instanceof SnakeBody) {
				SnakeBody snake = (SnakeBody) obj;
				snake.body.setLinearVelocity(vec.set(0f, 0f));
				
				// Random restitution from 0.4 to 0.7 so circles bounce unevenly; a draw of 0.5
				// gives 0.55, and the head is set to 0.4.
				float restitution = random.nextFloat() * (maxRestitution - minRestitution) + minRestitution;
				snake.body.getFixtureList().setRestitution(restitution);     
			
				if (snake.getBodyType() == SnakeBody.HEAD) {
					snake.body.getFixtureList().setRestitution(0.4f);
				}
				Filter filter = snake.body.getFixtureList().getFilterData();
				// Circles now meet only the walls, and group -1 stops them hitting each other or
				// spawned objects.
				filter.categoryBits = CATEGORY_SNAKE_BODY ;
				filter.maskBits = CATEGORY_WORLD ;
				filter.groupIndex = -1;
				snake.body.getFixtureList().setFilterData(filter);
			}
		}
		int length = pixcelCircleSnakeList.size();
		for (int i = 0; i < length; i++) {
			SnakeBody snakeObj = pixcelCircleSnakeList.get(i);  
			// Stores each circle's position in the snake so destroySnake can release them in
			// order.
			snakeObj.setIndex(i);
		}

		pixcelCircleSnakeList.get(0).body.setType(BodyType.DYNAMIC);
		// Clearing the list stops movement in updateGame and moves drawing to the body-list branch
		// in drawGameStarted.
		pixcelCircleSnakeList.clear();
		destroyAll = true;
	}

	private void decreaseSnakeLength() {
		int size = pixcelCircleSnakeList.size();
		// Flags the back half: with 10 circles, indices 5 to 9 go and 5 remain.
		int start = size / 2;
		for (int k = start; k < size; k++) {
			SnakeBody snake = pixcelCircleSnakeList.get(k);
			snake.setSetReadyToDestroy(true);
		}
		
	}
  
	private void headAndBubbleCollision(Object objA, Object objB) {
		// Only the head eats; contacts with other circles are ignored in prepareBubbleToRemove.
		if (objA instanceof SnakeBody && objB instanceof Bubbles) {
			prepareBubbleToRemove(objA, objB);
		} else if (objB instanceof SnakeBody && objA instanceof Bubbles) {
			prepareBubbleToRemove(objB, objA);
		}
	}
		
	private void showParticles(Bubbles obj
			, int noOfParticlesEffects, 
			float width
			,float height
			, boolean toRotate
			, boolean toAdd
			, TextureRegion region) {
		// Same velocity choice as the power-up overload; bubbles pass particleWidthLarge, so they
		// get the faster pair.
		if(width == particleWidthSmall ){ 
			Particle.setVelocity(0.78125f, 1.5625f);
		}
		else
		{ 
			 Particle.setVelocity(2.34375f,4.6875f);  
		}
		particleManager.add(obj.body.getPosition().x, 
				obj.body.getPosition().y, noOfParticlesEffects, width, height , toRotate, toAdd, region);
	}

	private void prepareBubbleToRemove(Object objA, Object objB) {
		SnakeBody obj = (SnakeBody) objA;
		if (obj.getBodyType() == SnakeBody.HEAD) {
			Bubbles bubbleObj = (Bubbles) objB;
			// Only plain bubbles count toward the win; triangles and stars split into new bubbles
			// after the step.
			switch (bubbleObj.getBodyType()) {
			case Bubbles.BUBBLES:
				noOfBubblesRemaining--;
				
				if(noOfBubblesRemaining <= 0){
					noOfBubblesRemaining = 0;
				}
				break;
			case Bubbles.TRIANGLE:
				break;
			case Bubbles.STAR:
				break;
			}
			handler.soundManager.playSound(4);
			score += 50;
			showParticles(bubbleObj, 18, particleWidthLarge, particleHeightLarge, true, false, bubbleObj.texRegion);
			// Flagged here and destroyed in removeBubblesAndPowerUps after the step.
			bubbleObj.setSetReadyToDestroy(true);
			startAnimation(bubbleObj);  
		}
	} 
	
	private void startAnimation(Bubbles bubbleObj) { 
		// Takes the first idle pool object, copies the eaten object's position, size, texture and
		// angle (velocity direction for triangles, as in drawing), and starts the 1x to 6x burst.
		int n = scaleBubbleObjList.size();
		for (int i = 0; i < n; i++) {
			AngledGameObject obj = scaleBubbleObjList.get(i); 
			if (!obj.isAnimating()) {  
				obj.position.x = bubbleObj.body.getPosition().x;
				obj.position.y = bubbleObj.body.getPosition().y;
				obj.bounds.width = bubbleObj.twiceRadius; 
				obj.bounds.height = bubbleObj.twiceRadius;
				obj.setTextureRegion(bubbleObj.texRegion);  
				if(bubbleObj.getBodyType() == Bubbles.TRIANGLE){ 
					findScaleAngle.set(bubbleObj.body.getLinearVelocity().x,
							bubbleObj.body.getLinearVelocity().y);
					obj.setAngle(findScaleAngle.angle());
				}
				else{
					obj.setAngle((float) Math.toDegrees(bubbleObj.body.getAngle()));
				}
				obj.startAnimation(scaleAnimBubbles); 
				obj.startAlphaAnimation(scaleAnimBubbles.timeDuration, 0f, 1f);
				
				break;
			}
		}
	}        
	
	private void startPowerUpAnimation(PowerUp pUp) {
		// Same as startAnimation but with the transparent bubble texture and a fixed 0.95 alpha
		// start value.
		int n = scaleBubbleObjList.size();
		for (int i = 0; i < n; i++) {
			AngledGameObject obj = scaleBubbleObjList.get(i);     
			if (!obj.isAnimating()) {
				obj.position.x = pUp.body.getPosition().x;
				obj.position.y = pUp.body.getPosition().y;
				obj.bounds.width = pUp.twiceRadius; 
				obj.bounds.height = pUp.twiceRadius; 
				obj.setTextureRegion(GameScreenTH.TR_TRANSPARENT_BUBBLE); 
				obj.startAnimation(scaleAnimBubbles);
				obj.startAlphaAnimation(scaleAnimBubbles.timeDuration, 0.95f, 1f);
				
				break;
			}
		}                   
	} 
	

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

		
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		
	}

	// takes the current theme textures from the theme manager
	public void initThemeTextures() {  
		// The theme manager supplies the background texture, background region, snake-body regions
		// and the object list read by index elsewhere.
		currentBgTexture = handler.themeManager.getCurrentThemeTexture();
		currentThemeRegion = handler.themeManager.getCurrentThemeBgRegion();
		currentSnakeBodyRegion = handler.themeManager.getCurrentThemeSnakeBody();
		extraObjectsRegion = handler.themeManager.getCurrentThemeObjects();    
	}
	 
	public int getCurrentLevelNo() {
		return currentLevelNo;
	}

	public void setCurrentLevelNo(int currentLevelNo) {
		this.currentLevelNo = currentLevelNo;
	}

	public void clearTouchList(){
		handler.getGameObj().getInput().getTouchEvents().clear();
	}
	
	public void initToContinueGame(){
		
		// Old input is dropped first so it cannot turn the new snake; the caller has already spent
		// the life, and score, clock and level carry over.
		clearTouchList();
		clearLists();
		initScreen();
		createObjects1(); 
		createObjects2();
		// Both head and grid head face up again after the rebuild.
		pixcelCircleSnakeList.get(0).degree = 90f;
		gridBodyList.get(0).degree = 90f;
	}
	
	public void resetGame(){
		
		// Starts over from level 1 with clock, lives and score reset before the level is rebuilt.
		setCurrentLevelNo(1);
		clearLists();
		initTime();
		initScreen();
		initSnakeLifeAndScore();
		createObjects1();
		createObjects2();
	}
}

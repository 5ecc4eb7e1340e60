/*
 * Runs a theme-picker screen whose interior is split into two equal halves: the lower half for the
 * circle theme and the upper half for the rectangle theme, each with a small demo snake running
 * around its border, decorative grid lines and a play button. While the rectangle theme is locked,
 * a pulsing buy-pro sprite is shown and a tap on the upper half starts a download. The constructor
 * lays everything out in a fixed order, since later steps read margins, grid counts, corners and
 * background positions set by earlier ones. Each demo keeps two parallel lists: a grid snake that
 * jumps one cell per step, steered by a queue of headings, and a pixel snake that slides after it
 * and is what gets drawn. update handles touch, moves both snakes and drives the animation, and
 * present draws everything.
 */
package com.seltetix.bubblesnake.screen;

import android.app.Activity;

import com.v2.bros.framework.animation.GLAnimationListener;
import com.v2.bros.framework.animation.GLScaleAnimation;
import com.v2.bros.framework.game2d.GameObject;
import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.framework.math.OverlapTester;
import com.v2.bros.framework.math.Vector2;
import com.v2.bros.game.gl.framework.Input;
import com.seltetix.bubblesnake.ds.Button;
import com.seltetix.bubblesnake.ds.LoadingSnake;
import com.seltetix.bubblesnake.helper.DownloadHandler;
import com.seltetix.bubblesnake.helper.Helper;
import com.seltetix.bubblesnake.helper.ThemeHandler;
import com.seltetix.bubblesnake.texture.BackgroundTH;
import com.seltetix.bubblesnake.texture.GameScreenTH;

import java.util.ArrayList;
import java.util.List;

public class ThemeScreen {
	
	/**
	 * Button ids that handleActionDown and handleActionUp read back to choose an action. touchId
	 * holds one of these between press and release, and -1 means no button is held.
	 */
	public static final int RECT_PLAY_ID=1;
	public static final int RECT_ID=2;
	public static final int CIRCLE_PLAY_ID=3;

	/**
	 * Speed of the sliding pixel parts in world units per second. The moving* methods take only
	 * its absolute value and set the sign for each direction. At 2 units/s a 0.3 cell takes 0.15
	 * s, which is about 10 frames at a deltaTime of 0.016 (0.032 per frame).
	 */
	private final float headVelocityX = 2;
	private final float headVelocityY = 2;
	public static int BITMAP_WIDTH=1024;
	public static int BITMAP_HEIGHT=1024;
	
	private ScreenHandler handler;
	private Button circleBg,rectBg,selectTheme,spliter,circlePlay,rectPlay,buyPro;
	/**
	 * Buttons hit-tested on touch in insertion order, and the first one that overlaps wins. When
	 * the rectangle theme is locked the list holds rectBg then circlePlay, otherwise circlePlay
	 * then rectPlay.
	 */
	ArrayList<Button> clickList=new ArrayList<Button>();
	
	/**
	 * Per theme, the grid list jumps whole cells while the pixcel list, with the same length and
	 * index order, slides after it and is the one drawn. Index 0 is the head in both lists.
	 */
	ArrayList<LoadingSnake> circleGridBodyList=new ArrayList<LoadingSnake>();
	ArrayList<LoadingSnake> circlePixcelBodyList=new ArrayList<LoadingSnake>();
	
	ArrayList<LoadingSnake> rectGridBodyList=new ArrayList<LoadingSnake>();
	ArrayList<LoadingSnake> rectPixcelBodyList=new ArrayList<LoadingSnake>();
	
	/**
	 * Body colours by part index. The circle array has 12 entries, one for each of the 12 circle
	 * parts, while the rect array has 9 and is cycled with i % 9.
	 */
	private TextureRegion[] circleTextureRegion;
	private TextureRegion[] rectTextureRegion;
	
	/**
	 * Lines built once in the constructor: white ones are laid out for the lower (circle) half and
	 * yellow ones for the upper (rect) half.
	 */
	ArrayList<GameObject> horizontalWhiteLines=new ArrayList<GameObject>();
	ArrayList<GameObject> verticalWhiteLines=new ArrayList<GameObject>();
	ArrayList<GameObject> horizontalYellowLines=new ArrayList<GameObject>();
	ArrayList<GameObject> verticalYellowLines=new ArrayList<GameObject>();
	/**
	 * Cell size used for the margin calculation. createBoundary picks margins so that the interior
	 * width and height are whole multiples of these values.
	 */
	float gridSizeWidth=0.3f;
	float gridSizeHeight=0.3f;
	
	/**
	 * Headings queued for the rect grid head. checkDirectionForRectGridSnake appends to this list,
	 * and handleRectGridSnakeSwipe consumes one entry per grid step.
	 */
	private ArrayList<Integer> swipeListRect=new ArrayList<Integer>();
	
	/**
	 * Number of whole cells across and down the full interior, set as a side effect of
	 * createBoundary. createSpliter and both line builders read these values, so they must run
	 * after it.
	 */
	int col,row;
	
	/**
	 * Centres of the four corner cells of each path, assigned by createCirclePath and
	 * createRectPath. The direction checks compare the head against these points.
	 */
	private Vector2 circleTopLeft,circleTopRight,circleBottomRight,circleBottomLeft;
    private Vector2 rectTopLeft,rectTopRight,rectBottomRight,rectBottomLeft;
	/**
	 * Collects every border cell created by both path builders.
	 */
	ArrayList<LoadingSnake> objList=new ArrayList<LoadingSnake>();
	
	private ArrayList<Integer> swipeListCircle=new ArrayList<Integer>();
	/**
	 * Thickness of the top and bottom margins (vertical) and of the left and right margins
	 * (horizontal). Each is 0.1 plus half the space left over after fitting whole cells.
	 */
	private float newBoundaryWidthVertical;
	private float newBoundaryWidthHorizontal;
	
	/**
	 * A single vector reused for every touch event. handleTouch fills it with world coordinates,
	 * and handleActionDown and handleActionUp then read it.
	 */
	Vector2 touchPos=new Vector2();
	private int touchId=-1;    	// touch id which binding on this button
	
	/**
	 * One animation object shared by every buy-pro pulse. The listener in startBuyProAnim changes
	 * its target and type in place before restarting it.
	 */
	private GLScaleAnimation scaleAnim;
	float interval=0.5f;
	float total=0;
	
	/**
	 * Build order matters here. createBoundary sets the margins and row/col that everything else
	 * reads. createBgToDraw must come before the play buttons, because they take their y from
	 * circleBg and rectBg and because it may put rectBg first in clickList. Each path must be
	 * built before its snake parts are placed on the path's corners.
	 */
	public ThemeScreen(ScreenHandler h){
		this.handler=h;    
		
		
		circleTextureRegion=new TextureRegion[]{
											GameScreenTH.TR_BLUE,GameScreenTH.TR_GREEN,
											GameScreenTH.TR_PINK,GameScreenTH.TR_PURPLE,										                
											GameScreenTH.TR_RED,GameScreenTH.TR_YELLOW,
											GameScreenTH.TR_BLUE,GameScreenTH.TR_GREEN,										                
											GameScreenTH.TR_PINK,GameScreenTH.TR_PURPLE,
											GameScreenTH.TR_RED,GameScreenTH.TR_YELLOW};  
		
		rectTextureRegion=new TextureRegion[]{
											GameScreenTH.TR_RECT_YELLOW,GameScreenTH.TR_RECT_ORANGE,
											GameScreenTH.TR_RECT_GREEN,GameScreenTH.TR_RECT_LIGHT_BLUE,										                
											GameScreenTH.TR_RECT_DARK_BLUE,GameScreenTH.TR_RECT_RED,
											GameScreenTH.TR_RECT_PURPLE,GameScreenTH.TR_RECT_PINK,										                
											GameScreenTH.TR_RECT_BLUE};  

		
		createBoundary();
		
		createSpliter();
		
		createBgToDraw();
		
		createCircleSnakeBodyAndPath();
		createRectSnakeBodyAndPath();
			
		createWhiteLines();
		createYellowLines();
		
		// create select theme title
		float width=4f;
		// Height follows from the fixed width and the texture's width/height ratio, via
		// Helper.getHeight, which also takes the world size and glGraphics. The centre at
		// WORLD_HEIGHT - height/2 puts the title's top edge on the world top.
		float ratio=GameScreenTH.SELECT_THEME.width/GameScreenTH.SELECT_THEME.height;		
		float height=Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT, width, ratio, handler.glGraphics);
		float positionX=handler.WORLD_WIDTH/2;
		float positionY=handler.WORLD_HEIGHT-height/2;
		selectTheme=new Button(positionX,positionY,width,height);
		selectTheme.setTextureRegion(GameScreenTH.TR_SELECT_THEME);
		
		
		// create circle play button
		width=2.5f;
		ratio=GameScreenTH.PLAY_ACTIVE.width/GameScreenTH.PLAY_ACTIVE.height;		
		height=Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT, width, ratio, handler.glGraphics);
		// Right-aligned against the right margin: the centre is half a button width in from it, on
		// the vertical centre of the lower (circle) half.
		positionX=handler.WORLD_WIDTH-width/2-newBoundaryWidthHorizontal;
		positionY=circleBg.position.y;
		circlePlay=new Button(positionX,positionY,width,height);
		circlePlay.setTextureRegion(GameScreenTH.TR_PLAY_INACTIVE);
		circlePlay.setId(CIRCLE_PLAY_ID);
			
		// add circle button to click list
		clickList.add(circlePlay);		
		
		// create rect play button 
		positionX=handler.WORLD_WIDTH-width/2-newBoundaryWidthHorizontal;
		positionY=rectBg.position.y;
		rectPlay=new Button(positionX,positionY,width,height);
		rectPlay.setId(RECT_PLAY_ID);
		rectPlay.setTextureRegion(GameScreenTH.TR_PLAY_INACTIVE);
		
		// add rect play button to click list if the theme is unlocked
		if(ThemeHandler.RECTANGLE_THEME)
			clickList.add(rectPlay);
		
		
		// create buy pro
		width=2f;
		ratio=GameScreenTH.BUY_PRO.width/GameScreenTH.BUY_PRO.height;		
		height=Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT, width, ratio, handler.glGraphics);
		// The centre sits one full width left of the right margin, so the sprite lands left of
		// where rectPlay would be, on the rect half's centre line. It is never added to clickList,
		// so touches there land on rectBg.
		positionX=handler.WORLD_WIDTH-width-newBoundaryWidthHorizontal;
		positionY=rectBg.position.y;	
		buyPro=new Button(positionX,positionY,width,height);
		buyPro.setTextureRegion(GameScreenTH.TR_BUY_PRO);
		
		// initialize animation
		initBuyProAnim();
		startBuyProAnim();
		
	}
	/**
	 * Makes the pulse endless. objId records which leg is running: 1 while heading for 2.5 with
	 * type 3, and 2 while heading for 2 with type 2. At each end the listener flips objId, target
	 * and type on the shared scaleAnim and starts it again. The animation only advances through
	 * buyPro.update, which update calls while isAnimating is true.
	 */
	private void startBuyProAnim() {		
		// object id tracks the current scale direction
		buyPro.setObjId(1);
		buyPro.startAnimation(scaleAnim);
		
		buyPro.setAnimationListener(new GLAnimationListener() {			
			@Override
			public void onAnimationEnd(GameObject gameObj) {				
				
				int id=gameObj.getObjId();
				if(id==1){
					scaleAnim.to=2;
					gameObj.setObjId(2);
					scaleAnim.scaleType=2;	// scale down
				}
				else{
					gameObj.setObjId(1);
					scaleAnim.to=2.5f;
					scaleAnim.scaleType=3;	// scale up
				}
				buyPro.startAnimation(scaleAnim);			
				
			}
		});
		
	}
	
	/**
	 * Builds scaleAnim with zeroed constructor arguments, then sets its fields directly for the
	 * first leg: from 1 to 2.5 over 0.6 s, repeatMode 2, scale type 3.
	 */
	private void initBuyProAnim() {

		scaleAnim=new GLScaleAnimation(0, 0,0, 0, 0);		
			
		// set scale property 
		scaleAnim.from=1;  
		scaleAnim.to=2.5f;
		scaleAnim.repeatMode=2;
		scaleAnim.scaleType=3;  // scale up

		
		// set time duration
		scaleAnim.timeDuration=0.6f;
	}
	/**
	 * Lays out white lines spaced every 3 cells (3 × 0.3 = 0.9 units). Vertical lines store their
	 * length in the width slot and are turned upright by a 90 degree rotation in present; they are
	 * centred at quarter height, the middle of the lower half. For example, col = 32 gives 32/3 -
	 * 1 = 9 lines at 0.9, 1.8 … 8.1 past the left margin.
	 */
	private void createWhiteLines() {
		int distance=3;
		float boundaryMargin=0.5f;
		float width=distance*gridSizeWidth;
		float height=distance*gridSizeHeight;
		
		// Length of a vertical line: half the interior height minus the margin, so it sits inside
		// one half.
		float lineWidth=(handler.WORLD_HEIGHT-2*newBoundaryWidthVertical)/2-boundaryMargin;
		float lineHeight=0.05f;
		
		float positionX=newBoundaryWidthHorizontal+distance*gridSizeWidth;
		float positionY=newBoundaryWidthVertical+(handler.WORLD_HEIGHT-2*newBoundaryWidthVertical)/4;
		
		// Integer division, and the -1 drops the line that would fall on the far edge.
		int lineCount= col/distance-1;
		for(int i=0;i<lineCount;i++){     // vertical line
			GameObject obj=new GameObject(positionX,positionY,lineWidth, lineHeight);
			positionX+=width;
			verticalWhiteLines.add(obj);
		}
		
		lineWidth=handler.WORLD_WIDTH-newBoundaryWidthHorizontal*2-boundaryMargin;
		lineHeight=0.05f;
		positionX=handler.WORLD_WIDTH/2;
		// Horizontal lines start one spacing (0.9) below the interior midline and step down by 0.9
		// each. Their count uses row, the cell count of the whole interior height; for example,
		// row = 49 gives 49/3 - 1 = 15 lines.
		positionY=newBoundaryWidthVertical+(handler.WORLD_HEIGHT-2*newBoundaryWidthVertical)/2-height;
		
		lineCount=row/distance-1;
		for(int i=0;i<lineCount;i++){     // horizontal line
			GameObject obj=new GameObject(positionX,positionY,lineWidth, lineHeight);
			positionY-=height;
			horizontalWhiteLines.add(obj);
		}
		
	}
	
	/**
	 * Mirrors createWhiteLines for the upper half, with the same 0.9 spacing but a 0.3 margin.
	 * Vertical lines are centred at three-quarter height, and horizontal lines start one spacing
	 * above the midline and step upward.
	 */
	private void createYellowLines() {
		
		int distance=3;
		float boundaryMargin=0.3f;
		float width=distance*gridSizeWidth;
		float height=distance*gridSizeHeight;
		
		float lineWidth=(handler.WORLD_HEIGHT-2*newBoundaryWidthVertical)/2-boundaryMargin;
		float lineHeight=0.05f;
		
		float positionX=newBoundaryWidthHorizontal+distance*gridSizeWidth;
		float positionY=handler.WORLD_HEIGHT-newBoundaryWidthVertical-(handler.WORLD_HEIGHT-2*newBoundaryWidthVertical)/4;
		
		int lineCount= col/distance-1;
		for(int i=0;i<lineCount;i++){     // vertical line
			GameObject obj=new GameObject(positionX,positionY,lineWidth, lineHeight);
			positionX+=width;
			verticalYellowLines.add(obj);
		}
		
		lineWidth=handler.WORLD_WIDTH-newBoundaryWidthHorizontal*2-boundaryMargin;
		lineHeight=0.05f;
		positionX=handler.WORLD_WIDTH/2;
		positionY=newBoundaryWidthVertical+(handler.WORLD_HEIGHT-2*newBoundaryWidthVertical)/2+height;
		
		lineCount=row/distance-1;
		for(int i=0;i<lineCount;i++){     // horizontal line
			GameObject obj=new GameObject(positionX,positionY,lineWidth, lineHeight);
			positionY+=height;
			horizontalYellowLines.add(obj);
		}
		
	}
	/**
	 * Splits the interior into two equal halves, with rectBg filling the upper one and circleBg
	 * the lower. rectBg joins clickList only while the rectangle theme is locked, so a tap on that
	 * half reaches the download branch in handleActionUp.
	 */
	private void createBgToDraw() {
		
		// create rect bg		
		float width=handler.WORLD_WIDTH-newBoundaryWidthHorizontal*2;
		float height=(handler.WORLD_HEIGHT-2*newBoundaryWidthVertical)/2;
		
		float recBgWidth=width;float recBgHeight=height;
		float positionX=handler.WORLD_WIDTH/2;
		float positionY=handler.WORLD_HEIGHT-newBoundaryWidthVertical-recBgHeight/2;
		rectBg=new Button(positionX,positionY,recBgWidth,recBgHeight);
		rectBg.setTextureRegion(BackgroundTH.TR_RECTANGLE_THEME_BG);
		rectBg.setId(RECT_ID);
		
		if(!ThemeHandler.RECTANGLE_THEME)
			clickList.add(rectBg);
		
		// create circle bg
		width=handler.WORLD_WIDTH-newBoundaryWidthHorizontal*2;
		height=(handler.WORLD_HEIGHT-2*newBoundaryWidthVertical)/2;
		float circleBgWidth=width;
		float circleBgHeight=height;
		positionX=handler.WORLD_WIDTH/2;
		positionY=newBoundaryWidthVertical+circleBgHeight/2;
		circleBg=new Button(positionX,positionY,circleBgWidth,circleBgHeight);
		circleBg.setTextureRegion(BackgroundTH.TR_CIRCLE_THEME_BG);
		
	}
	/**
	 * Only the spliter's bounds are read later, because present computes its own centre. Here
	 * row/2 is integer division: with row = 49 and a margin of 0.15, the centre is 0.15 + 24 × 0.3
	 * + 0.15 = 7.5.
	 */
	private void createSpliter() {
		
		float positionX=handler.WORLD_WIDTH/2;
		float positionY=newBoundaryWidthVertical+row/2*gridSizeHeight+gridSizeHeight/2;
		float width=handler.WORLD_WIDTH;
		float height=gridSizeWidth;
		spliter=new Button(positionX,positionY,width,height);		
		
	}
	
	/**
	 * Sets each margin to 0.1 plus half the leftover after fitting whole 0.3 cells, so the
	 * interior is an exact, centred grid. For example, WORLD_HEIGHT 15 leaves 14.8 after two 0.1
	 * margins; 49 rows use 14.7, the spare 0.1 is split, and each margin becomes 0.15, making the
	 * interior 49 × 0.3.
	 */
	private void createBoundary() {
		float minWidth=0.1f;
		newBoundaryWidthVertical=minWidth+getNewBoundaryWidthVertical(minWidth);
		newBoundaryWidthHorizontal=minWidth+getNewBoundaryWidthHorizontal(minWidth);	
		
	}
	/**
	 * Writes the field row and returns only half the leftover; the caller adds the base width back
	 * on.
	 */
	private float getNewBoundaryWidthVertical(float boundaryWidth){
		float freeSpaceInVertical=handler.WORLD_HEIGHT-2*boundaryWidth;
		row=(int)(freeSpaceInVertical/gridSizeHeight);

		// extra space in height
		float extraSpaceInHeight=freeSpaceInVertical-row*gridSizeHeight;
		// new extra Boundary height
		float newExtraBoundaryHeight=extraSpaceInHeight/2;
		return newExtraBoundaryHeight;
	}
	
	/**
	 * Same calculation across the width, writing col. For example, WORLD_WIDTH 10 leaves 9.8; 32
	 * columns use 9.6, so 0.1 goes to each side and the margin becomes 0.2.
	 */
	private float getNewBoundaryWidthHorizontal(float boundaryWidth){
		
			// free space in width
			float freeSpaceInWidth=handler.WORLD_WIDTH-2*boundaryWidth;
			col=(int)(freeSpaceInWidth/gridSizeWidth);
			
			// extra space in width
			float extraSpaceInWidth=freeSpaceInWidth-col*gridSizeWidth;
			// new extra Boundary width
			float newExtraBoundaryWidth=extraSpaceInWidth/2;
					
		return 	newExtraBoundaryWidth;
	}
	/**
	 * The order of steps is required. The head must exist first because createRectPath sizes its
	 * cells from it. The path then supplies the corners, and the grid parts must be positioned
	 * before the pixcel copies are taken from them.
	 */
	private void createRectSnakeBodyAndPath() {
		
		// create rect grid snake
		createRectGridSnake();
		
		// create rect path
		createRectPath(); 
		
		// reset top and bottom position
		float gridTopLeftX=rectTopLeft.x;
		float gridTopRightX=rectTopRight.x;
			
		float topY=rectTopLeft.y;
		float bottomY=rectBottomLeft.y;
			
		rectTopLeft.set(gridTopLeftX, topY);
		rectTopRight.set(gridTopRightX,topY);		
		rectBottomRight.set(gridTopRightX, bottomY);
		rectBottomLeft.set(gridTopLeftX, bottomY);
		
		//set the position of grid snake 	
		setRecteGridSnakePosition();
		
		// create rect pixcel snake
		createRectPixcelSnake();		

	}
	/**
	 * Creates one drawable part for each grid part, starting exactly on it. The head-equality
	 * check in updateRectSnake therefore passes on the first frame, and the grid takes its first
	 * step at once. Colours cycle through the 9 rect regions.
	 */
	private void createRectPixcelSnake() {
		
		rectPixcelBodyList.clear();
		// create body part and set their position
		int noOfPixcelBodyParts = rectGridBodyList.size();
		for (int i = 0 ; i < noOfPixcelBodyParts ; i++) {
			LoadingSnake gridBody=rectGridBodyList.get(i);
			LoadingSnake body=new LoadingSnake(gridBody.position.x,gridBody.position.y,
					gridBody.bounds.width,gridBody.bounds.height);
			body.velocity.x=headVelocityX;
			body.velocity.y=headVelocityY;
			body.degree=gridBody.degree;	
			body.setTextureRegion(rectTextureRegion[i%rectTextureRegion.length]);
			rectPixcelBodyList.add(body);
		}
		
	}
	/**
	 * Stacks the parts down the left edge from the top-left corner. The head sits on the corner
	 * and each later part one cell below its predecessor, so 12 parts of 0.3 end 3.3 below the
	 * corner.
	 */
	private void setRecteGridSnakePosition() {
		
		float nextBodyPosition = 0;
		for (int i = 0; i < rectGridBodyList.size(); i++) {
			LoadingSnake grid=rectGridBodyList.get(i);
			grid.position.x = rectTopLeft.x;
			grid.position.y = rectTopLeft.y - nextBodyPosition;
			nextBodyPosition += grid.bounds.height ;
		}
		
	}
	/**
	 * Walks cells sized like the head over the upper half, with row 0 at the top, and keeps only
	 * border cells. The continue skips any cell whose i and j are both strictly inside. The cells
	 * at the extreme indices become the corner vectors. At least 2 rows and 2 columns are needed;
	 * with fewer, the else-if chain leaves some corners null and the caller's reads throw.
	 */
	private void createRectPath() {

		LoadingSnake snake = rectGridBodyList.get(0);
		
		// number of grid cells in the rect area
		int col = (int) (((handler.WORLD_WIDTH - 2 * newBoundaryWidthHorizontal) / snake.bounds.width));
		int row = (int) ((handler.WORLD_HEIGHT - 2 * newBoundaryWidthVertical) / 2/ snake.bounds.height);
		// Rect width & height
		float width=handler.WORLD_WIDTH-2*newBoundaryWidthHorizontal;
		float height=(handler.WORLD_HEIGHT-2*newBoundaryWidthVertical)/2;
		float centerPointX=handler.WORLD_WIDTH-newBoundaryWidthHorizontal -width/2;
		float centerPointY=handler.WORLD_HEIGHT-newBoundaryWidthVertical-height/2;
		
		float firstPositionX=centerPointX-width/2;
		float firstPositionY=centerPointY+height/2;
		
		
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				if ((i >= 1 && i <= row - 2) && (j >= 1 && j <= col - 2))
					continue;

				// Cell centres, offset half a cell in from the half's top-left point.
				float positionX = j * snake.bounds.width + firstPositionX + snake.bounds.width / 2;
				float positionY = firstPositionY -i * snake.bounds.height - snake.bounds.height / 2;

				// create object
				LoadingSnake obj = new LoadingSnake(positionX, positionY,
						snake.bounds.width, snake.bounds.height);
				obj.setTextureRegion(GameScreenTH.TR_BLUE);
				objList.add(obj);

				if (i == 0 && j == 0) {
					rectTopLeft=new Vector2(positionX, positionY);
				}else if(i==0 && j==col-1){
					rectTopRight=new Vector2(positionX,positionY);
				}else if(i==row-1 && j==0){
					rectBottomLeft=new Vector2(positionX, positionY);
				}else if(i==row-1 && j==col-1){
					rectBottomRight=new Vector2(positionX, positionY);
				}
				
				

			}
		}
	}
	/**
	 * Builds 12 parts of 0.3 × 0.3 at the origin, and setRecteGridSnakePosition places them later.
	 * Only the head's heading (90, up) matters, because the step logic and present read degree
	 * from index 0 alone.
	 */
	private void createRectGridSnake() {

		rectGridBodyList.clear();
				
			float width=0.3f;
			float height=0.3f;
			
			// create head
			LoadingSnake head=new LoadingSnake(0,0,width,height);
			head.velocity.x=0;
			head.degree=90;
			head.velocity.y=headVelocityY;
			rectGridBodyList.add(head);
			
			int noOfGridBodyParts = 12;
			// create body
			for (int i = 1 ; i < noOfGridBodyParts ; i++) {
				LoadingSnake body=new LoadingSnake(0,0,width,height);
				body.velocity.x=headVelocityX;
				body.velocity.y=headVelocityY;
				rectGridBodyList.add(body);
			}

	}
	/**
	 * Same order and corner alignment as createRectSnakeBodyAndPath, applied to the lower half.
	 */
	private void createCircleSnakeBodyAndPath() {
		
		// create circle snake
		createCircleGridSnake();
		
		// create circle path
		createCirclePath(); 
		
		// reset top and bottom position
		float gridTopLeftX=circleTopLeft.x;
		float gridTopRightX=circleTopRight.x;
			
		float topY=circleTopLeft.y;
		float bottomY=circleBottomLeft.y;
			
		circleTopLeft.set(gridTopLeftX, topY);
		circleTopRight.set(gridTopRightX,topY);		
			
		circleBottomRight.set(gridTopRightX, bottomY);
		circleBottomLeft.set(gridTopLeftX, bottomY);
		
		//set the position of grid snake 	
		setCircleGridSnakePosition();
		
		// create circle pixcel snake
		createCirclePixcelSnake();		

	}
	
	/**
	 * Runs once per grid step, after the followers shift and before the head moves. A corner
	 * counts as reached when the head centre is within half a cell of it on both axes, and the
	 * head is then snapped onto it; the first matching branch wins. Top-left queues a 15-step run
	 * of 0 (right) containing two groups of three 270 (down). Bottom-right queues a 17-step run of
	 * 180 (left) containing three single 90 (up). Bottom-left queues 90 and top-right queues 270.
	 */
	private void checkDirectionForCircleGridSnake() {

		/*
		 * if head reach to any one of the corner then it will change its 
		 * direction on other direction
		 */
		LoadingSnake head = circleGridBodyList.get(0);
		float bw = head.bounds.width/2;
		float bh = head.bounds.height/2;
		boolean leftTopX = head.position.x > circleTopLeft.x - bw
				&& head.position.x < circleTopLeft.x + bw;
		boolean leftTopY = head.position.y > circleTopLeft.y - bh
				&& head.position.y < circleTopLeft.y + bh;

		boolean topRightX = head.position.x > circleTopRight.x - bw
				&& head.position.x < circleTopRight.x + bw;
		boolean topRightY = head.position.y > circleTopRight.y - bh
				&& head.position.y < circleTopRight.y + bh;

		boolean bottomRightX = head.position.x > circleBottomRight.x - bw
				&& head.position.x < circleBottomRight.x + bw;
		boolean bottomRightY = head.position.y > circleBottomRight.y - bh
				&& head.position.y < circleBottomRight.y + bh;

		boolean bottomLeftX = head.position.x > circleBottomLeft.x - bw
				&& head.position.x < circleBottomLeft.x + bw;
		boolean bottomLeftY = head.position.y > circleBottomLeft.y - bh
				&& head.position.y < circleBottomLeft.y + bh;

		// if it touches the left top corner
		if (leftTopX && leftTopY) {

			swipeListCircle.add(0);
			swipeListCircle.add(0);
			swipeListCircle.add(0);
			swipeListCircle.add(270);
			swipeListCircle.add(270);
			swipeListCircle.add(270);
			swipeListCircle.add(0);
			swipeListCircle.add(0);
			swipeListCircle.add(0);
			swipeListCircle.add(270);
			swipeListCircle.add(270);
			swipeListCircle.add(270);
			
			swipeListCircle.add(0);
			swipeListCircle.add(0);
			swipeListCircle.add(0);
			
			// set position to reach corner
			head.position.x = circleTopLeft.x;
			head.position.y = circleTopLeft.y;
		}
		// if it touches the bottom left corner
		else if (bottomLeftX && bottomLeftY) {
			swipeListCircle.add(90);
			
			// set position to reach corner
			head.position.x = circleBottomLeft.x;
			head.position.y = circleBottomLeft.y;
		}
		// if it touches the top right corner
		else if (topRightX && topRightY) {
			swipeListCircle.add(270);
			
			// set position to reach corner
			head.position.y = circleTopRight.y;
			head.position.x = circleTopRight.x;
		}
		// if it touches the bottom right corner
		else if (bottomRightX && bottomRightY) {
			swipeListCircle.add(180);
			swipeListCircle.add(180);
			swipeListCircle.add(180);
			swipeListCircle.add(90);
			swipeListCircle.add(180);
			swipeListCircle.add(180);
			swipeListCircle.add(180);
			swipeListCircle.add(90);
			swipeListCircle.add(180);
			swipeListCircle.add(180);
			swipeListCircle.add(180);
			swipeListCircle.add(180);
			
			swipeListCircle.add(180);
			swipeListCircle.add(180);
			swipeListCircle.add(180);
			
			swipeListCircle.add(90);
			swipeListCircle.add(180);
			
			// set position to reach corner
			
			head.position.y = circleBottomRight.y;
			head.position.x = circleBottomRight.x;
		}else if(bottomLeftX){
			swipeListCircle.add(90);
		}else if(topRightX){
			swipeListCircle.add(270);
		}
		
		
	}
	/**
	 * Stacks the parts up the right edge from the bottom-right corner, each one cell above the
	 * last. The first grid step then finds the head on that corner and queues the leftward run.
	 */
	private void setCircleGridSnakePosition() {

		float nextBodyPosition = 0;
		for (int i = 0; i < circleGridBodyList.size(); i++) {
			LoadingSnake grid=circleGridBodyList.get(i);
			grid.position.x = circleBottomRight.x;
			grid.position.y = circleBottomRight.y + nextBodyPosition;
			nextBodyPosition += grid.bounds.height;
		}
		
	}
	/**
	 * Same border walk as createRectPath, but over the lower half. firstPositionY is the top of
	 * the lower half, which is the interior midline.
	 */
	private void createCirclePath() {
		
		LoadingSnake snake = circleGridBodyList.get(0);
		
		// number of grid cells in the circle area
		int col = (int) (((handler.WORLD_WIDTH - 2 * newBoundaryWidthHorizontal) / snake.bounds.width));
		int row = (int) ((handler.WORLD_HEIGHT - 2 * newBoundaryWidthVertical) / 2/ snake.bounds.height);
		// Rect width & height
		float width=handler.WORLD_WIDTH-2*newBoundaryWidthHorizontal;
		float height=(handler.WORLD_HEIGHT-2*newBoundaryWidthVertical)/2;
		float centerPointX=handler.WORLD_WIDTH-newBoundaryWidthHorizontal -width/2;
		float centerPointY=newBoundaryWidthVertical+height/2;
		
		float firstPositionX=centerPointX-width/2;
		float firstPositionY=centerPointY+height/2;
		
		
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				if ((i >= 1 && i <= row - 2) && (j >= 1 && j <= col - 2))
					continue;

				float positionX = j * snake.bounds.width + firstPositionX + snake.bounds.width / 2;
				float positionY = firstPositionY -i * snake.bounds.height - snake.bounds.height / 2;

				// create object
				LoadingSnake obj = new LoadingSnake(positionX, positionY,
						snake.bounds.width, snake.bounds.height);
				obj.setTextureRegion(GameScreenTH.TR_BLUE);
				objList.add(obj);

				if (i == 0 && j == 0) {
					circleTopLeft=new Vector2(positionX, positionY);
				}else if(i==0 && j==col-1){
					circleTopRight=new Vector2(positionX,positionY);
				}else if(i==row-1 && j==0){
					circleBottomLeft=new Vector2(positionX, positionY);
				}else if(i==row-1 && j==col-1){
					circleBottomRight=new Vector2(positionX, positionY);
				}
				
				

			}
		}
	}
	
	/**
	 * Same as createRectPixcelSnake, but colours come from the 12 circle regions by i % 12.
	 */
	private void createCirclePixcelSnake() {
		
		circlePixcelBodyList.clear();
		// create body part and set their position
		int noOfPixcelBodyParts = circleGridBodyList.size();
		for (int i = 0 ; i < noOfPixcelBodyParts ; i++) {
			LoadingSnake gridBody=circleGridBodyList.get(i);
			LoadingSnake body=new LoadingSnake(gridBody.position.x,gridBody.position.y,
					gridBody.bounds.width,gridBody.bounds.height);
			body.velocity.x=headVelocityX;
			body.velocity.y=headVelocityY;
			body.degree=gridBody.degree;	
			body.setTextureRegion(circleTextureRegion[i%circleTextureRegion.length]);
			circlePixcelBodyList.add(body);
		}
		
	}
	/**
	 * Like createRectGridSnake, but the head starts at 270 (down). The first corner check at
	 * bottom-right replaces that heading with the queued 180.
	 */
	private void createCircleGridSnake() {
		circleGridBodyList.clear();
				
			float width=0.3f;
			float height=0.3f;
			
			// create head
			LoadingSnake head=new LoadingSnake(0,0,width,height);
			head.velocity.x=0;
			head.degree=270;
			head.velocity.y=headVelocityY;
			circleGridBodyList.add(head);
			
			int noOfGridBodyParts = 12;
			// create body
			for (int i = 1 ; i < noOfGridBodyParts ; i++) {
				LoadingSnake body=new LoadingSnake(0,0,width,height);
				body.velocity.x=headVelocityX;
				body.velocity.y=headVelocityY;
				circleGridBodyList.add(body);
			}
		
	}
	
	
	/**
	 * Input is read before the snakes move. buyPro is advanced while it is animating, even when
	 * the theme is unlocked and it is not drawn.
	 */
	public void update(float deltaTime){
		
		
		// Handle User Input
		handleTouch();
		
		// update circle snake
		updateCircleSnake(deltaTime);
		
		// update rect snake
		updateRectSnake(deltaTime); 
		
		//update buy pro animation
		if(buyPro.isAnimating()){
			buyPro.update(deltaTime);   // if buy pro animating then update buy pro animation
		}
		
	}
	
	/**
	 * The grid snake steps a whole cell only when the drawn head has slid exactly onto the grid
	 * head. The moving* methods clamp to their target, so exact float equality is reached. The
	 * pixcel snake is advanced on every frame, so the grid leads and the pixcels trail behind.
	 */
	private void updateRectSnake(float deltaTime) {
		
		LoadingSnake grid = rectGridBodyList.get(0);		// head position of previous grid
		LoadingSnake pixcel = rectPixcelBodyList.get(0);	// head position of previous pixel


		if (grid.position.x == pixcel.position.x
				&& grid.position.y == pixcel.position.y){  
			    // update grid snake
				updateRectGridSnake(deltaTime);     
		}
			// update pixcel snake
			updateRectPixelSnake(deltaTime);	
	}

	/**
	 * Each part moves along at most one axis per frame, x before y, and a part already on its
	 * target stays still. The grid list's size drives the index, so both lists must be the same
	 * length.
	 */
	private void updateRectPixelSnake(float deltaTime) {

		for (int i = 0; i < rectGridBodyList.size(); i++) {
			LoadingSnake grid = rectGridBodyList.get(i);
			LoadingSnake pixcel = rectPixcelBodyList.get(i);

			/*
			 * The pixcel snake moves smoothly towards the grid snake's
			 * position; the grid snake is never affected by the pixcel snake.
			 */
			if (grid.position.x - pixcel.position.x > 0)
				movingRight(grid, pixcel, deltaTime);
			else if (grid.position.x - pixcel.position.x < 0)
				movingLeft(grid, pixcel, deltaTime);
			else if (grid.position.y - pixcel.position.y > 0)
				movingUpward(grid, pixcel, deltaTime);
			else if (grid.position.y - pixcel.position.y < 0)
				movingDownward(grid, pixcel, deltaTime);

		}		
	}

	/**
	 * Performs one discrete step. Followers shift back to front so each copies its predecessor's
	 * old position; going front to back would copy the head's position down the whole list.
	 * Corners may then queue headings, the next queued heading is applied, and the head moves one
	 * cell. A degree other than 0, 90, 180 or 270 leaves the head in place.
	 */
	private void updateRectGridSnake(float deltaTime) {

		// move elements that follow the head
		for (int i = rectGridBodyList.size() - 1; i > 0; i--) {
			LoadingSnake snakeBody = rectGridBodyList.get(i);
			LoadingSnake previousPart = rectGridBodyList.get(i - 1);

			// put this body to current position of its previous
			snakeBody.position.x = previousPart.position.x;
			snakeBody.position.y = previousPart.position.y;
		}

		checkDirectionForRectGridSnake();
		
		// change direction of all element if swipe
		handleRectGridSnakeSwipe();
		
		LoadingSnake head = rectGridBodyList.get(0);
		if (head.degree == 0){
			head.position.x += head.bounds.width;
		}else if (head.degree == 180) {
			head.position.x -= head.bounds.width;
		}else if (head.degree == 90) {
			head.position.y += head.bounds.height;
		}else if (head.degree == 270) {
			head.position.y -= head.bounds.height;
		}
	
		
	}
	/**
	 * Pops the first queued heading onto both heads. Because i is an Integer, remove(Object) is
	 * chosen, which deletes the first equal value — the one just read. The break leaves the loop
	 * before the iterator can see that the list changed.
	 */
	private void handleRectGridSnakeSwipe() {

		if(swipeListRect.size()==0) return;
		
		LoadingSnake head = rectGridBodyList.get(0);
		LoadingSnake snakeHead = rectPixcelBodyList.get(0);
		
		for(Integer i:swipeListRect){
			
			head.degree=i;
			snakeHead.degree=i;
			swipeListRect.remove(i);
			break;
		}
		
	}

	/**
	 * Same pop as handleRectGridSnakeSwipe, applied to the circle queue and heads.
	 */
	private void handleCircleGridSnakeSwipe() {

		if(swipeListCircle.size()==0) return;
		
		LoadingSnake head = circleGridBodyList.get(0);
		LoadingSnake snakeHead = circlePixcelBodyList.get(0);
		
		for(Integer i:swipeListCircle){
			
			head.degree=i;
			snakeHead.degree=i;
			swipeListCircle.remove(i);
			break;
		}
		
	}
	
	/**
	 * Same logic as the circle check, using the rect corners and swipeListRect. The rect head
	 * starts on the top-left corner, so its first step queues the rightward run with its two
	 * downward groups.
	 */
	private void checkDirectionForRectGridSnake() {

		/*
		 * if head reach to any one of the corner then it will change its 
		 * direction on other direction
		 */
		LoadingSnake head = rectGridBodyList.get(0);
		float bw = head.bounds.width/2;
		float bh = head.bounds.height/2;
		boolean leftTopX = head.position.x > rectTopLeft.x - bw
				&& head.position.x < rectTopLeft.x + bw;
		boolean leftTopY = head.position.y > rectTopLeft.y - bh
				&& head.position.y < rectTopLeft.y + bh;

		boolean topRightX = head.position.x > rectTopRight.x - bw
				&& head.position.x < rectTopRight.x + bw;
		boolean topRightY = head.position.y > rectTopRight.y - bh
				&& head.position.y < rectTopRight.y + bh;

		boolean bottomRightX = head.position.x > rectBottomRight.x - bw
				&& head.position.x < rectBottomRight.x + bw;
		boolean bottomRightY = head.position.y > rectBottomRight.y - bh
				&& head.position.y < rectBottomRight.y + bh;

		boolean bottomLeftX = head.position.x > rectBottomLeft.x - bw
				&& head.position.x < rectBottomLeft.x + bw;
		boolean bottomLeftY = head.position.y > rectBottomLeft.y - bh
				&& head.position.y < rectBottomLeft.y + bh;

		// if it touches the left top corner
		if (leftTopX && leftTopY) {

			swipeListRect.add(0);
			swipeListRect.add(0);
			swipeListRect.add(0);
			swipeListRect.add(270);
			swipeListRect.add(270);
			swipeListRect.add(270);
			swipeListRect.add(0);
			swipeListRect.add(0);
			swipeListRect.add(0);
			swipeListRect.add(270);
			swipeListRect.add(270);
			swipeListRect.add(270);
			
			swipeListRect.add(0);
			swipeListRect.add(0);
			swipeListRect.add(0);
			
			// set position to reach corner
			head.position.x = rectTopLeft.x;
			head.position.y = rectTopLeft.y;
		}
		// if it touches the bottom left corner
		else if (bottomLeftX && bottomLeftY) {
			swipeListRect.add(90);
			
			// set position to reach corner
			head.position.x = rectBottomLeft.x;
			head.position.y = rectBottomLeft.y;
		}
		// if it touches the top right corner
		else if (topRightX && topRightY) {
			swipeListRect.add(270);
			
			// set position to reach corner
			head.position.y = rectTopRight.y;
			head.position.x = rectTopRight.x;
		}
		// if it touches the bottom right corner
		else if (bottomRightX && bottomRightY) {
			swipeListRect.add(180);
			swipeListRect.add(180);
			swipeListRect.add(180);
			swipeListRect.add(90);
			swipeListRect.add(180);
			swipeListRect.add(180);
			swipeListRect.add(180);
			swipeListRect.add(90);
			swipeListRect.add(180);
			swipeListRect.add(180);
			swipeListRect.add(180);
			swipeListRect.add(180);
			
			swipeListRect.add(180);
			swipeListRect.add(180);
			swipeListRect.add(180);
			
			swipeListRect.add(90);
			swipeListRect.add(180);
			
			// set position to reach corner
			
			head.position.y = rectBottomRight.y;
			head.position.x = rectBottomRight.x;
		}else if(bottomLeftX){
			swipeListRect.add(90);
		}else if(topRightX){
			swipeListRect.add(270);
		}
		
		
	}
	
	/**
	 * Same gating as updateRectSnake: the grid head steps only once the drawn head has caught up
	 * with it.
	 */
	private void updateCircleSnake(float deltaTime){
		
		LoadingSnake grid=circleGridBodyList.get(0);				// head position of previous grid
		LoadingSnake pixcel=circlePixcelBodyList.get(0);	// head position of previous pixel

		
		if(grid.position.x==pixcel.position.x && grid.position.y==pixcel.position.y){
			updateCircleGridSnake(deltaTime); 		// update grid snake
		}
		
		// update pixcel snake						
		updateCirclePixelSnake(deltaTime);
		
	}
	/**
	 * Each pass reads the list's last event, so that event is handled once for every event in the
	 * list. A repeated TOUCH_UP cannot fire twice, because after the first pass touchId is -1,
	 * which matches no button id.
	 */
	private void handleTouch() {
		
		// check all touch events
		List<Input.TouchEvent> touchEvents = handler.getGameObj().getInput()
				.getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			//fetch only the last touch event
			Input.TouchEvent touchEvent=touchEvents.get(len-1);
			// translate into the world's coordinate
			touchPos.set(touchEvent.x, touchEvent.y);
			// Screen coordinates must be mapped into world units here, because the hit tests
			// compare against button bounds in world units.
			handler.camera.touchToWorld(touchPos);


			switch (touchEvent.type) {
			case Input.TouchEvent.TOUCH_DOWN:
				handleActionDown();
				break;

			case Input.TouchEvent.TOUCH_UP:
				handleActionUp();
				touchId=-1;

				break;
			default:
				break;

			}

		}
		
	}
	/**
	 * Finds the first clickList button under the touch, shows the active texture if it is a play
	 * button, and records its id in touchId. Setting j to Integer.MAX_VALUE - 1 ends the loop
	 * without overflow: the increment makes it MAX_VALUE, which is not below size.
	 */
	private void handleActionDown() {
		
		
		for (int j = 0; j < clickList.size(); j++) {
			Button icon;
			icon = clickList.get(j);
			// check it touch intersect any button or not
			boolean changeTexture = false;
			if (OverlapTester.pointInRectangle(icon.bounds, touchPos)) {
				changeTexture = true;
			}

			if (changeTexture) {
				switch (icon.getId()) {
				case CIRCLE_PLAY_ID:
					icon.setTextureRegion(GameScreenTH.TR_PLAY_ACTIVE);
					break;
				case RECT_PLAY_ID:
					icon.setTextureRegion(GameScreenTH.TR_PLAY_ACTIVE); 
					break;
				}
				touchId = icon.getId();
				j = Integer.MAX_VALUE - 1;
			}
			
		}
		
	}
	
	
	/**
	 * A button acts only if the release is inside it and it is the one that was pressed (touchId).
	 * Every play button visited gets its inactive texture back whether or not it fires. Buttons
	 * after the one that fires are not visited.
	 */
	private void handleActionUp() {
		
		
		for (int j = 0; j < clickList.size(); j++) {
			Button icon=clickList.get(j);
			
			boolean isActionToPerform = false;
			if (OverlapTester.pointInRectangle(icon.bounds, touchPos) && touchId == icon.getId()) {
				isActionToPerform = true;
				j = Integer.MAX_VALUE - 1;
			}
			

			switch (icon.getId()) {

			// rect play button starts the game with the rectangle theme
			case RECT_PLAY_ID:
				if (isActionToPerform) {
					// This button selects theme number 2, while the circle button selects 1.
					handler.themeManager.setCurrentThemeNo(2);
					handler.soundManager.playSound(1);
					GameScreen screen=(GameScreen) handler.getScreenObject(ScreenHandler.GAME_SCREEN);
					screen.resetGame();
					handler.setCurrentScreen(ScreenHandler.GAME_SCREEN);
					screen.currentState=GameScreen.GAME_STARTED;
				}
				icon.setTextureRegion(GameScreenTH.TR_PLAY_INACTIVE);
				break;
			case RECT_ID:
				if (isActionToPerform) {
					
					// Requires the game object to be an Activity. runOnUiThread starts the
					// download on Android's main thread, whatever thread calls update.
					final Activity activity=(Activity) handler.getGameObj();
					activity.runOnUiThread(new Runnable() {
					
						@Override
						public void run() {
							DownloadHandler.startDownload(activity);
						}
					});
					
					
				}
				break;
			case CIRCLE_PLAY_ID:
				if(isActionToPerform){
					handler.soundManager.playSound(1);
					handler.themeManager.setCurrentThemeNo(1);
					GameScreen screen=(GameScreen) handler.getScreenObject(ScreenHandler.GAME_SCREEN);
					handler.setCurrentScreen(ScreenHandler.GAME_SCREEN);
					screen.currentState=GameScreen.GAME_STARTED;
					screen.resetGame();
				}
				icon.setTextureRegion(GameScreenTH.TR_PLAY_INACTIVE);
				break;
				
			}
		}
	}
	/**
	 * Same step as updateRectGridSnake on the circle lists. deltaTime is not used, because each
	 * step is one whole cell.
	 */
	private void updateCircleGridSnake(float deltaTime) {
		
		// move elements that follow the head
		for (int i = circleGridBodyList.size() - 1; i > 0; i--) {
			LoadingSnake snakeBody = circleGridBodyList.get(i);
			LoadingSnake previousPart = circleGridBodyList.get(i - 1);

			// put this body to current position of its previous
			snakeBody.position.x = previousPart.position.x;
			snakeBody.position.y = previousPart.position.y;
		}

		checkDirectionForCircleGridSnake();
		
		// change direction of all element if swipe
		handleCircleGridSnakeSwipe();
		
		LoadingSnake head = circleGridBodyList.get(0);
		if (head.degree == 0){
			head.position.x += head.bounds.width;
		}else if (head.degree == 180) {
			head.position.x -= head.bounds.width;
		}else if (head.degree == 90) {
			head.position.y += head.bounds.height;
		}else if (head.degree == 270) {
			head.position.y -= head.bounds.height;
		}
		
	}
	/**
	 * Same per-axis slide as updateRectPixelSnake for the circle lists, which must also be the
	 * same length.
	 */
	private void updateCirclePixelSnake(float deltaTime) {
		for (int i = 0; i < circleGridBodyList.size(); i++) {
			LoadingSnake grid = circleGridBodyList.get(i);
			LoadingSnake pixcel = circlePixcelBodyList.get(i);

			/*
			 * The pixcel snake moves smoothly towards the grid snake's
			 * position; the grid snake is never affected by the pixcel snake.
			 */
			if (grid.position.x - pixcel.position.x > 0)
				movingRight(grid, pixcel, deltaTime);
			else if (grid.position.x - pixcel.position.x < 0)
				movingLeft(grid, pixcel, deltaTime);
			else if (grid.position.y - pixcel.position.y > 0)
				movingUpward(grid, pixcel, deltaTime);
			else if (grid.position.y - pixcel.position.y < 0)
				movingDownward(grid, pixcel, deltaTime);

		}
	}
	/**
	 * Forces the velocity negative, moves by velocity × deltaTime, pins x to the target, and
	 * clamps so the part never passes the target. For example, going from 1.0 to 0.7 at deltaTime
	 * 0.016 moves 0.032 per frame, and the part is set to exactly 0.7 on the tenth frame.
	 */
	private void movingDownward(LoadingSnake grid, LoadingSnake pixcel,
			float deltaTime) {

		pixcel.velocity.y=-Math.abs(pixcel.velocity.y);
		pixcel.position.y+=pixcel.velocity.y * deltaTime;
		pixcel.position.x=grid.position.x;	

		if(pixcel.position.y<=grid.position.y)
			pixcel.position.y=grid.position.y;
	
	}
	/**
	 * Same pattern on the x axis, heading to smaller x with y pinned to the target.
	 */
	private void movingLeft(LoadingSnake grid, LoadingSnake pixcel,
			float deltaTime) {
		
		pixcel.velocity.x=-Math.abs(pixcel.velocity.x);
		pixcel.position.x+=pixcel.velocity.x * deltaTime;
		pixcel.position.y=grid.position.y;
		if(pixcel.position.x<=grid.position.x)
			pixcel.position.x=grid.position.x;
	
	}
	/**
	 * Same pattern heading to larger y, with x pinned to the target.
	 */
	private void movingUpward(LoadingSnake grid, LoadingSnake pixcel,
			float deltaTime) {
		
		pixcel.velocity.y=Math.abs(pixcel.velocity.y);
		pixcel.position.y+=pixcel.velocity.y * deltaTime;
		pixcel.position.x=grid.position.x;
	
		if(pixcel.position.y>=grid.position.y)
			pixcel.position.y=grid.position.y;

	}
	/**
	 * Same pattern heading to larger x, with y pinned to the target.
	 */
	private void movingRight(LoadingSnake grid, LoadingSnake pixcel,
			float deltaTime) {
		
		pixcel.velocity.x=Math.abs(pixcel.velocity.x);
		pixcel.position.x+=pixcel.velocity.x * deltaTime;
		pixcel.position.y=grid.position.y;
		
		if(pixcel.position.x>=grid.position.x)
			pixcel.position.x=grid.position.x;

	}
	/**
	 * Draws in three batches: each background from its own texture, then everything else from
	 * GAMESCREEN_TEXTURE. Later sprites cover earlier ones, so lines, snakes, margins, title and
	 * buttons appear above the backgrounds.
	 */
	public void present(float deltaTime){
		
		// draw circle bg
		handler.batcher.beginBatch(BackgroundTH.CIRCLE_BG_TEXTURE);
		handler.batcher.drawSprite(circleBg.position.x, circleBg.position.y, 
				circleBg.bounds.width, circleBg.bounds.height,BackgroundTH.TR_SMALL_CIRCLE_BG);
		handler.batcher.endBatch();
		
		
		// drawRectangle bg
		handler.batcher.beginBatch(BackgroundTH.RECT_BG_TEXTURE);
		handler.batcher.drawSprite(rectBg.position.x, rectBg.position.y, 
				rectBg.bounds.width, rectBg.bounds.height,BackgroundTH.TR_SMALL_RECTANGLE_BG);
		handler.batcher.endBatch();
			
		// draw snake and path
		handler.batcher.beginBatch(GameScreenTH.GAMESCREEN_TEXTURE);
		
		// white line
		int number=horizontalWhiteLines.size();
		for(int i=0;i<number;i++){
			GameObject obj=horizontalWhiteLines.get(i);
			handler.batcher.drawSprite(obj.position.x, obj.position.y, obj.bounds.width, obj.bounds.height,0,
					GameScreenTH.TR_CIRCLE_LINE);
		}
		
		number=verticalWhiteLines.size();
		for(int i=0;i<number;i++){
			GameObject obj=verticalWhiteLines.get(i);
			// Vertical lines store their length as width, and the 90 degree rotation turns them
			// upright.
			handler.batcher.drawSprite(obj.position.x, obj.position.y, obj.bounds.width, obj.bounds.height,90,
					GameScreenTH.TR_CIRCLE_LINE);
		}
		
		// yellow line
		number=horizontalYellowLines.size();
		for(int i=0;i<number;i++){
			GameObject obj=horizontalYellowLines.get(i);
			handler.batcher.drawSprite(obj.position.x, obj.position.y, obj.bounds.width, obj.bounds.height,0,
					GameScreenTH.TR_RECTANGLE_LINE);
		}
		
		number=verticalYellowLines.size();
		for(int i=0;i<number;i++){
			GameObject obj=verticalYellowLines.get(i);
			handler.batcher.drawSprite(obj.position.x, obj.position.y, obj.bounds.width, obj.bounds.height,90,
					GameScreenTH.TR_RECTANGLE_LINE);
		}
		
		// snake circle
		number = circlePixcelBodyList.size(); 			// default count of snake part
		// Every part is drawn with the grid head's heading and enlarged 1.2 times; the head is
		// drawn 1.5 times with its own region. circleTextureRegion is indexed by i directly, so
		// the snake can have no more than its 12 entries.
		for (int i = 0; i < number; i++) {
			LoadingSnake pixcel = circlePixcelBodyList.get(i);
			if(i==0)
				handler.batcher.drawSprite(pixcel.position.x, pixcel.position.y, pixcel.bounds.width*1.5f,
						pixcel.bounds.height*1.5f, circleGridBodyList.get(0).degree, GameScreenTH.TR_YELLOW_HEAD);
			else
			handler.batcher.drawSprite(pixcel.position.x, pixcel.position.y, pixcel.bounds.width*1.2f,
					pixcel.bounds.height*1.2f, circleGridBodyList.get(0).degree, circleTextureRegion[i]);
		}
				
		
		// snake rect
		number = rectPixcelBodyList.size(); 			// default count of snake part
		// The rect body draws the region stored on each part at creation, and its head at 1.8
		// times the size.
		for (int i = 0; i < number; i++) {
			LoadingSnake pixcel = rectPixcelBodyList.get(i);
			if(i==0)
				handler.batcher.drawSprite(pixcel.position.x, pixcel.position.y, pixcel.bounds.width*1.8f,
						pixcel.bounds.height*1.8f, rectGridBodyList.get(0).degree, GameScreenTH.TR_RECT_HEAD);
			else
				handler.batcher.drawSprite(pixcel.position.x, pixcel.position.y, pixcel.bounds.width*1.2f,
					pixcel.bounds.height*1.2f, rectGridBodyList.get(0).degree, pixcel.getTextureRegion());
		}
		
		// draw spliter
		float positionX=handler.WORLD_WIDTH/2;
		// The spliter sits on the interior midline, spans the full world width, and is a third of
		// its stored height (0.3 / 3 = 0.1).
		float positionY=newBoundaryWidthVertical+(handler.WORLD_HEIGHT-2*newBoundaryWidthVertical)/2;
		handler.batcher.drawSprite(positionX, positionY, spliter.bounds.width, spliter.bounds.height/3, GameScreenTH.TR_STEEL);
		

		
		// draw boundary
		//left boundary
		positionX=newBoundaryWidthHorizontal/2;
		positionY=handler.WORLD_HEIGHT/2;
		// Side bars are WORLD_HEIGHT long and rotated 90 degrees, so they run top to bottom with
		// the horizontal margin as their thickness.
		handler.batcher.drawSprite(positionX,positionY, handler.WORLD_HEIGHT, newBoundaryWidthHorizontal, 90, GameScreenTH.TR_STEEL);
		
		//bottom boundary
		positionX=handler.WORLD_WIDTH/2;
		positionY=newBoundaryWidthVertical/2;
		handler.batcher.drawSprite(positionX,positionY, handler.WORLD_WIDTH, newBoundaryWidthVertical, 0, GameScreenTH.TR_STEEL);
		
		//right boundary
		positionX=handler.WORLD_WIDTH-newBoundaryWidthHorizontal/2;
		positionY=handler.WORLD_HEIGHT/2;
		handler.batcher.drawSprite(positionX,positionY, handler.WORLD_HEIGHT, newBoundaryWidthHorizontal, 90, GameScreenTH.TR_STEEL);
		
		// top boundary
		positionX=handler.WORLD_WIDTH/2  ;
		positionY=handler.WORLD_HEIGHT-newBoundaryWidthVertical/2;
		handler.batcher.drawSprite(positionX,positionY, handler.WORLD_WIDTH, newBoundaryWidthVertical, 0, GameScreenTH.TR_STEEL);

		// draw select theme title
		handler.batcher.drawSprite(selectTheme.position.x, selectTheme.position.y,
				selectTheme.bounds.width, selectTheme.bounds.height,selectTheme.getTextureRegion());

		
		// draw buy pro if not purchase
		if(!ThemeHandler.RECTANGLE_THEME){
			// check if buypro animating or now 
			if(buyPro.isAnimating())
				handler.batcher.drawSprite(buyPro.position.x, buyPro.position.y,
						buyPro.scaledWidth,buyPro.scaledHeight,buyPro.getTextureRegion());
			else
				handler.batcher.drawSprite(buyPro.position.x, buyPro.position.y,
						buyPro.bounds.width,buyPro.bounds.height,buyPro.getTextureRegion());
		}
		else{
		// draw rect play button if purchased
			handler.batcher.drawSprite(rectPlay.position.x, rectPlay.position.y,
				rectPlay.bounds.width, rectPlay.bounds.height,rectPlay.getTextureRegion());
		}
		

		// draw circle play button
		handler.batcher.drawSprite(circlePlay.position.x, circlePlay.position.y,
				circlePlay.bounds.width, circlePlay.bounds.height,circlePlay.getTextureRegion());
		
		
		// Closes the third batch, so every sprite from the lines onward must be drawn before this
		// call.
		handler.batcher.endBatch();
	}

	
}

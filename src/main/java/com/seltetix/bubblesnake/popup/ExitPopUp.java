/*
 * Shows an exit-confirmation popup in OpenGL. The constructor lays out a background, yes and no
 * buttons and an exit title around the world's vertical centre, and prebuilds a slide-in and a
 * slide-out translate animation for each piece. The three lists gameObjList, inAnimList and
 * outAnimList share one index order: background, yes, no, exit. update advances any running
 * animation and reads touches only once everything is at rest. A press highlights a button, and
 * the release acts only over that same button: yes finishes the game, while no slides the popup
 * out and then returns the home screen to its normal state.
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
import com.v2.bros.game.gl.framework.impl.GLGame;
import com.seltetix.bubblesnake.ds.MovingButton;
import com.seltetix.bubblesnake.helper.Helper;
import com.seltetix.bubblesnake.screen.HomeScreen;
import com.seltetix.bubblesnake.screen.ScreenHandler;
import com.seltetix.bubblesnake.texture.ExitPopUpTH;
import com.seltetix.bubblesnake.texture.PopUpTH;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class ExitPopUp {

	/**
	 * Supplies world size, camera, graphics, batcher, sound, the game object and the ad layout
	 * used throughout.
	 */
	private ScreenHandler handler;
	private MovingButton background;
	private MovingButton yes;
	private MovingButton no;
	private MovingButton exit;
	public static final int YES_ID=1;
	public static final int NO_ID=2;
	/**
	 * Holds only the tappable yes and no buttons, searched in this order by the touch handlers.
	 */
	private ArrayList<MovingButton> iconList=new ArrayList<MovingButton>();
	private Vector2 touchPos=new Vector2();
	/**
	 * The index order here must match inAnimList and outAnimList, because startAnimation and
	 * handleOutAnimation pair them by position.
	 */
	private ArrayList<MovingButton> gameObjList=new ArrayList<MovingButton>();
	private ArrayList<GLTranslateAnimation> inAnimList=new ArrayList<GLTranslateAnimation>();
	private ArrayList<GLTranslateAnimation> outAnimList=new ArrayList<GLTranslateAnimation>();
	/**
	 * All eight animations share this duration, so the background's animation ends together with
	 * the others.
	 */
	private float animTimeDuration=0.6f;
	/**
	 * Id of the button that received the last press, or -1 when none; a release triggers only the
	 * button whose id matches.
	 */
	private int touchId=-1;
	HomeScreen homeScreen;

	public ExitPopUp(ScreenHandler handler,HomeScreen homeScreen) {
		this.handler=handler;
		this.homeScreen=homeScreen;
		
		float width=2.3f;
		float ratio=ExitPopUpTH.BACKGROUND.width/ExitPopUpTH.BACKGROUND.height;
		float height=Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT, width, ratio, handler.glGraphics);
		// The background is centred at x = width/2 = 1.15, so it sits on the left side of the
		// world rather than the horizontal centre.
		background=new MovingButton(width/2f,handler.WORLD_HEIGHT/2f,width,height);
		background.setTextureRegion(ExitPopUpTH.TR_BACKGROUND);
		
		float yesWidth=1.1f;
		// Both buttons share x = 1.15 + 0.06 = 1.21. Yes sits 0.4 above centre and no sits 0.9
		// below, leaving 1.3 world units between their centres.
		float yesPosX=width/2f+0.06f;
		float yesPosY=handler.WORLD_HEIGHT/2f+0.4f;
		ratio=ExitPopUpTH.YES_ACTIVE.width/ExitPopUpTH.YES_ACTIVE.height;
		float yesHeight=Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT,yesWidth, ratio, handler.glGraphics);
		this.yes=new MovingButton(yesPosX, yesPosY, yesWidth, yesHeight);
		this.yes.setTextureRegion(ExitPopUpTH.TR_YES_INACTIVE);
		this.yes.setId(YES_ID);
		this.iconList.add(this.yes);
		
		
		float noPosX=width/2f+0.06f;
		float noPosY=handler.WORLD_HEIGHT/2f-0.9f;
		// The no button reuses the yes size, so both buttons share the yes texture's proportions.
		this.no=new MovingButton(noPosX, noPosY, yesWidth, yesHeight);
		this.no.setTextureRegion(ExitPopUpTH.TR_NO_INACTIVE);
		this.no.setId(NO_ID);
		this.iconList.add(this.no);
		
		
		this.gameObjList.add(this.background);
		this.gameObjList.add(this.yes);
		this.gameObjList.add(this.no);
		
		width=1.1f;
		ratio=ExitPopUpTH.EXIT.width/ExitPopUpTH.EXIT.height;
		height=Helper.getHeight(handler.WORLD_WIDTH, handler.WORLD_HEIGHT,width, ratio, handler.glGraphics);
		// same horizontal position as the buttons, centred on the background
		this.exit=new MovingButton(noPosX, this.background.position.y+1.5f, width, height);
		this.exit.setTextureRegion(ExitPopUpTH.TR_EXIT);
		this.gameObjList.add(this.exit);
		// Must run after every position is set, because each animation copies its start and end
		// points from the current positions.
		initAnimation();
	}
	private void initAnimation(){
		animationIn();
		animationOut();
	}
	private void animationOut(){     
		initOutBgAnim();
		initOutYesAnim();
		initOutNoAnim();
		initOutExitAnim();
	}
	/**
	 * Slides the title straight up by one world height, from its resting spot to off the top of
	 * the screen; the other initOut methods do the same for their pieces.
	 */
	private void initOutExitAnim(){
		//out Animation
		GLTranslateAnimation outExitTAnim=new GLTranslateAnimation(0, 0, this.animTimeDuration, 0, 0);
		outExitTAnim.fromX=this.exit.position.x;
		outExitTAnim.fromY=this.exit.position.y;
		outExitTAnim.toX=this.exit.position.x;
		outExitTAnim.toY=this.exit.position.y+handler.WORLD_HEIGHT;
		outExitTAnim.init();
		this.outAnimList.add(outExitTAnim);
	}
	private void initOutBgAnim(){
		//out Animation
		GLTranslateAnimation outBgTAnim=new GLTranslateAnimation(0, 0, this.animTimeDuration, 0, 0);
		outBgTAnim.fromX=this.background.position.x;
		outBgTAnim.fromY=this.background.position.y;
		outBgTAnim.toX=this.background.position.x;
		outBgTAnim.toY=this.background.position.y+handler.WORLD_HEIGHT;
		outBgTAnim.init();
		this.outAnimList.add(outBgTAnim);
	}
	private void initOutYesAnim(){
		// The constructor arguments are placeholders; the from/to fields set below define the
		// motion and are applied by init().
		GLTranslateAnimation outYesAnim=new GLTranslateAnimation(0, 0, this.animTimeDuration,0, 0);
		outYesAnim.fromX=this.yes.position.x;
		outYesAnim.fromY=this.yes.position.y;
		outYesAnim.toX=this.yes.position.x;
		outYesAnim.toY=this.yes.position.y+handler.WORLD_HEIGHT;
		outYesAnim.init();
		this.outAnimList.add(outYesAnim);
	}
	private void initOutNoAnim(){
		GLTranslateAnimation outNoAnim=new GLTranslateAnimation(0, 0, this.animTimeDuration,0, 0);
		outNoAnim.fromX=this.no.position.x;
		outNoAnim.fromY=this.no.position.y;
		outNoAnim.toX=this.no.position.x;
		outNoAnim.toY=this.no.position.y+handler.WORLD_HEIGHT;
		outNoAnim.init();
		this.outAnimList.add(outNoAnim);
	}
	private void animationIn(){
		initBgAnim();
		initYesAnim();
		initNoAnim();
		initExitAnim();
	}
	/**
	 * Slides the title from one world height below its resting spot up into place; the other
	 * in-animations follow the same pattern.
	 */
	private void initExitAnim(){
		//in Animation
		GLTranslateAnimation exitAnim=new GLTranslateAnimation(0, 0, this.animTimeDuration,0, 0);
		exitAnim.fromX=this.exit.position.x;
		exitAnim.fromY=this.exit.position.y-handler.WORLD_HEIGHT;
		exitAnim.toX=this.exit.position.x;
		exitAnim.toY=this.exit.position.y;
		exitAnim.init();
		this.inAnimList.add(exitAnim);
	}
	private void initNoAnim(){
		//in Animation
		GLTranslateAnimation noAnim=new GLTranslateAnimation(0, 0, this.animTimeDuration,0, 0);
		noAnim.fromX=this.no.position.x;
		noAnim.fromY=this.no.position.y-handler.WORLD_HEIGHT;
		noAnim.toX=this.no.position.x;
		noAnim.toY=this.no.position.y;
		noAnim.init();
		this.inAnimList.add(noAnim);
	}
	private void initYesAnim(){
		//in Animation
		GLTranslateAnimation yesAnim=new GLTranslateAnimation(0, 0, this.animTimeDuration,0, 0);
		yesAnim.fromX=this.yes.position.x;
		yesAnim.fromY=this.yes.position.y-handler.WORLD_HEIGHT;
		yesAnim.toX=this.yes.position.x;
		yesAnim.toY=this.yes.position.y;
		yesAnim.init();
		this.inAnimList.add(yesAnim);
	}
	private void initBgAnim(){
		//in Animation
		GLTranslateAnimation bgTAnim=new GLTranslateAnimation(0, 0, this.animTimeDuration, 0, 0);
		bgTAnim.fromX=this.background.position.x;
		bgTAnim.fromY=this.background.position.y-handler.WORLD_HEIGHT;
		bgTAnim.toX=this.background.position.x;
		bgTAnim.toY=this.background.position.y;
		bgTAnim.init();
		this.inAnimList.add(bgTAnim);
	}
	/**
	 * Pairs each object with the in-animation at the same index. Clearing the background's
	 * listener stops a listener left by an earlier slide-out from firing when this slide-in ends.
	 */
	public void startAnimation(){
		for(int i=0;i<this.gameObjList.size();i++){
			MovingButton obj=this.gameObjList.get(i);
			obj.startAnimation(this.inAnimList.get(i));
		}
		this.gameObjList.get(0).setAnimationListener(null);
	}
	/**
	 * Touch handling is skipped for any frame in which at least one piece is still moving, so
	 * buttons cannot be pressed mid-slide.
	 */
	public void update(float deltaTime){
		boolean handleTouch=true;
		for(int i=0;i<this.gameObjList.size();i++){
			MovingButton obj=this.gameObjList.get(i);
			if(obj.isAnimating()){
				obj.update(deltaTime);
				handleTouch=false;
			}
		}
		if(handleTouch)
			handleTouch();
	}
	private void handleTouch(){
		List<Input.TouchEvent> touchEvents=handler.getGameObj().getInput().getTouchEvents();
		int len=touchEvents.size();
		for(int i=0;i<len;i++){
			Input.TouchEvent touchEvent=touchEvents.get(i);
			this.touchPos.set(touchEvent.x, touchEvent.y);
			// Converts screen pixels to world units in place, so the bounds tests compare like
			// with like.
			handler.camera.touchToWorld(touchPos);
			
			switch(touchEvent.type){
			case Input.TouchEvent.TOUCH_DOWN:
				handleActionDown();
				break;
			case Input.TouchEvent.TOUCH_UP:
				handleActionUp();
				// Reset after every release, so a new press is needed before the next action.
				this.touchId=-1;
				break;
			}
		}
	}
	private void handleActionUp() {
		for(int j=0;j<this.iconList.size();j++){
			MovingButton icon=this.iconList.get(j);
			boolean isActionToPerform=false;
			
			// Acts only when the release lands inside the button and that button also took the
			// press. Setting j to MAX_VALUE-1 makes j++ end the loop after the switch below
			// handles this icon.
			if(OverlapTester.pointInRectangle(icon.bounds, this.touchPos)&&this.touchId==icon.getId()){
				isActionToPerform=true;
				j=Integer.MAX_VALUE-1;
			}
			
			switch(icon.getId()){
			case YES_ID:
				if(isActionToPerform){
					GLGame game=(GLGame)handler.getGameObj();
					// Finishing the activity closes the game entirely.
					game.finish();
				}
				icon.setTextureRegion(ExitPopUpTH.TR_YES_INACTIVE);
				break;
			case NO_ID:
				if(isActionToPerform){
					// Starts the slide-out; the state change back to the home screen happens in
					// its end listener, not here.
					handleOutAnimation();
					handler.soundManager.playSound(2);
				}
			    // Every button visited gets its normal texture back, whether it acted or not.
			    icon.setTextureRegion(ExitPopUpTH.TR_NO_INACTIVE);
				break;
			}
		}
	}
	private void handleActionDown(){
		for(int j=0;j<this.iconList.size();j++){
			MovingButton icon=this.iconList.get(j);
			boolean changeTexture=false;
			// The first button in iconList containing the point gets the highlight; the early loop
			// exit stops any later button from taking it.
			if(OverlapTester.pointInRectangle(icon.bounds, this.touchPos)){
				changeTexture=true;
			}
			if(changeTexture){
				switch(icon.getId()){
				case YES_ID:
					icon.setTextureRegion(ExitPopUpTH.TR_YES_ACTIVE);
					break;
				case NO_ID:
					icon.setTextureRegion(ExitPopUpTH.TR_NO_ACTIVE);
					break;
				}
				this.touchId=icon.getId();
				j=Integer.MAX_VALUE-1;
			}
		}
	}
	
	/**
	 * Plays each piece's out-animation by shared index. Only the background carries the end
	 * listener, which is enough because all pieces finish together.
	 */
	public void handleOutAnimation(){
		for (int i = 0; i < this.gameObjList.size(); i++) {
			MovingButton obj = this.gameObjList.get(i);
			obj.startAnimation(this.outAnimList.get(i));
		}
		MovingButton obj = this.gameObjList.get(0);
		obj.setAnimationListener(new GLAnimationListener() {
			@Override
			public void onAnimationEnd(GameObject gameObj) {
				Activity activity=(Activity)handler.getGameObj();
				// Android views may only be changed on the UI thread, while this callback runs in
				// the game loop.
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						handler.largeAdLayout.setVisibility(View.GONE);
						
					}
				});
	      		// Returns the home screen to its normal state once the popup has left the screen.
	      		homeScreen.currentState=HomeScreen.NORMAL_STATE;
			}
		});
	}
	public void present(float deltaTime){  
		// This blend mode assumes textures with premultiplied alpha.
		handler.glGraphics.getGL().glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		SpriteBatcher batcher=handler.batcher;
		batcher.beginBatch(PopUpTH.POPUP_TEXTURE);
		float x=0;
		float y=0;
		float width=0;
		float height=0;
		// During a translate animation the current position is in tX/tY rather than position. A
		// piece running any other kind of animation is not drawn this frame.
		if(this.background.isAnimating()){
			switch(this.background.getCurrentAnimationType()){
			case GameObject.TRANSLATE_ANIMATION:
				width=this.background.bounds.width;
				height=this.background.bounds.height;
				x=this.background.tX;
				y=this.background.tY;
				batcher.drawSprite(x, y,width, height, this.background.getTextureRegion());
				break;
			}
		}else{
			width=this.background.bounds.width;
			height=this.background.bounds.height;
			x=this.background.position.x;
			y=this.background.position.y;
			batcher.drawSprite(x, y,width, height, this.background.getTextureRegion());
		}
		// Drawn after the background so the buttons appear on top of it.
		if(this.yes.isAnimating()){
			switch(this.yes.getCurrentAnimationType()){
			case GameObject.TRANSLATE_ANIMATION:
				width=this.yes.bounds.width;
				height=this.yes.bounds.height;
				x=this.yes.tX;
				y=this.yes.tY;
				batcher.drawSprite(x, y,width, height, this.yes.getTextureRegion());
				break;
			}
		}else{
			width=this.yes.bounds.width;
			height=this.yes.bounds.height;
			x=this.yes.position.x;
			y=this.yes.position.y;
			batcher.drawSprite(x, y,width, height, this.yes.getTextureRegion());
		}
		if(this.no.isAnimating()){
			switch(this.no.getCurrentAnimationType()){
			case GameObject.TRANSLATE_ANIMATION:
				width=this.no.bounds.width;
				height=this.no.bounds.height;
				x=this.no.tX;
				y=this.no.tY;
				batcher.drawSprite(x, y,width, height, this.no.getTextureRegion());
				break;
			}
		}else{
			width=this.no.bounds.width;
			height=this.no.bounds.height;
			x=this.no.position.x;
			y=this.no.position.y;
			batcher.drawSprite(x, y,width, height, this.no.getTextureRegion());
		}
		// The title is drawn last, above everything else.
		if(this.exit.isAnimating()){
			switch(this.exit.getCurrentAnimationType()){
			case GameObject.TRANSLATE_ANIMATION:
				width=this.exit.bounds.width;
				height=this.exit.bounds.height;
				x=this.exit.tX;
				y=this.exit.tY;
				batcher.drawSprite(x, y,width, height, this.exit.getTextureRegion());
				break;
			}
		}else{
			width=this.exit.bounds.width;
			height=this.exit.bounds.height;
			x=this.exit.position.x;
			y=this.exit.position.y;
			batcher.drawSprite(x, y,width, height, this.exit.getTextureRegion());
		}
		// Flushes every sprite queued since beginBatch in one draw.
		batcher.endBatch();
	}

}

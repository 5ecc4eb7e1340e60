/*
 * Holds a ViewFlipper whose pages are the fetching, error and friend-list screens, and keeps track
 * of where the Facebook friend list stands. On creation it either shows the friend list right away
 * when FacebookHandler already holds user names, or becomes the handler's listener and starts a
 * fetch. onFetchFriendList then switches to the friend page or the error page, and the error
 * page's Try again button restarts the fetch through the same listener. Dismissal unregisters the
 * listener, releases the friend screen's resources and notifies the OnFriendsSelectedListener.
 */
package com.seltetix.bubblesnake.android.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ViewFlipper;

import com.facebook.FacebookRequestError;
import com.facebook.model.GraphUser;
import com.seltetix.bubblesnake.screen.MainActivity;
import com.seltetix.bubblesnake.screen.R;
import com.seltetix.fb.helper.FacebookHandler;
import com.seltetix.fb.helper.FacebookListener;
import com.seltetix.profile.image.downloader.ImgDownloader;

import java.util.List;

public class FriendsSelectorDialog extends Dialog implements DialogInterface.OnDismissListener,FacebookListener {

	/**
	 * These three values are passed straight to setDisplayedChild, so they must match the order of
	 * the flipper's children in the layout.
	 */
	public static final int FETCHING_SCREEN = 0;
	public static final int ERROR_SCREEN = 1;
	public static final int FRIENDS_SCREEN = 2;
	private static final String TAG = "FriendsSelectorDialog";
	private ViewFlipper viewFlipper;
	private ErrorScreen errorScreen;
	private MainActivity activity;
	private FriendsSelectorScreen friendsSelectorScreen;
	private OnFriendsSelectedListener friendsSelectedListener;	

	public FriendsSelectorDialog(MainActivity activity,ImgDownloader downloader) 
	{
		super(activity,R.style.Theme_CustomDialog);
		setContentView(R.layout.flipper_layout);
		setOnDismissListener(this);
		setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams param = new WindowManager.LayoutParams();
		Window window = getWindow();
		param.copyFrom(window.getAttributes());
		param.width = WindowManager.LayoutParams.MATCH_PARENT;
		param.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(param);
		this.activity = activity;

		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
		errorScreen = new ErrorScreen(this, activity,viewFlipper);
		friendsSelectorScreen = new FriendsSelectorScreen(this,activity,viewFlipper,downloader);
		FacebookHandler fb = FacebookHandler.getInstance(activity, activity.getAppId());
		// An empty name list is taken to mean that nothing has been fetched yet.
		if( fb.getUserNameList().size() == 0)
		{
			Log.e(TAG, "FriendList not found");
			// The listener must be registered before the fetch starts, so the result comes back to
			// this dialog.
			fb.setListener(this);
			fb.initUserandFriendList();
		}else{
			Log.e(TAG, "FriendList  found");
			friendsSelectorScreen.initListView();
			setCurrentScreen(FRIENDS_SCREEN);

		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) 
	{
		// A late answer must not reach a closed dialog.
		FacebookHandler.getInstance(activity, activity.getAppId()).setListener(null);
		// Tells the friend list screen that the dialog has closed.
		if(friendsSelectorScreen !=null){
			friendsSelectorScreen.onDismiss();
		}

		if(getFriendsSelectedListener() != null){
			getFriendsSelectedListener().onFriendsSelctorDialogDismissed();
		}
		System.gc();
	}

	@Override
	public void onFetchGraphUser(GraphUser user) {
	}

	@Override
	public void onFetchFriendList(List<GraphUser> users, String errorMsg) 
	{	
		// A null list means the fetch failed, and errorMsg holds the reason.
		if(users != null){			
			if(friendsSelectorScreen !=null){
				friendsSelectorScreen.initListView();
			}
			// Unregisters only on success. After a failure the listener stays registered, so a Try
			// again fetch reports back here.
			FacebookHandler.getInstance(activity, activity.getAppId()).setListener(null);
			setCurrentScreen(FRIENDS_SCREEN);
			Log.e(TAG, "Inside facebook listener onFetchFriendList Got List");
		}else{
			Log.e(TAG, "Failed to get List. Inside facebook listener onFetchFriendList");
			if(errorScreen !=null){
				errorScreen.setErrorText(errorMsg);
			}			
			setCurrentScreen(ERROR_SCREEN);
		}
	}

	@Override
	public void invited(boolean invitedSuccessfully, String errorMsg) {
	}

	@Override
	public void onFetchScore(FacebookRequestError error, String json) {
	}

	/**
	 * The listener may be null, so callers check for it, as onDismiss does.
	 */
	public OnFriendsSelectedListener getFriendsSelectedListener() {
		return friendsSelectedListener;
	}

	public void setFriendsSelectedListener(
			OnFriendsSelectedListener onFriendsSelectedListener) {
		this.friendsSelectedListener = onFriendsSelectedListener;
	}

	public void setCurrentScreen(int currentScreen) {
		viewFlipper.setDisplayedChild(currentScreen);
	}
}

/*
 * Runs the error page of the friend-selection flipper. It shows a message and offers a Try again
 * button that asks Facebook for the user and friend list again and switches the dialog back to the
 * fetching page. The result of that new request comes back through FriendsSelectorDialog's
 * Facebook listener.
 */
package com.seltetix.bubblesnake.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.seltetix.bubblesnake.screen.MainActivity;
import com.seltetix.bubblesnake.screen.R;
import com.seltetix.fb.helper.FacebookHandler;

public class ErrorScreen {
	private ViewGroup rootLayout;

	private TextView errortextView;

	public ErrorScreen(final FriendsSelectorDialog dialog,final MainActivity activity,ViewFlipper viewFlipper) {		
		rootLayout = (ViewGroup) viewFlipper.findViewById(R.id.secondIndex);
		errortextView = (TextView) viewFlipper.findViewById(R.id.errorMsg);
		rootLayout.findViewById(R.id.tryagain).setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view) {
				FacebookHandler.getInstance(activity,activity.getAppId()).initUserandFriendList();
				// The fetch has only been started at this point; FriendsSelectorDialog later moves
				// to the friends or error page when the answer arrives.
				dialog.setCurrentScreen(FriendsSelectorDialog.FETCHING_SCREEN);
			};
		});				
	}

	public void setErrorText(String errorMsg){
		errortextView.setText(errorMsg);		
	}
}

/*
 * Builds a full-width dialog that asks whether to show the local high-score table or the Facebook
 * leaderboard. Each button click leads to one of two paths: the local button opens a
 * HighScoreDialog, and the Facebook button hands off to the hosting MainActivity; either way this
 * dialog then cancels itself. The isDialogVisible flag stops a second HighScoreDialog from opening
 * until that dialog reports a button click back through onDialofButtonClicked. Dismissal ends with
 * a garbage-collection request.
 */
package com.seltetix.bubblesnake.android.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.seltetix.bubblesnake.android.views.DialogButtonClickListener;
import com.seltetix.bubblesnake.android.views.HighScoreDialog;
import com.seltetix.bubblesnake.screen.MainActivity;
import com.seltetix.bubblesnake.screen.R;
import com.seltetix.bubblesnake.screen.ScreenHandler;

public class AskScoreTypeDialog extends Dialog implements DialogInterface.OnDismissListener, DialogButtonClickListener  {

	/**
	 * Set when a HighScoreDialog is opened from here; cleared only by the callback in
	 * onDialofButtonClicked.
	 */
	private boolean isDialogVisible = false;
	private ScreenHandler screenHandler;
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if(v.getId() == R.id.button_local_score)
			{
				// A HighScoreDialog is created only while the flag is clear, and the flag is set
				// before it is shown.
				if(!isDialogVisible){
					isDialogVisible = true;
					HighScoreDialog hs = new HighScoreDialog(screenHandler);
					// Registers this dialog to hear that button click, so it can clear
					// isDialogVisible.
					hs.setListener(AskScoreTypeDialog.this);
					hs.show();
				}
				// Runs on every local-score click, even when no new HighScoreDialog was opened.
				cancel();

			}else if(v.getId() == R.id.button_fb_leaderboard)
			{
				((MainActivity)screenHandler.glGame).handleFBScore();
				cancel();
			}
		}

	};

	public AskScoreTypeDialog(ScreenHandler screenHandler) {
		// The context comes from screenHandler.glGame, which the Facebook path also casts to
		// MainActivity.
		super(screenHandler.glGame,R.style.Theme_CustomDialog);
		this.screenHandler = screenHandler;
		setContentView(R.layout.score_type);
		setOnDismissListener(this);
		setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams param = new WindowManager.LayoutParams();
		Window window = getWindow();
		param.copyFrom(window.getAttributes());
		// Copying the current window attributes first keeps the theme's other settings; only the
		// width and height are replaced.
		param.width = WindowManager.LayoutParams.MATCH_PARENT;
		param.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(param);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Button btn = (Button)findViewById(R.id.button_local_score);
		btn.setOnClickListener(listener);
		// Only the local-score button gets the typeface loaded from the assets folder.
		btn.setTypeface(Typeface.createFromAsset(screenHandler.glGame.getAssets(), "Britannic Bold.ttf"));

		findViewById(R.id.button_fb_leaderboard).setOnClickListener(listener);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		System.gc();
	}

	@Override
	public void onDialofButtonClicked(int buttonId) 
	{		
		// Lets the next local-score click open a fresh HighScoreDialog.
		isDialogVisible = false;
	}

}

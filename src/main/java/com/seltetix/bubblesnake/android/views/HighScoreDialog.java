/*
 * Shows the high score layout in a full-screen dialog whose list is filled by a HighScoreAdapter
 * built from the ScreenHandler. It closes only through its close button or back. Every close goes
 * through onDismiss to the DialogButtonClickListener as a click on high_score_close, so both ways
 * of closing reach the caller the same way.
 */
package com.seltetix.bubblesnake.android.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.seltetix.bubblesnake.screen.R;
import com.seltetix.bubblesnake.screen.ScreenHandler;

/**
 * Lists the local top ten of ScoreDb. However it closes (its button, back), the listener hears it
 * once, with the close button's id.
 */
public class HighScoreDialog extends Dialog implements DialogInterface.OnDismissListener {

	private DialogButtonClickListener listener;

	public HighScoreDialog(ScreenHandler handler) {
		super(handler.glGame, R.style.Theme_CustomDialog);
		setContentView(R.layout.high_score);
		setOnDismissListener(this);
		setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams param = new WindowManager.LayoutParams();
		Window window = getWindow();
		param.copyFrom(window.getAttributes());
		param.width = WindowManager.LayoutParams.MATCH_PARENT;
		param.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(param);

		// The adapter reads its rows from handler.getScoreDb().
		ListView listView = (ListView) findViewById(R.id.highScoreList);
		listView.setAdapter(new HighScoreAdapter(handler));

		findViewById(R.id.high_score_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss triggers onDismiss, so the listener hears the button press from there.
				dismiss();
			}
		});
	}

	/**
	 * Must be set before the dialog closes, because onDismiss calls the listener without a null
	 * check.
	 */
	public void setListener(DialogButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		listener.onDialofButtonClicked(R.id.high_score_close);
	}
}

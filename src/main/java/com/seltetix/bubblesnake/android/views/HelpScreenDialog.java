/*
 * Shows the help layout in a screen-wide dialog whose height fits its content, which only its
 * close button or back can close. Every close, whatever caused it, goes through onDismiss to the
 * DialogButtonClickListener as a click on help_close, so callers handle every way of closing in
 * one place.
 */
package com.seltetix.bubblesnake.android.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.seltetix.bubblesnake.screen.R;
import com.seltetix.bubblesnake.screen.ScreenHandler;

/**
 * Shows how to play. However it closes (its button, back), the listener hears it once, with the
 * close button's id.
 */
public class HelpScreenDialog extends Dialog implements DialogInterface.OnDismissListener {

	private DialogButtonClickListener listener;

	public HelpScreenDialog(ScreenHandler handler) {
		super(handler.glGame, R.style.Theme_CustomDialog);
		setContentView(R.layout.help_screen);
		setOnDismissListener(this);
		setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams param = new WindowManager.LayoutParams();
		Window window = getWindow();
		param.copyFrom(window.getAttributes());
		param.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Unlike the other dialogs, the height wraps the content instead of filling the screen.
		param.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(param);

		findViewById(R.id.help_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss triggers onDismiss, so the listener hears the button press from there
				// and not from here.
				dismiss();
			}
		});
	}

	/**
	 * Must be called before the dialog can close, because onDismiss calls the listener without a
	 * null check.
	 */
	public void setListener(DialogButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		listener.onDialofButtonClicked(R.id.help_close);
	}
}

/*
 * Dialog shown when a score earns a place in the high-score table. It shows the rank, lets the
 * player type a name, and saves the entry when either button is pressed. The ScreenHandler
 * constructor builds the views, fonts and full-width window and starts a bounce-in animation.
 * setInfo must then be called to set the rank text and the values that get stored. A click plays a
 * sound, writes the entry to the score database, hides the keyboard and dismisses; on dismiss,
 * drawables are detached and the view tree emptied.
 */
package com.seltetix.bubblesnake.android.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v2.bros.game.gl.framework.impl.GLGame;
import com.seltetix.bubblesnake.screen.R;
import com.seltetix.bubblesnake.screen.ScreenHandler;

public class NamePickerDialog extends Dialog implements
		DialogInterface.OnDismissListener, View.OnClickListener {

	/**
	 * Indexed by rank - 1, covering ranks 1 to 12; rank 2 picks "nd" and rank 11 picks "th".
	 */
	String[] rankSuffixes = { "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
			"th", "th", "th" };
	private ScreenHandler handler;
	private TextView rankTextView;
	private int rank, score;
	private EditText edittext;

	public NamePickerDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public NamePickerDialog(Context context, int theme) {
		super(context, theme);
	}

	public NamePickerDialog(ScreenHandler handler) {
		super(handler.glGame, R.style.Theme_CustomDialog);
		this.handler = handler;
		setContentView(R.layout.best_score_screen);
		setOnDismissListener(this);
		// Back and outside touches cannot close the dialog, so it closes only through onClick, and
		// onClick always saves the entry.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		edittext = (EditText) findViewById(R.id.bs_et1);
		Typeface tf = Typeface.createFromAsset(
				((GLGame) handler.getGameObj()).getAssets(),
				"Britannic Bold.ttf");
		TextView hurrayTextView = (TextView) findViewById(R.id.bs_t1);
		rankTextView = (TextView) findViewById(R.id.bs_t2);

		Button okButtonView = (Button) findViewById(R.id.bs_okButton);
		Button cancelButtonView = (Button) findViewById(R.id.bs_cancelButton);

		hurrayTextView.setTypeface(tf);
		rankTextView.setTypeface(tf);

		okButtonView.setTypeface(tf);
		cancelButtonView.setTypeface(tf);

		okButtonView.setOnClickListener(this);
		cancelButtonView.setOnClickListener(this);

		// Copies the current window attributes, then stretches the width to the screen while the
		// height wraps the content.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		applyAnimation();

	}

	private void applyAnimation() {
		View v = ((RelativeLayout) findViewById(R.id.win_screen)).getChildAt(0);
		// The first child starts half a screen height above its place and bounces down over one
		// second.
		TranslateAnimation anim = new TranslateAnimation(0, 0, -(handler.glGraphics.getHeight() / 2), 0);
		anim.setDuration(1000);
		anim.setInterpolator(new BounceInterpolator());
		v.startAnimation(anim);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Detaches background callbacks and removes views so the dialog's drawables do not keep
		// the view tree referenced, then requests garbage collection.
		unbindDrawables(findViewById(R.id.win_screen));
		System.gc();
		Runtime.getRuntime().gc();

	}
	
	private void init() {
		edittext.setText("");
		edittext.setHint("Enter name");

		// For rank 3 this reads "You got 3rd rank".
		rankTextView.setText("You got " + rank + rankSuffixes[rank - 1] + " rank");
	}

	@Override
	public void onClick(View v) {
		handler.soundManager.playSound(1);
		String playerName = "SNAKE";
		switch (v.getId()) {
		case R.id.bs_okButton:
			// Empty input keeps the default name.
			if (edittext.getText().toString().length() > 0) {
				playerName = edittext.getText().toString();
			}
			break;
		// Cancel still saves the score, under the default name.
		case R.id.bs_cancelButton:
		default:
			break;
		}

		// Names are stored in upper case, so "abc" becomes "ABC".
		playerName = playerName.toUpperCase();
		handler.getScoreDb().updateDb(playerName, rank, score);
		InputMethodManager imm = (InputMethodManager) ((Activity) handler
				.getGameObj()).getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);

		dismiss();
	}

	/**
	 * Must be called before the dialog is shown and before a button is pressed, since onClick
	 * saves these values.
	 */
	public void setInfo(int rank, int score) {
		this.score = score;
		this.rank = rank;
		init();
	}

	private void unbindDrawables(View view) {
		if (view == null) {
			return;
		}
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		// Adapter views are skipped because they do not support removeAllViews. Children are
		// unbound first, while they are still attached.
		if (view instanceof ViewGroup && !(view instanceof AdapterView<?>)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
}

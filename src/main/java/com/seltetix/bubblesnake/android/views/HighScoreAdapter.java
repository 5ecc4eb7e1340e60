/*
 * Feeds a list view with the high-score rows for grid size 0, fetched from the score database in
 * the constructor. Each new row is inflated from a layout, sized from the screen height, and given
 * text sized to the row and a font loaded from assets. Its text views are cached in a holder
 * stored as the view's tag, so recycled rows skip the lookups. Every time a row is bound, it
 * slides in from the right edge of the screen.
 */
package com.seltetix.bubblesnake.android.views;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltetix.bubblesnake.db.Score;
import com.seltetix.bubblesnake.screen.R;
import com.seltetix.bubblesnake.screen.ScreenHandler;

import java.util.ArrayList;

public class HighScoreAdapter extends BaseAdapter {

	private ArrayList<Score> dbScoreList = new ArrayList<Score>();
	private ScreenHandler handler;
	private int rowHeight;
	private int rowWidth;
	private Typeface tf;

	public HighScoreAdapter(ScreenHandler handler) {
		this.handler = handler;
		dbScoreList = handler.getScoreDb().getScoreList(0);
		// Five rows fill 80% of the screen height, so a 1000 px tall surface gives rows of 1000 *
		// 0.8 / 5 = 160 px.
		rowHeight = (int) (handler.glGraphics.getHeight() * 0.8f / 5.0f);
		rowWidth = (int) (handler.glGraphics.getWidth() * 0.9f);
		tf = Typeface.createFromAsset(handler.glGame.getAssets(),
				"nyala.ttf");

	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of failing.
		return dbScoreList != null ? dbScoreList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		// Only newly inflated rows are sized, styled and given a holder; a recycled row already
		// carries its holder as its tag.
		if (null == convertView) {
			convertView = handler.glGame.getLayoutInflater()
					.inflate(R.layout.row, null);

			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);

			convertView.setLayoutParams(params);

			viewHolder = new ViewHolder();
			viewHolder.no = (TextView) convertView.findViewById(R.id.no);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);

			viewHolder.score = (TextView) convertView.findViewById(R.id.score);

			// Text is half the row height in raw pixels, so 160 px rows get 80 px text.
			float textSize = (rowHeight * 0.5f);
			viewHolder.no.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			viewHolder.score.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			viewHolder.no.setTypeface(tf);
			viewHolder.name.setTypeface(tf);
			viewHolder.score.setTypeface(tf);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Score score = dbScoreList.get(pos);

		viewHolder.no.setText("" + (pos + 1));
		viewHolder.name.setText(score.getName());
		viewHolder.score.setText("" + score.getScore());

		// Runs on every bind, including rows recycled while scrolling. The row starts one screen
		// width to the right and decelerates into place over one second.
		TranslateAnimation slideInFromRight = new TranslateAnimation(
				handler.glGraphics.getWidth(), 0, 0, 0);
		slideInFromRight.setDuration(1000);
		slideInFromRight.setInterpolator(new DecelerateInterpolator(2));
		convertView.startAnimation(slideInFromRight);

		return convertView;
	}

	class ViewHolder {
		TextView no;
		TextView name;
		TextView score;
	}

}

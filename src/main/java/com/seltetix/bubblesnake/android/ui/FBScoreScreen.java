/*
 * Fills the leaderboard ListView on a flipper page with one row per FBUserInfo, showing rank,
 * name, score and profile picture. All sizes come from the screen height. The picture side is one
 * sixth of it, and text size and padding are fractions of that side. Each row first shows a
 * default picture and then asks the shared ImgDownloader to load the Graph profile image into the
 * same ImageView. onDismiss releases the default bitmap and the downloader's memory cache.
 */
package com.seltetix.bubblesnake.android.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.seltetix.bubblesnake.screen.MainActivity;
import com.seltetix.bubblesnake.screen.R;
import com.seltetix.fb.helper.FBUserInfo;
import com.seltetix.profile.image.downloader.ImgDownloader;

import java.util.Vector;

public class FBScoreScreen {
	private static final String TAG = "FBScoreScreen";

	private int imgHeight;
	private int imgWidth;
	private Bitmap defaultBitmap;	
	private MainActivity activity;
	private ListView listView;
	private ImgDownloader downloader;

	public FBScoreScreen(MainActivity activity,ViewFlipper viewFlipper,ImgDownloader downloader) {
		super();

		this.activity = activity;
		this.downloader = downloader;
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// For example, a 1200-pixel-high screen gives 200 × 200 profile pictures.
		imgHeight = metrics.heightPixels / 6;
		imgWidth = imgHeight;
		defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_pic);

		listView = (ListView) viewFlipper.findViewById(R.id.listView);
	}

	/**
	 * Builds a new adapter for each list, and the rows read the Vector passed in here directly.
	 */
	void initListView(Vector<FBUserInfo> scoreList) {
		listView.setAdapter(new ScoreAdaptor(scoreList));
	}

	public void onDismiss(){
		if(defaultBitmap != null){
			defaultBitmap.recycle();
			defaultBitmap = null;
		}

		if(downloader != null){
			downloader.clearMemoryCache();;
		}
	}

	class ScoreAdaptor extends BaseAdapter 
	{		
		/**
		 * Built when the adapter is made, which is after the constructor has set imgWidth and
		 * imgHeight. The %s is filled with each user's id in getView.
		 */
		private String url = "https://graph.facebook.com/%s/picture?width="+imgWidth+"&height="+imgHeight;

		private Vector<FBUserInfo> scoreList;

		public ScoreAdaptor(Vector<FBUserInfo>  list) {
			scoreList = list;
		}

		public int getCount() {
			return scoreList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int pos, View view, ViewGroup viewgroup)
		{
			ViewHolder holder;

			// A recycled row already has its ViewHolder in its tag, so the lookups and sizing
			// below happen only once per inflated row.
			if (view != null) {
				holder = (ViewHolder)view.getTag();

			} else {
				view= activity.getLayoutInflater().inflate(R.layout.score,null);
				holder = new ViewHolder();
				holder.name =(TextView) view.findViewById(R.id.textView1);
				holder.pic = (ImageView)view.findViewById(R.id.profilePictureView1);
				holder.score = (TextView) view.findViewById(R.id.score);
				holder.no = (TextView) view.findViewById(R.id.no);
				// The ImageView is assumed to sit in a RelativeLayout. When it has no params yet,
				// new ones of the picture size are created.
				RelativeLayout.LayoutParams prams = (RelativeLayout.LayoutParams)holder.pic.getLayoutParams();
				if(prams != null){
					prams.width = imgWidth;
					prams.height = imgHeight;
					holder.pic.setLayoutParams(prams);
				}else{
					holder.pic.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgHeight));
				}

				view.setTag(holder);

				// With a 200-pixel picture, the name, score and rank text are 50 px, and the
				// padding is (int)33.33 = 33 px.
				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, imgWidth/4);
				holder.score.setTextSize(TypedValue.COMPLEX_UNIT_PX, imgWidth/4);
				int padding = (int)(imgWidth/6.0f);
				holder.no.setTextSize(TypedValue.COMPLEX_UNIT_PX, imgWidth/4);
				view.setPadding(padding, padding, padding, padding);
			}

			FBUserInfo info = scoreList.get(pos);

			// Shows the default bitmap until the download finishes, so a recycled row does not
			// keep showing the previous user's picture.
			holder.pic.setImageBitmap(defaultBitmap);

			downloader.downloadImage(String.format(url, info.id),holder.pic);

			holder.name.setText(info.name);
			holder.score.setText("" + info.score);
			// Rank is 1-based: position 0 shows "1".
			holder.no.setText("" + (pos+1));

			return view;
		}

	}

	/**
	 * Keeps the four child views of one row, so they are looked up only once when the row is
	 * inflated.
	 */
	class ViewHolder
	{	
		TextView name,score,no;
		ImageView pic;



	}
}

/*
 * Lists Facebook friends in a ListView with a checkbox on each row and a challenge button as the
 * list footer. Ticks are kept by friend id in selectedIds, outside the rows, so they survive row
 * recycling, and initListView clears them. Pressing the button installs a one-shot listener on
 * FacebookHandler and sends the invite to the ticked ids; on success the owning dialog is
 * dismissed. Each row shows a bundled default bitmap until ImgDownloader loads the Graph picture.
 * onDismiss detaches the adapter, recycles the default bitmap and clears the downloader's memory
 * cache.
 */
package com.seltetix.bubblesnake.android.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.facebook.FacebookRequestError;
import com.facebook.model.GraphUser;
import com.seltetix.bubblesnake.screen.MainActivity;
import com.seltetix.bubblesnake.screen.R;
import com.seltetix.fb.helper.FacebookHandler;
import com.seltetix.fb.helper.FacebookListener;
import com.seltetix.profile.image.downloader.ImgDownloader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The friends page of FriendsSelectorDialog: the player ticks friends and sends them a challenge
 * through FacebookHandler.
 */
public class FriendsSelectorScreen {
	/**
	 * The %s is filled with the friend's Graph id.
	 */
	private static final String PICTURE_URL = "https://graph.facebook.com/%s/picture?type=normal";

	private FriendsSelectorDialog dialog;
	private MainActivity activity;
	private ImgDownloader downloader;
	private ListView listView;
	private Bitmap defaultBitmap;
	/**
	 * A set, so ticking the same friend twice keeps a single id.
	 */
	private Set<String> selectedIds = new HashSet<String>();

	public FriendsSelectorScreen(FriendsSelectorDialog dialog, MainActivity activity, ViewFlipper viewFlipper, ImgDownloader downloader) {
		this.dialog = dialog;
		this.activity = activity;
		this.downloader = downloader;
		defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_pic);

		listView = (ListView) viewFlipper.findViewById(R.id.listView);
		// The challenge button follows the last friend.
		Button challenge = new Button(activity);
		challenge.setText(R.string.friends_challenge);
		challenge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChallenge();
			}
		});
		// The footer is added here, before initListView sets an adapter, which older Android
		// versions require for footer views.
		listView.addFooterView(challenge);
	}

	/**
	 * Lists FacebookHandler's friends, none ticked.
	 */
	public void initListView() {
		selectedIds.clear();
		// Reads the friend list FacebookHandler already holds; no request is made here.
		List<GraphUser> friends = FacebookHandler.getInstance(activity, activity.getAppId()).getUserNameList();
		listView.setAdapter(new FriendsAdapter(friends));
	}

	private void sendChallenge() {
		final FacebookHandler fb = FacebookHandler.getInstance(activity, activity.getAppId());
		// Replaces whatever listener FacebookHandler held until now.
		fb.setListener(new FacebookListener() {
			@Override
			public void invited(boolean invitedSuccessfully, String errorMsg) {
				// Unregisters at once, so only one invite result is handled.
				fb.setListener(null);
				// On failure the toast shows the handler's error message instead.
				Toast.makeText(activity, invitedSuccessfully ? "Challenge sent." : errorMsg, Toast.LENGTH_LONG).show();
				if (invitedSuccessfully) {
					dialog.dismiss();
				}
			}

			@Override
			public void onFetchGraphUser(GraphUser user) {
			}

			@Override
			public void onFetchFriendList(List<GraphUser> users, String errorMsg) {
			}

			@Override
			public void onFetchScore(FacebookRequestError error, String json) {
			}
		});
		// The ids are copied in HashSet order, which has no relation to the order of the list.
		fb.inviteFriends(new ArrayList<String>(selectedIds),
				"Can you beat my score in " + activity.getString(R.string.app_name) + "?");
	}

	/**
	 * Call only once the list is no longer shown.
	 */
	public void onDismiss() {
		// The adapter is detached before the bitmap is recycled, so no row can draw the recycled
		// bitmap.
		listView.setAdapter(null);
		if (defaultBitmap != null) {
			defaultBitmap.recycle();
			defaultBitmap = null;
		}
		if (downloader != null) {
			downloader.clearMemoryCache();
		}
	}

	private class FriendsAdapter extends BaseAdapter {
		private List<GraphUser> friends;

		FriendsAdapter(List<GraphUser> friends) {
			this.friends = friends;
		}

		public int getCount() {
			return friends.size();
		}

		public Object getItem(int position) {
			return friends.get(position);
		}

		public long getItemId(int position) {
			// The row position serves as the id.
			return position;
		}

		public View getView(int pos, View view, ViewGroup parent) {
			if (view == null) {
				view = activity.getLayoutInflater().inflate(R.layout.friend_row, parent, false);
			}
			final GraphUser friend = friends.get(pos);
			ImageView pic = (ImageView) view.findViewById(R.id.friendPic);
			CheckBox check = (CheckBox) view.findViewById(R.id.friendCheck);

			// A reused row must not show the previous friend's picture or tick.
			pic.setImageBitmap(defaultBitmap);
			// The download starts after the default picture is set, so the row shows the default
			// picture until the image arrives.
			downloader.downloadImage(String.format(PICTURE_URL, friend.getId()), pic);
			check.setText(friend.getName());
			// The old listener is removed before the tick is restored. Otherwise setChecked on a
			// reused row would fire the previous friend's listener and add or remove that friend's
			// id.
			check.setOnCheckedChangeListener(null);
			check.setChecked(selectedIds.contains(friend.getId()));
			// Each new listener captures this row's friend, so ticks always change the right id.
			check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					if (isChecked) {
						selectedIds.add(friend.getId());
					} else {
						selectedIds.remove(friend.getId());
					}
				}
			});
			return view;
		}
	}
}

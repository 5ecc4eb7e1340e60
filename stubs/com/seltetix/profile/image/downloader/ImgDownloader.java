/*
 * Stand-in for the maker's image loader library (profile pictures in lists): a small working
 * replacement. Pictures are downloaded off the UI thread into their view and kept in a memory
 * cache keyed by url.
 */
package com.seltetix.profile.image.downloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ImgDownloader {
	private static final String TAG = "ImgDownloader";

	/**
	 * Touched on the UI thread only.
	 */
	private Map<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();

	public ImgDownloader() {
	}

	/**
	 * Sets a cached picture right away; otherwise downloads it and sets it, unless the view has
	 * been given another url since (list rows are reused).
	 */
	public void downloadImage(String url, ImageView imageView) {
		imageView.setTag(url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		new DownloadTask(url, imageView).execute();
	}

	public void clearMemoryCache() {
		memoryCache.clear();
	}

	private class DownloadTask extends AsyncTask<Void, Void, Bitmap> {
		private String url;
		private ImageView imageView;

		DownloadTask(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setInstanceFollowRedirects(true);
				InputStream in = connection.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				Log.e(TAG, "Download failed: " + url, e);
				return null;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap == null) {
				return;
			}
			memoryCache.put(url, bitmap);
			if (url.equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}

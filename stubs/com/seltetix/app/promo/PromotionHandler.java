/*
 * Stand-in for the maker's cross-promotion library (a dialog advertising the maker's other apps).
 * Not rebuilt: no promotion is ever ready, so its dialog never shows.
 */
package com.seltetix.app.promo;

import android.app.Activity;

public class PromotionHandler {
	private static PromotionHandler instance;
	private PromotionListener listener;

	private PromotionHandler() {
	}

	public static PromotionHandler getInstance() {
		if (instance == null) {
			instance = new PromotionHandler();
		}
		return instance;
	}

	public void setListener(PromotionListener listener) {
		this.listener = listener;
	}

	/**
	 * storeId: 1 Google, 2 Samsung, 3 Amazon, 4 other. Fetches nothing.
	 */
	public void init(Activity ctx, int storeId, int screenWidth, int screenHeight) {
	}

	public boolean isPromotionReady() {
		return false;
	}

	public void showPromotionDialog(Activity activity) {
	}

	public void destroy() {
		listener = null;
	}
}

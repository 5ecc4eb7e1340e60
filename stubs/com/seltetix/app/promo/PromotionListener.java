/*
 * Stand-in for the maker's cross-promotion library's listener. The stand-in PromotionHandler
 * never calls it.
 */
package com.seltetix.app.promo;

public interface PromotionListener {
	public void onReadyForPromotion();

	public void onListofAppsReady();
}

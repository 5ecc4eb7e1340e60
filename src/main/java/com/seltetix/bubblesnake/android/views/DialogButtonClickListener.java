/*
 * Callback interface reporting which dialog button was clicked, as an int.
 */
package com.seltetix.bubblesnake.android.views;

public interface DialogButtonClickListener {
	public void onDialofButtonClicked(int button);
}

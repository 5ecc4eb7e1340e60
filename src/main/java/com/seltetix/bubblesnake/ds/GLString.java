/*
 * Shows a short text as a row of Button sprites, one per character, centered on centerPos. The
 * constructor builds a fixed pool of maxLength Buttons. setString maps each character to a digit
 * or letter texture, hides the unused Buttons, then places the visible ones around centerPos.x,
 * separated by positionGap, with separate odd and even cases.
 */
package com.seltetix.bubblesnake.ds;

import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.framework.math.Vector2;
import com.seltetix.bubblesnake.texture.NumberTH;

import java.util.ArrayList;

public class GLString {

	private ArrayList<Button> viewList = new ArrayList<Button>();
	private float positionGap = 0;

	private ArrayList<TextureRegion> numList;
	private ArrayList<TextureRegion> letterList;
	public Vector2 centerPos;

	public GLString(int maxLength, float width, float height,
			ArrayList<TextureRegion> texList, Vector2 centerPos) {
		this.numList = texList;
		this.centerPos = centerPos;
		for (int i = 0; i < maxLength; i++) {
			Button b = new Button(0, centerPos.y, width, height);
			getViewList().add(b);
		}
	}

	public GLString(int maxLength, float width, float height,
			ArrayList<TextureRegion> numList,
			ArrayList<TextureRegion> letterList, Vector2 centerPos) {
		this.numList = numList;
		this.letterList = letterList;
		this.centerPos = centerPos;
		for (int i = 0; i < maxLength; i++) {
			Button b = new Button(0, centerPos.y, width, height);
			getViewList().add(b);
		}
	}

	/**
	 * A string longer than maxLength runs past the pool and throws IndexOutOfBoundsException; an
	 * empty string hides every Button.
	 */
	public void setString(String s) {
		int length = s.length();
		int i = 0;

		for (i = 0; i < length; i++) {
			Button b = getViewList().get(i);
			b.setVisible(true);
			b.setTextureRegion(getTextureRegion(s.charAt(i)));
		}

		for (i = length; i < viewList.size(); i++) {
			getViewList().get(i).setVisible(false);
		}

		updatePosition(length);
	}

	private TextureRegion getTextureRegion(char ch) {
		try {
			// A digit indexes numList directly. The single-list constructor leaves letterList
			// null, so a letter there throws NullPointerException.
			int no = Integer.parseInt(ch + "");
			return numList.get(no);
		} catch (NumberFormatException e) {
			for (int i = 'A'; i <= 'Z'; i++) {
				if (ch == i) {
					return letterList.get(i - 'A');
				}
			}
		}

		// Any other character, such as a space or a lowercase letter, gets the transparent region
		// and leaves a blank slot.
		return NumberTH.TR_TRANSPARENT;
	}

	private void updatePosition(int length) {
		// For odd lengths the middle character is centered on centerPos.x. For even lengths the
		// two middle characters sit half a width plus half a gap on either side.
		if (length % 2 == 0) {
			handleEven(length);
		} else {
			handleOdd(length);
		}
	}

	private void handleOdd(int length) {
		int centerIndex = length / 2;
		// Slots step outward from centerIndex-1. Example: length 3, width 10, gap 2 gives x
		// offsets -12, 0 and +12.
		for (int i = 0, j = 1; i < centerIndex; i++, j++) {
			Button b = getViewList().get(centerIndex - 1 - i);
			b.position.x = centerPos.x
					- ((j * b.bounds.width) + (j * positionGap));
			b.position.y = centerPos.y;
		}

		for (int i = centerIndex, j = 0; i < length; i++, j++) {
			Button b = getViewList().get(i);
			if (i == centerIndex) {
				b.position.x = centerPos.x + j * b.bounds.width;
			} else {
				b.position.x = centerPos.x
						+ ((j * b.bounds.width) + (j * positionGap));
			}
			b.position.y = centerPos.y;
		}
	}

	private void handleEven(int length) {
		int center = (length) / 2;

		for (int i = 0; i < center; i++) {
			Button b = getViewList().get(center - 1 - i);
			if (i == 0) {
				// Example: length 4, width 10, gap 2 gives offsets -6 and +6 for the middle pair
				// and -18 and +18 for the outer pair.
				b.position.x = centerPos.x
						- ((i * b.bounds.width) + (b.bounds.width / 2) + (positionGap / 2));
			} else {
				b.position.x = centerPos.x
						- ((i * b.bounds.width) + (b.bounds.width / 2)
								+ (i * positionGap) + (positionGap / 2));
			}
			b.position.y = centerPos.y;
		}

		for (int i = center, j = 0; i < length; i++, j++) {
			Button b = getViewList().get(i);
			if (i == center) {
				b.position.x = centerPos.x
						+ ((j * b.bounds.width) + (b.bounds.width / 2) + (positionGap / 2));
			} else {
				b.position.x = centerPos.x
						+ ((j * b.bounds.width) + (b.bounds.width / 2)
								+ (j * positionGap) + (positionGap / 2));
			}
			b.position.y = centerPos.y;
		}
	}

	public ArrayList<Button> getViewList() {
		return viewList;
	}

	public void setPositionGap(float positionGap) {
		this.positionGap = positionGap;
	}
}

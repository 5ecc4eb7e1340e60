package com.seltetix.bubblesnake.helper;

/**
 * Purchase lock of the rectangle theme: it is playable only when RECTANGLE_THEME is true. This
 * build leaves it locked and offers the pro version instead.
 */
public class ThemeHandler {

	public static boolean RECTANGLE_THEME = false;
}

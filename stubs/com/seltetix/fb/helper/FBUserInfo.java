/*
 * Stand-in for the maker's Facebook helper library: one row of the Facebook score list.
 */
package com.seltetix.fb.helper;

public class FBUserInfo {
	public String id;
	public String name;
	public int score;
}

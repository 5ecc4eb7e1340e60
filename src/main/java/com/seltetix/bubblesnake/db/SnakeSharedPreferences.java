/*
 * Wraps the private "snake" preferences file to store the sound setting, best score and an integer
 * date. Each setter commits synchronously. When unset, sound reads as enabled and the best score
 * and date read as 0.
 */
package com.seltetix.bubblesnake.db;

import android.content.Context;
import android.content.SharedPreferences;

public class SnakeSharedPreferences {
	private SharedPreferences preferences;
	private static String name = "snake";
	
	public SnakeSharedPreferences(Context ctx){
		preferences = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	public boolean isSoundEnabled(){
		return preferences.getBoolean("sound", true);
	}
	
	public void setSound(boolean value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("sound", value);
		editor.commit();
	}
	
	public int getBestScore(){
		return preferences.getInt("bestScore", 0);
	}
	
	public void setBestScore(int value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("bestScore", value);
		editor.commit();
	}
	
	public void saveDate(int date){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("date", date);
		editor.commit();
	}
	
	public int getDate(){
		return preferences.getInt("date", 0);
	}
}

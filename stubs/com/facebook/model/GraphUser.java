/*
 * Stand-in for the Facebook Android SDK 3.x GraphUser (a Facebook user). Facebook is not rebuilt
 * and nobody can sign in here, so no GraphUser is ever made; only what the project reads is here.
 */
package com.facebook.model;

public interface GraphUser {
	public String getId();

	public String getName();
}

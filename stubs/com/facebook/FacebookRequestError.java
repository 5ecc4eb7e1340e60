/*
 * Stand-in for the Facebook Android SDK 3.x FacebookRequestError (the error of a failed Graph
 * request). Facebook is not rebuilt; only the message that the project shows is kept.
 */
package com.facebook;

public class FacebookRequestError {
	private final String errorMessage;

	public FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}

/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): a title that runs on the console.
 */
package com.microsoft.xbox.smartglass;

public class ActiveTitleState {

	public final int titleId;

	public ActiveTitleState(int titleId) {
		this.titleId = titleId;
	}
}

/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): the base of a listener to the sign-in pages' loading.
 */
package com.microsoft.xbox.smartglass.controls;

public abstract class WebViewListener {

	public void onNavigating(String url) {
	}

	public void onLoadCompleted() {
	}
}

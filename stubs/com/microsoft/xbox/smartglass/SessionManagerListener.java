/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): the base of a listener to the session with a console.
 */
package com.microsoft.xbox.smartglass;

public abstract class SessionManagerListener {

	public void onConnectionStateChanged(ConnectionState state, SGResult result) {
	}

	public void onTitleChanged(ActiveTitleState titleState) {
	}

	public void onMessageReceived(Message message) {
	}
}

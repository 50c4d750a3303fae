/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): the state of the session with a console.
 */
package com.microsoft.xbox.smartglass;

public enum ConnectionState {
	Disconnected,
	Connected
}

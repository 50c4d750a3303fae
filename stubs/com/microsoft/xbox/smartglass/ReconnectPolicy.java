/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): how a lost session is reconnected.
 */
package com.microsoft.xbox.smartglass;

public class ReconnectPolicy {

	private static final ReconnectPolicy DEFAULT = new ReconnectPolicy();

	public static ReconnectPolicy getDefault() {
		return DEFAULT;
	}
}

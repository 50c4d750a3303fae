/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): the title that a message or a channel is for.
 */
package com.microsoft.xbox.smartglass;

public class MessageTarget {

	public final int titleId;

	public MessageTarget(int titleId) {
		this.titleId = titleId;
	}
}

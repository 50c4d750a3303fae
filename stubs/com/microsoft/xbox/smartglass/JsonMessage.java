/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): a JSON text message from a title on the console.
 */
package com.microsoft.xbox.smartglass;

public class JsonMessage extends Message {

	public final String text;

	public JsonMessage(String text) {
		this.text = text;
	}
}

/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): a message from a title on the console.
 */
package com.microsoft.xbox.smartglass;

public abstract class Message {
}

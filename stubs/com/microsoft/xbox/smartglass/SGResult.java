/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): the outcome that comes with a connection state.
 */
package com.microsoft.xbox.smartglass;

public class SGResult {
}

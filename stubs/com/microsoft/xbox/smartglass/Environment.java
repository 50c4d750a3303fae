/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): the sign-in environments.
 */
package com.microsoft.xbox.smartglass;

public enum Environment {
	Production
}

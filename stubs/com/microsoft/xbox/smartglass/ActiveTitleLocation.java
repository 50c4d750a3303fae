/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): where a launched title runs.
 */
package com.microsoft.xbox.smartglass;

public enum ActiveTitleLocation {
	Full
}

/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): whether a discovered console can be connected to.
 */
package com.microsoft.xbox.smartglass;

public enum DeviceStatus {
	Available,
	Unavailable
}

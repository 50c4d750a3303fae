/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): what the client device can do (the callers name none).
 */
package com.microsoft.xbox.smartglass;

public enum DeviceCapabilities {
}

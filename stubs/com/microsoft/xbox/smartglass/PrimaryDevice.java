/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): a console found by discovery.
 */
package com.microsoft.xbox.smartglass;

public class PrimaryDevice {

	public String name;
	public String host;
	public DeviceStatus status;
}

/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): what the client tells the console of itself.
 */
package com.microsoft.xbox.smartglass;

import java.util.EnumSet;

public class ClientInformation {

	public String appKey;
	public String configuration;
	public EnumSet<DeviceCapabilities> capabilities;
	public String displayName;
	public int osMajorVersion;
	public int osMinorVersion;
	public int version;
}

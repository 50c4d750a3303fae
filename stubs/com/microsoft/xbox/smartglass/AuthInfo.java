/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): the sign-in policies.
 */
package com.microsoft.xbox.smartglass;

public class AuthInfo {

	public static final String DefaultPolicy = "default";
}

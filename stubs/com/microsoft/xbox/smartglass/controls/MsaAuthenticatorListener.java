/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): the base of a listener to sign-in and sign-out.
 */
package com.microsoft.xbox.smartglass.controls;

public abstract class MsaAuthenticatorListener {

	public void onAuthenticationComplete(boolean isAuthenticated, boolean failed) {
	}
}

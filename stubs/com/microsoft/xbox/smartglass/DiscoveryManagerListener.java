/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): the base of a listener to console discovery.
 */
package com.microsoft.xbox.smartglass;

public abstract class DiscoveryManagerListener {

	public void onPresenceUpdated(PrimaryDevice device) {
	}

	public void onDiscoverCompleted() {
	}
}

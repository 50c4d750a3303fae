/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): the platform that owns the managers. initialize refuses a client without an
 * appKey; uninitialize drops the managers.
 */
package com.microsoft.xbox.smartglass;

import android.app.Application;

public class SGPlatform {

	private static DiscoveryManager discoveryManager;
	private static SessionManager sessionManager;

	public static void initialize(ClientInformation clientInfo, Application application) {
		if (clientInfo.appKey == null || clientInfo.appKey.isEmpty()) {
			throw new IllegalArgumentException("appKey is required");
		}
		discoveryManager = new DiscoveryManager();
		sessionManager = new SessionManager();
	}

	public static void uninitialize() {
		discoveryManager = null;
		sessionManager = null;
	}

	public static DiscoveryManager getDiscoveryManager() {
		return discoveryManager;
	}

	public static SessionManager getSessionManager() {
		return sessionManager;
	}
}

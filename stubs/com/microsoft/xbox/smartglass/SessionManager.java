/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): the session with one console. Titles, channels and messages need a
 * connection; messages from a title come from the host.
 */
package com.microsoft.xbox.smartglass;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SessionManager {

	private final List<SessionManagerListener> listeners = new ArrayList<>();
	private final List<ActiveTitleState> activeTitles = new ArrayList<>();
	private final Set<Integer> openChannels = new HashSet<>();
	private boolean connected;

	public void addListener(SessionManagerListener listener) {
		listeners.add(listener);
	}

	public void connect(String host, ClientResolution resolution, ReconnectPolicy policy) {
		if (host == null || host.isEmpty()) {
			throw new IllegalArgumentException("host is required");
		}
		connected = true;
		reportState(ConnectionState.Connected);
	}

	public void disconnect() {
		connected = false;
		activeTitles.clear();
		openChannels.clear();
		reportState(ConnectionState.Disconnected);
	}

	public void startChannel(MessageTarget target, int activityId) {
		requireConnection();
		openChannels.add(target.titleId);
	}

	public void stopChannel(MessageTarget target) {
		requireChannel(target);
		openChannels.remove(target.titleId);
	}

	public void sendTitleMessage(String message, MessageTarget target) {
		requireChannel(target);
	}

	public List<ActiveTitleState> getActiveTitles() {
		requireConnection();
		return new ArrayList<>(activeTitles);
	}

	public void launch(int titleId, String parameters, ActiveTitleLocation location) {
		requireConnection();
		ActiveTitleState title = new ActiveTitleState(titleId);
		activeTitles.add(title);
		for (SessionManagerListener listener : listeners) {
			listener.onTitleChanged(title);
		}
	}

	private void reportState(ConnectionState state) {
		for (SessionManagerListener listener : listeners) {
			listener.onConnectionStateChanged(state, new SGResult());
		}
	}

	private void requireConnection() {
		if (!connected) {
			throw new IllegalStateException("Not connected");
		}
	}

	private void requireChannel(MessageTarget target) {
		requireConnection();
		if (!openChannels.contains(target.titleId)) {
			throw new IllegalStateException("No channel open to title " + target.titleId);
		}
	}
}

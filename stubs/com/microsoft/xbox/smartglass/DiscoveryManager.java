/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): console discovery. With no console on this network, a discovery
 * completes from the main looper; a console's presence comes from the host.
 */
package com.microsoft.xbox.smartglass;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryManager {

	private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable completion = new Runnable() {
		@Override
		public void run() {
			running = false;
			for (DiscoveryManagerListener listener : listeners) {
				listener.onDiscoverCompleted();
			}
		}
	};
	private boolean running;

	public void addListener(DiscoveryManagerListener listener) {
		listeners.add(listener);
	}

	public void discover() {
		running = true;
		handler.post(completion);
	}

	/** Stops a discovery that still runs, and says whether there was one. */
	public boolean cancel() {
		handler.removeCallbacks(completion);
		boolean wasRunning = running;
		running = false;
		return wasRunning;
	}
}
